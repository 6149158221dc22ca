package beldetia.calculations.training;

/**
 * Predicts a value from descriptors with trained coefficients.
 *
 * @param <T> the type of the descriptors
 */
public interface PredictionAlgorithm<T> {

    /**
     * @param descriptors the descriptors of one item
     * @return the predicted value
     */
    double predict(T descriptors);

    /**
     * @param coefficients the results of the training
     */
    void setCoefficients(double[] coefficients);

    /**
     * @return the progress of the training, -1 when unknown
     */
    float getProgress();
}
