package beldetia.calculations.solubility;

/**
 * This class is responsible for providing a {@link SolubilityPredictor} object.
 */
public class SolubilityPredictorFactory {
    /**
     * Create default predictor. One {@link SolubilityTrainingModel} object is created by thread. 
     * Default is on number of available processors. Consructs a {@link SolubilityPredictionAlgorithm} object.
     * @return a {@link SolubilityPredictor} constructed with the given parameters
     */
    public static SolubilityPredictor createSolubilityPredictor()  {
        // Creates one training model per available processor.
        return createSolubilityPredictor(Runtime.getRuntime().availableProcessors());
    }

    /**
     * Create default predictor. The number of {@link SolubilityTrainingModel} objects is specified. Consructs a {@link SolubilityPredictionAlgorithm} object.
     * @param threadCount the number of {@link SolubilityTrainingModel} object to be created
     * @return a {@link SolubilityPredictor} constructed with the given parameters
     */
    public static SolubilityPredictor createSolubilityPredictor(int threadCount) {

        SolubilityPredictionAlgorithm algorithm = new SolubilityPredictionAlgorithm();

        // A negative threadCount throws NegativeArraySizeException here.
        SolubilityTrainingModel[] models = new SolubilityTrainingModel[threadCount];
        for (int i = 0; i < models.length; i++) {
            models[i] = new SolubilityTrainingModel();
        }
        SolubilityPredictor predictor = new SolubilityPredictor(algorithm, models);
        // The coefficient array holds 17 descriptor weights and a trailing constant, matching
        // DESCRIPTOR_COUNT plus one.
        predictor.setTrainingResults(SolubilityCoefficient.PHYS_CHEM_COEFFICIENTS);
        
        return predictor;
    }

}
