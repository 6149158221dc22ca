/*
 * Stand-in for the maker's linear algebra (not available): the vector dot product, in plain Java
 * (no CDK 2.12 class needed).
 */
package beldetia.marvin.modelling.linalg;

/**
 * Vector operations.
 */
public class JLinAlg {

    /**
     * The dot product over the length of the shorter array.
     * @param a one vector
     * @param b the other vector
     * @return the sum of a[i] * b[i]
     */
    public static double VDot(double[] a, double[] b) {
        int length = Math.min(a.length, b.length);
        double sum = 0;
        for (int i = 0; i < length; i++) {
            sum += a[i] * b[i];
        }
        return sum;
    }
}
