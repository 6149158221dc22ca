/*
 * Stand-in for the maker's pKa plug-in (not available): a small textbook model that finds
 * ionisable groups through CDK 2.12 SmartsPattern, gives each one fixed pKa and spreads the
 * microspecies by Henderson-Hasselbalch.
 */
package beldetia.marvin.calculations;

import beldetia.marvin.plugin.PluginException;
import beldetia.struc.Molecule;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.openscience.cdk.interfaces.IAtom;
import org.openscience.cdk.interfaces.IAtomContainer;
import org.openscience.cdk.smarts.SmartsPattern;
import org.openscience.cdk.tools.manipulator.AtomContainerManipulator;

/**
 * Finds the microspecies of a molecule and their distribution at a pH. The sites are carboxylic
 * acid OH (pKa 4.2), phenol OH (10.0), aliphatic amine N (base, 10.6) and pyridine-like aromatic
 * N (base, 5.2); they are taken as independent, so n sites give 2^n microspecies.
 */
public class pKaPlugin extends MoleculePlugin {

    // SMARTS of the site atom (the first atom), its pKa, and whether it is an acid
    private static final String[] SMARTS = {
        "[OX2H1]-[CX3]=[OX1]",
        "[OX2H1]-c",
        "[NX3;+0;!$(N~[!#6;!#1]);!$(N-a);!$(N-[#6]=,#*)]",
        "[nX2;+0]"};
    private static final double[] PKA = {4.2, 10.0, 10.6, 5.2};
    private static final boolean[] ACID = {true, true, false, false};

    private double acidicUpperLimit = Double.POSITIVE_INFINITY;
    private double basicLowerLimit = Double.NEGATIVE_INFINITY;
    private double pH = 7;
    private IAtomContainer neutral;
    private List<Integer> siteAtoms;
    private List<Boolean> siteAcid;
    private double[] distribution;

    /**
     * @param limit acidic sites with a higher pKa are left out
     */
    public void setAcidicpKaUpperLimit(double limit) {
        this.acidicUpperLimit = limit;
    }

    /**
     * @param limit basic sites with a lower pKa are left out
     */
    public void setBasicpKaLowerLimit(double limit) {
        this.basicLowerLimit = limit;
    }

    /**
     * @param pH the pH of the distribution
     */
    public void setpH(double pH) {
        this.pH = pH;
    }

    /**
     * Finds the sites and the share of each microspecies at the pH.
     * @throws PluginException if the molecule cannot be copied or matched
     */
    public void run() throws PluginException {
        try {
            neutral = AtomContainerManipulator.suppressHydrogens(molecule.getContainer().clone());
        } catch (CloneNotSupportedException e) {
            throw new PluginException(e);
        }
        siteAtoms = new ArrayList<Integer>();
        siteAcid = new ArrayList<Boolean>();
        List<double[]> shares = new ArrayList<double[]>();
        Set<Integer> used = new HashSet<Integer>();
        for (int p = 0; p < SMARTS.length; p++) {
            boolean kept = ACID[p] ? PKA[p] <= acidicUpperLimit : PKA[p] >= basicLowerLimit;
            if (!kept) {
                continue;
            }
            for (int[] match : SmartsPattern.create(SMARTS[p]).matchAll(neutral).uniqueAtoms()) {
                if (used.add(match[0])) {
                    siteAtoms.add(match[0]);
                    siteAcid.add(ACID[p]);
                    // {neutral, ionised} shares, each computed directly to keep tiny ones exact
                    double exponent = ACID[p] ? PKA[p] - pH : pH - PKA[p];
                    shares.add(new double[] {1 / (1 + Math.pow(10, -exponent)),
                        1 / (1 + Math.pow(10, exponent))});
                }
            }
        }
        // State bit i set: site i is ionised. The share of a state is the product over the sites.
        distribution = new double[1 << siteAtoms.size()];
        for (int state = 0; state < distribution.length; state++) {
            double share = 100;
            for (int i = 0; i < siteAtoms.size(); i++) {
                share *= shares.get(i)[(state & (1 << i)) != 0 ? 1 : 0];
            }
            distribution[state] = share;
        }
    }

    /**
     * @return the number of microspecies; 1 when the molecule has no site
     */
    public int getMsCount() {
        return distribution.length;
    }

    /**
     * @param index the microspecies index, 0 being the molecule with no site ionised
     * @return a new molecule: the microspecies with its formal charges and hydrogens
     */
    public Molecule getMsMolecule(int index) {
        IAtomContainer species;
        try {
            species = neutral.clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
        for (int i = 0; i < siteAtoms.size(); i++) {
            if ((index & (1 << i)) != 0) {
                IAtom atom = species.getAtom(siteAtoms.get(i));
                int change = siteAcid.get(i) ? -1 : 1;
                atom.setFormalCharge(atom.getFormalCharge() + change);
                atom.setImplicitHydrogenCount(atom.getImplicitHydrogenCount() + change);
            }
        }
        return new Molecule(species);
    }

    /**
     * @param index the microspecies index
     * @return the share of the microspecies at the pH, in percent
     */
    public double getSingleMsDistribution(int index) {
        return distribution[index];
    }
}
