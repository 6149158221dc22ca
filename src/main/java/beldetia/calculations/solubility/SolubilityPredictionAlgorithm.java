/*
 * Scores a descriptor vector with a linear model: the dot product with the stored coefficients,
 * plus the last coefficient as a constant term, or NaN when the vector is empty.
 */
package beldetia.calculations.solubility;

import beldetia.calculations.training.PredictionAlgorithm;
import beldetia.marvin.modelling.linalg.JLinAlg;

/**
 * This class does the prediction based on a linear model with a set coefficients.
 */
public class SolubilityPredictionAlgorithm implements PredictionAlgorithm<double[]> {

    private double[] coefficients;

    @Override
    public double predict(double[] descriptors) {
        if (descriptors.length > 0) {
            return JLinAlg.VDot(coefficients, descriptors) + coefficients[coefficients.length - 1];
        }
        else {
            return Double.NaN;
        }
    }

    @Override
    public void setCoefficients(double[] results) {
        // Copies the array, so later changes to the caller's array leave the model unchanged.
        coefficients = new double[results.length];
        System.arraycopy(results, 0, coefficients, 0, results.length);
    }

    @Override
    public float getProgress() {
        return -1;
    }
}
