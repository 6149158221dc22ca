package beldetia.calculations.topology;

import beldetia.struc.MolAtom;

/**
 * Labels an atom by its atomic number.
 */
public class DefaultAtomDescriptor implements AtomDescriptor {

	@Override
	public long getDescriptor(MolAtom atom) {
		return atom.getAtno();
	}
}
