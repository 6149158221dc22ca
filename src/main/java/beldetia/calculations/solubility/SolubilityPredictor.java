package beldetia.calculations.solubility;

import beldetia.calculations.training.ParallelPredictor;
import beldetia.struc.Molecule;

/**
 * This class encapsulates the prediction of solubility of a given molecule.
 * 
 * @see SolubilityPredictionAlgorithm
 * @see SolubilityTrainingModel
 */
public class SolubilityPredictor extends ParallelPredictor<Molecule, double[]> {

    protected SolubilityPredictor(SolubilityPredictionAlgorithm algorithm, SolubilityTrainingModel[] models) {
        super(algorithm, models);
    }

    /**
     * Delegates to ParallelPredictor, built with the algorithm and models passed to the
     * constructor.
     */
    @Override
    public double predict(Molecule mol) {
        return super.predict(mol);
    }

}
