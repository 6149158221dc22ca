/*
 * Stand-in for the maker's molecule toolkit (not available): the molecular graph, held in a
 * CDK 2.12 IAtomContainer, which does the work.
 */
package beldetia.struc;

import org.openscience.cdk.interfaces.IAtomContainer;

/**
 * A molecular graph on a CDK atom container.
 */
public class MoleculeGraph {

    protected IAtomContainer container;

    protected MoleculeGraph(IAtomContainer container) {
        this.container = container;
    }

    /**
     * The CDK container behind this graph, for the other stand-ins.
     * @return the container
     */
    public IAtomContainer getContainer() {
        return container;
    }

    /**
     * @return the number of atoms, explicit hydrogens included
     */
    public int getAtomCount() {
        return container.getAtomCount();
    }

    /**
     * @param index the atom index
     * @return the atom at the index
     */
    public MolAtom getAtom(int index) {
        return new MolAtom(container.getAtom(index));
    }

    /**
     * @param atom an atom of this graph
     * @return its index, -1 if it is not in this graph
     */
    public int indexOf(MolAtom atom) {
        return container.indexOf(atom.atom);
    }
}
