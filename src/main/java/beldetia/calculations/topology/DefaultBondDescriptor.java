package beldetia.calculations.topology;

import beldetia.struc.MolBond;

/**
 * Labels a bond by its type: 1, 2, 3, or 4 for aromatic.
 */
public class DefaultBondDescriptor implements BondDescriptor {

	@Override
	public int getDescriptor(MolBond bond) {
		return bond.getType();
	}
}
