package beldetia.calculations.topology;

import beldetia.struc.MolAtom;

/**
 * Gives the label by which {@link Snapshot} compares atoms.
 */
public interface AtomDescriptor {

	/**
	 * @param atom the atom to describe
	 * @return the atom's label
	 */
	long getDescriptor(MolAtom atom);
}
