/*
 * Tests SolubilityCalculator: intrinsic solubility ordered between two molecules, the pH curve of
 * an acid, the unit shift between mol/l and mg/l in both directions and in either order of calls,
 * and the refusal of a molecule without atoms, which leaves the earlier prediction in place.
 */
package beldetia.calculations.solubility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import beldetia.calculations.solubility.SolubilityCalculator.Unit;
import beldetia.struc.Molecule;

import org.junit.Test;

public class SolubilityCalculatorTest {

    /**
     * Fails the test at once when the parsed molecule is refused, so later assertions never run on
     * a calculator without a molecule.
     */
    private static SolubilityCalculator calculator(String smiles) {
        SolubilityCalculator calculator = new SolubilityCalculator();
        assertTrue(calculator.setMolecule(Molecule.fromSmiles(smiles)));
        return calculator;
    }

    @Test
    public void predictsIntrinsicAndPHDependentSolubility() {
        double naphthalene = calculator("c1ccc2ccccc2c1").calculateIntrinsicSolubility();
        double sorbitol = calculator("OCC(O)C(O)C(O)C(O)CO").calculateIntrinsicSolubility();
        assertFalse(Double.isNaN(naphthalene) || Double.isInfinite(naphthalene));
        // Only the order is checked: the hydrocarbon naphthalene must come out less soluble than
        // sorbitol with its six hydroxy groups.
        assertTrue(naphthalene < sorbitol);

        SolubilityCalculator benzoicAcid = calculator("OC(=O)c1ccccc1");
        // Benzoic acid is an acid, so its predicted solubility must rise from pH 2 to pH 7.4.
        assertTrue(benzoicAcid.calculatePHDependentSolubility(7.4) > benzoicAcid.calculatePHDependentSolubility(2));
        double[][] curve = benzoicAcid.calculatePHDependentSolubility(0, 14, 0.1);
        // From 0 to 14 in 0.1 steps gives 14 / 0.1 + 1 = 141 rows, both ends included; the last pH
        // may differ from 14 by rounding within 1e-9.
        assertEquals(141, curve.length);
        assertEquals(14, curve[140][0], 1e-9);
        assertTrue(curve[140][1] > curve[0][1]);
    }

    @Test
    public void unitShiftsByLogOfMassBothWays() {
        SolubilityCalculator calculator = calculator("OC(=O)c1ccccc1");
        double molar = calculator.calculateIntrinsicSolubility();
        // The mg/l value is the mol/l value plus log10(1000 × mass): for a mass of 122 the shift
        // is log10(122000), about 5.09.
        double shift = Math.log10(1000 * calculator.getMolecule().getMass());
        calculator.setUnit(Unit.MG_PER_L);
        assertEquals(molar + shift, calculator.calculateIntrinsicSolubility(), 1e-9);
        // Switching back to mol/l must give the first value again, so repeated switches don't pile
        // up shifts.
        calculator.setUnit(Unit.MOL_PER_L);
        assertEquals(molar, calculator.calculateIntrinsicSolubility(), 1e-9);

        // set before the prediction, the unit is applied when it is made
        SolubilityCalculator first = new SolubilityCalculator();
        first.setUnit(Unit.MG_PER_L);
        first.setMolecule(Molecule.fromSmiles("OC(=O)c1ccccc1"));
        assertEquals(molar + shift, first.calculateIntrinsicSolubility(), 1e-9);
    }

    @Test
    public void moleculeWithoutAtomsIsRefused() {
        SolubilityCalculator calculator = calculator("OC(=O)c1ccccc1");
        Molecule molecule = calculator.getMolecule();
        double intrinsic = calculator.calculateIntrinsicSolubility();
        // setMolecule returns false, and the calculator keeps both its earlier molecule and, with
        // tolerance 0, exactly its earlier prediction.
        assertFalse(calculator.setMolecule(Molecule.fromSmiles("")));
        assertSame(molecule, calculator.getMolecule());
        assertEquals(intrinsic, calculator.calculateIntrinsicSolubility(), 0);
    }
}
