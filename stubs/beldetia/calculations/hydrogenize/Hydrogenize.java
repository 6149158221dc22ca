/*
 * Stand-in for the maker's hydrogen tool (not available): turns hydrogens implicit or explicit in
 * place, through CDK 2.12.
 */
package beldetia.calculations.hydrogenize;

import beldetia.struc.Molecule;

import java.util.ArrayList;
import java.util.List;

import org.openscience.cdk.interfaces.IAtom;
import org.openscience.cdk.interfaces.IAtomContainer;
import org.openscience.cdk.tools.manipulator.AtomContainerManipulator;

/**
 * Adds or removes explicit hydrogen atoms.
 */
public class Hydrogenize {

    /**
     * Makes every implicit hydrogen an explicit atom.
     * @param molecule the molecule, changed in place
     */
    public static void convertImplicitHToExplicit(Molecule molecule) {
        AtomContainerManipulator.convertImplicitToExplicitHydrogens(molecule.getContainer());
    }

    /**
     * Makes every explicit hydrogen bonded to one heavy atom implicit on that atom.
     * @param molecule the molecule, changed in place
     * @param flags the maker's option flags; the stand-in has none
     */
    public static void convertExplicitHToImplicit(Molecule molecule, int flags) {
        IAtomContainer container = molecule.getContainer();
        List<IAtom> hydrogens = new ArrayList<IAtom>();
        for (IAtom atom : container.atoms()) {
            if (atom.getAtomicNumber() == 1 && atom.getBondCount() == 1
                    && atom.bonds().iterator().next().getOther(atom).getAtomicNumber() != 1) {
                hydrogens.add(atom);
            }
        }
        for (IAtom hydrogen : hydrogens) {
            IAtom heavy = hydrogen.bonds().iterator().next().getOther(hydrogen);
            Integer count = heavy.getImplicitHydrogenCount();
            heavy.setImplicitHydrogenCount(count == null ? 1 : count + 1);
            container.removeAtom(hydrogen);
        }
    }
}
