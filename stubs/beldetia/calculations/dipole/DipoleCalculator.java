/*
 * Stand-in for the maker's dipole calculator (not available): the dipole moment of the 2D layout
 * at z = 0, through CDK 2.12 GasteigerMarsiliPartialCharges.
 */
package beldetia.calculations.dipole;

import beldetia.struc.Molecule;

import javax.vecmath.Point3d;

import org.openscience.cdk.charges.GasteigerMarsiliPartialCharges;
import org.openscience.cdk.exception.CDKException;
import org.openscience.cdk.interfaces.IAtom;
import org.openscience.cdk.interfaces.IAtomContainer;
import org.openscience.cdk.tools.manipulator.AtomContainerManipulator;

/**
 * Calculates the dipole moment |sum of q_i * r_i| from Gasteiger-Marsili partial charges, with the
 * positions taken from the centre of the atoms.
 */
public class DipoleCalculator {

    private DipoleCalculator() {
    }

    /**
     * Builds a dipole calculator.
     */
    public static class Builder {

        /**
         * @return a new calculator
         */
        public DipoleCalculator build() {
            return new DipoleCalculator();
        }
    }

    /**
     * Calculates the dipole moment of a molecule; the molecule is not changed.
     * @param molecule the molecule
     * @return the dipole moment in e*angstrom, NaN when CDK cannot lay out or charge the molecule
     */
    public DipoleResult calculate(Molecule molecule) {
        try {
            IAtomContainer copy = molecule.getLaidOutContainer();
            AtomContainerManipulator.percieveAtomTypesAndConfigureAtoms(copy);
            new GasteigerMarsiliPartialCharges().calculateCharges(copy);
            Point3d centre = new Point3d();
            for (IAtom atom : copy.atoms()) {
                centre.add(atom.getPoint3d());
            }
            centre.scale(1.0 / copy.getAtomCount());
            double x = 0;
            double y = 0;
            double z = 0;
            for (IAtom atom : copy.atoms()) {
                Point3d point = atom.getPoint3d();
                double charge = atom.getCharge();
                x += charge * (point.x - centre.x);
                y += charge * (point.y - centre.y);
                z += charge * (point.z - centre.z);
            }
            return new DipoleResult(Math.sqrt(x * x + y * y + z * z));
        } catch (CDKException e) {
            return new DipoleResult(Double.NaN);
        }
    }
}
