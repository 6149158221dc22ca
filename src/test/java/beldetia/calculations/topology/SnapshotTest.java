package beldetia.calculations.topology;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import beldetia.struc.Molecule;

import org.junit.Test;

public class SnapshotTest {

	@Test
	public void sameGraphInAnotherAtomOrderIsEqualAndMapped() {
		Snapshot ocC = new Snapshot(Molecule.fromSmiles("OCC"));
		Snapshot ccO = new Snapshot(Molecule.fromSmiles("CCO"));
		assertEquals(ocC, ccO);
		assertEquals(ocC.hashCode(), ccO.hashCode());
		// O, middle C and end C of OCC are atoms 2, 1 and 0 of CCO
		assertArrayEquals(new int[] {2, 1, 0}, Snapshot.Mapper.getAtomMapping(ocC, ccO));
		assertFalse(ccO.equals(new Snapshot(Molecule.fromSmiles("CCN"))));
		assertFalse(ccO.equals(new Snapshot(Molecule.fromSmiles("CC=O"))));
		// two unbonded atoms of one element go to two atoms, and a ring's extra bond counts
		assertArrayEquals(new int[] {0, 1}, Snapshot.Mapper.getAtomMapping(
				new Snapshot(Molecule.fromSmiles("C.C")), new Snapshot(Molecule.fromSmiles("C.C"))));
		assertFalse(new Snapshot(Molecule.fromSmiles("CCC")).equals(new Snapshot(Molecule.fromSmiles("C1CC1"))));
	}

	@Test
	public void applyBondsWritesBondOrdersOrGivesNullOnMismatch() {
		Snapshot butadiene = new Snapshot(Molecule.fromSmiles("C=CC=C"));
		assertEquals("C=CC=C", butadiene.applyBonds(Molecule.fromSmiles("CCCC")).toFormat("smiles"));
		// explicit hydrogens are dropped before the atoms are counted
		assertEquals("C=CC=C", butadiene.applyBonds(Molecule.fromSmiles("[H]CCCC[H]")).toFormat("smiles"));
		assertNull(butadiene.applyBonds(Molecule.fromSmiles("CCC")));
		// same atoms, but the bond between the chain's ends is missing
		assertNull(butadiene.applyBonds(Molecule.fromSmiles("CC(C)C")));
	}
}
