/*
 * Stand-in for the maker's molecule toolkit (not available): a bond, on a CDK 2.12 IBond.
 */
package beldetia.struc;

import org.openscience.cdk.interfaces.IAtom;
import org.openscience.cdk.interfaces.IBond;

/**
 * A bond of a molecule. Its type is 1, 2 or 3 for the order, 4 for aromatic.
 */
public class MolBond {

    private static final int AROMATIC = 4;

    private final IBond bond;

    MolBond(IBond bond) {
        this.bond = bond;
    }

    /**
     * @param atom one end of the bond
     * @return the other end
     */
    public MolAtom getOtherAtom(MolAtom atom) {
        return new MolAtom(bond.getOther(atom.atom));
    }

    /**
     * @return 4 for an aromatic bond, else the bond order
     */
    public int getType() {
        if (bond.isAromatic() || bond.getOrder() == IBond.Order.UNSET) {
            return AROMATIC;
        }
        return bond.getOrder().numeric();
    }

    /**
     * Sets the bond type. A new order changes the implicit hydrogens of both ends by as much, as
     * their valence stays; type 4 flags the bond and its ends aromatic.
     * @param type 1, 2, 3 or 4
     */
    public void setType(int type) {
        if (type == AROMATIC) {
            bond.setIsAromatic(true);
            bond.getBegin().setIsAromatic(true);
            bond.getEnd().setIsAromatic(true);
            return;
        }
        int change = type - (bond.getOrder() == IBond.Order.UNSET ? type : bond.getOrder().numeric());
        bond.setOrder(IBond.Order.values()[type - 1]);
        bond.setIsAromatic(false);
        for (IAtom end : bond.atoms()) {
            Integer hydrogens = end.getImplicitHydrogenCount();
            if (hydrogens != null) {
                end.setImplicitHydrogenCount(Math.max(0, hydrogens - change));
            }
        }
    }
}
