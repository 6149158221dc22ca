/*
 * Stand-in for the maker's molecular surface area plug-in (not available): the solvent-accessible
 * and van der Waals surfaces of the 2D layout at z = 0, through CDK 2.12 NumericalSurface.
 */
package beldetia.marvin.calculations;

import beldetia.marvin.plugin.PluginException;

import org.openscience.cdk.exception.CDKException;
import org.openscience.cdk.geometry.surface.NumericalSurface;
import org.openscience.cdk.interfaces.IAtom;
import org.openscience.cdk.interfaces.IAtomContainer;

/**
 * Calculates the surface area of a molecule, in square angstroms.
 */
public class MSAPlugin extends MoleculePlugin {

    private static final double PROBE_RADIUS = 1.4;
    private static final int TESSELLATION_LEVEL = 4;

    private int surfaceAreaType;
    private double asa;
    private double asaPolar;
    private double vdwsa;

    /**
     * @param type 1 for the solvent-accessible surface (probe radius 1.4 angstroms), 0 for the van
     *             der Waals surface
     */
    public void setSurfaceAreaType(int type) {
        this.surfaceAreaType = type;
    }

    /**
     * Calculates the surface of the type set: type 1 sets the ASA and its polar part, type 0 the
     * van der Waals surface area.
     * @throws PluginException if CDK cannot lay out the molecule or find its surface
     */
    public void run() throws PluginException {
        try {
            IAtomContainer copy = molecule.getLaidOutContainer();
            double probe = surfaceAreaType == 1 ? PROBE_RADIUS : 0;
            NumericalSurface surface = new NumericalSurface(copy, probe, TESSELLATION_LEVEL);
            if (surfaceAreaType == 1) {
                asa = surface.getTotalSurfaceArea();
                double[] areas = surface.getAllSurfaceAreas();
                asaPolar = 0;
                for (int i = 0; i < copy.getAtomCount(); i++) {
                    if (isPolar(copy.getAtom(i))) {
                        asaPolar += areas[i];
                    }
                }
            } else {
                vdwsa = surface.getTotalSurfaceArea();
            }
        } catch (CDKException e) {
            throw new PluginException(e);
        }
    }

    /**
     * @return the solvent-accessible surface area of the last run with type 1
     */
    public double getASA() {
        return asa;
    }

    /**
     * @return the part of the solvent-accessible surface area on N and O atoms and on the
     *         hydrogens bonded to them, from the last run with type 1
     */
    public double getASAPolar() {
        return asaPolar;
    }

    /**
     * @return the van der Waals surface area of the last run with type 0
     */
    public double getVDWSA() {
        return vdwsa;
    }

    private static boolean isPolar(IAtom atom) {
        int number = atom.getAtomicNumber();
        if (number == 7 || number == 8) {
            return true;
        }
        if (number == 1 && atom.getBondCount() == 1) {
            int neighbour = atom.bonds().iterator().next().getOther(atom).getAtomicNumber();
            return neighbour == 7 || neighbour == 8;
        }
        return false;
    }
}
