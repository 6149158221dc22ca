/*
 * Stand-in for the maker's topology analyser plug-in (not available): atom, bond, ring and
 * rotatable bond counts, through CDK 2.12 RotatableBondsCountDescriptor and Cycles.
 */
package beldetia.marvin.calculations;

import beldetia.marvin.plugin.PluginException;
import beldetia.struc.Molecule;

import org.openscience.cdk.graph.Cycles;
import org.openscience.cdk.interfaces.IAtom;
import org.openscience.cdk.interfaces.IAtomContainer;
import org.openscience.cdk.qsar.descriptors.molecular.RotatableBondsCountDescriptor;
import org.openscience.cdk.qsar.result.IntegerResult;

/**
 * Counts topological features of a molecule. Aromaticity follows the Daylight model.
 */
public class TopologyAnalyserPlugin extends MoleculePlugin {

    private int rotatableBondCount;
    private int atomCount;
    private int bondCount;
    private int aromaticAtomCount;
    private int ringCount;
    private int aromaticRingCount;

    /**
     * Counts the features.
     * @throws PluginException if CDK cannot perceive the atom types or count the rotatable bonds
     */
    public void run() throws PluginException {
        Molecule copy = aromatizedCopy();
        IAtomContainer container = copy.getContainer();
        rotatableBondCount = ((IntegerResult) calculate(new RotatableBondsCountDescriptor(), container).getValue()).intValue();
        atomCount = container.getAtomCount();
        bondCount = container.getBondCount();
        aromaticAtomCount = 0;
        for (IAtom atom : container.atoms()) {
            if (atom.isAromatic()) {
                aromaticAtomCount++;
            }
        }
        int[][] rings = Cycles.sssr(container).paths();
        ringCount = rings.length;
        aromaticRingCount = 0;
        for (int[] ring : rings) {
            if (isAromatic(container, ring)) {
                aromaticRingCount++;
            }
        }
    }

    /**
     * @return the number of rotatable bonds
     */
    public int getRotatableBondCount() {
        return rotatableBondCount;
    }

    /**
     * @return the number of atoms, explicit hydrogens included
     */
    public int getAtomCount() {
        return atomCount;
    }

    /**
     * @return the number of bonds, those to explicit hydrogens included
     */
    public int getBondCount() {
        return bondCount;
    }

    /**
     * @return the number of aromatic atoms
     */
    public int getAromaticAtomCount() {
        return aromaticAtomCount;
    }

    /**
     * @return the number of rings in the smallest set of smallest rings
     */
    public int getRingCount() {
        return ringCount;
    }

    /**
     * @return the number of rings in the smallest set of smallest rings whose atoms are all
     *         aromatic
     */
    public int getAromaticRingCount() {
        return aromaticRingCount;
    }

    private static boolean isAromatic(IAtomContainer container, int[] ring) {
        // A path lists its first atom again at its end.
        for (int index : ring) {
            if (!container.getAtom(index).isAromatic()) {
                return false;
            }
        }
        return true;
    }
}
