/*
 * Stand-in for the maker's dipole result (not available): the dipole moment found through CDK
 * 2.12 GasteigerMarsiliPartialCharges, in the one unit the stand-in knows.
 */
package beldetia.calculations.dipole;

/**
 * The dipole moment of a molecule.
 */
public class DipoleResult {

    /**
     * The units of the dipole moment.
     */
    public enum Unit {
        /** Elementary charge times angstrom. */
        eA
    }

    private final double dipole;

    DipoleResult(double dipoleInEA) {
        this.dipole = dipoleInEA;
    }

    /**
     * Sets the unit of {@link #getDipole()}. The stand-in knows only e*angstrom, so the value
     * stays as it is.
     * @param unit the unit
     */
    public void setUnit(Unit unit) {
    }

    /**
     * @return the size of the dipole moment in the unit set; NaN when it could not be calculated
     */
    public double getDipole() {
        return dipole;
    }
}
