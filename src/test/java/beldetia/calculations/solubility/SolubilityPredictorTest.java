/*
 * Tests the predictor built by SolubilityPredictorFactory and the descriptors of
 * SolubilityTrainingModel: four threads sharing one predictor must get exactly the values of a
 * one-model predictor run in turn, two descriptors are checked as ratios over the atom count with
 * hydrogens, and a molecule without atoms gives zero descriptors or a NaN prediction.
 */
package beldetia.calculations.solubility;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import beldetia.struc.Molecule;

import org.junit.Test;

public class SolubilityPredictorTest {

    private static final String[] SMILES = {"OC(=O)c1ccccc1", "c1ccc2ccccc2c1", "CC(=O)Oc1ccccc1C(=O)O", "CCN(CC)CC"};

    @Test
    public void predictorSharedByThreadsGivesSingleThreadValues() throws InterruptedException {
        double[] expected = new double[SMILES.length];
        // The reference values come from a predictor built with 1, called on this thread one
        // molecule after another.
        SolubilityPredictor single = SolubilityPredictorFactory.createSolubilityPredictor(1);
        for (int i = 0; i < SMILES.length; i++) {
            expected[i] = single.predict(Molecule.fromSmiles(SMILES[i]));
        }

        // Built with 4, as many as there are threads.
        final SolubilityPredictor shared = SolubilityPredictorFactory.createSolubilityPredictor(4);
        // Each thread writes only its own slot; join then makes those writes visible to this
        // thread before the comparison.
        final double[] actual = new double[SMILES.length];
        Thread[] threads = new Thread[SMILES.length];
        for (int i = 0; i < threads.length; i++) {
            final int index = i;
            threads[i] = new Thread(new Runnable() {
                public void run() {
                    actual[index] = shared.predict(Molecule.fromSmiles(SMILES[index]));
                }
            });
            threads[i].start();
        }
        for (Thread thread : threads) {
            thread.join();
        }
        // Tolerance 0 demands the very same doubles as the single-threaded run.
        assertArrayEquals(expected, actual, 0);
    }

    @Test
    public void descriptorRatiosAreOverTheAtomCount() {
        // naphthalene with its hydrogens: 18 atoms, 19 bonds, 10 aromatic atoms
        double[] naphthalene = new SolubilityTrainingModel().getDescriptors(Molecule.fromSmiles("c1ccc2ccccc2c1"), false);
        assertEquals(SolubilityTrainingModel.DESCRIPTOR_COUNT, naphthalene.length);
        // Index 13 is 10 / 18, about 0.556.
        assertEquals(10.0 / 18, naphthalene[13], 1e-12);
        double[] pyridine = new SolubilityTrainingModel().getDescriptors(Molecule.fromSmiles("c1ccncc1"), false);
        // Pyridine with its hydrogens has 11 atoms, so index 12 is one of them over 11, about
        // 0.0909.
        assertEquals(1.0 / 11, pyridine[12], 1e-12);
    }

    @Test
    public void failedDescriptorsGiveZerosOrNaN() {
        Molecule empty = Molecule.fromSmiles("");
        // With forceData true a molecule without atoms gives DESCRIPTOR_COUNT zeros.
        assertArrayEquals(new double[SolubilityTrainingModel.DESCRIPTOR_COUNT],
                new SolubilityTrainingModel().getDescriptors(empty, true), 0);
        // The predictor reports the same molecule as NaN rather than as a number.
        assertTrue(Double.isNaN(SolubilityPredictorFactory.createSolubilityPredictor(1).predict(empty)));
    }
}
