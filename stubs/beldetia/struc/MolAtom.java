/*
 * Stand-in for the maker's molecule toolkit (not available): an atom, on a CDK 2.12 IAtom.
 */
package beldetia.struc;

import org.openscience.cdk.CDKConstants;
import org.openscience.cdk.interfaces.IAtom;
import org.openscience.cdk.interfaces.IBond;

/**
 * An atom of a molecule.
 */
public class MolAtom {

    final IAtom atom;

    MolAtom(IAtom atom) {
        this.atom = atom;
    }

    /**
     * @return the atomic number
     */
    public int getAtno() {
        return atom.getAtomicNumber();
    }

    /**
     * @return the number of bonds to explicit atoms
     */
    public int getBondCount() {
        return atom.getBondCount();
    }

    /**
     * @param index the bond index
     * @return the bond at the index
     */
    public MolBond getBond(int index) {
        int i = 0;
        for (IBond bond : atom.bonds()) {
            if (i++ == index) {
                return new MolBond(bond);
            }
        }
        throw new IndexOutOfBoundsException("Bond " + index);
    }

    /**
     * @param other another atom
     * @return the bond between the two, null when they are not bonded
     */
    public MolBond getBondTo(MolAtom other) {
        IBond bond = atom.getBond(other.atom);
        return bond == null ? null : new MolBond(bond);
    }

    /**
     * @param map the atom map number, shown in the SMILES
     */
    public void setAtomMap(int map) {
        atom.setProperty(CDKConstants.ATOM_ATOM_MAPPING, map);
    }
}
