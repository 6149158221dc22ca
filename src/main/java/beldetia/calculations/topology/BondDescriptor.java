package beldetia.calculations.topology;

import beldetia.struc.MolBond;

/**
 * Gives the label by which {@link Snapshot} compares bonds, and which
 * {@link Snapshot#applyBonds(beldetia.struc.Molecule)} writes back as the bond type.
 */
public interface BondDescriptor {

	/**
	 * @param bond the bond to describe
	 * @return the bond's label
	 */
	int getDescriptor(MolBond bond);
}
