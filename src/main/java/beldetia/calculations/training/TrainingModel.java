package beldetia.calculations.training;

/**
 * Converts the data of one item to the descriptors that a {@link PredictionAlgorithm} takes.
 *
 * @param <D> the type of the data
 */
public interface TrainingModel<D> {

    /**
     * Calculates the descriptors of the data.
     * @param data the data to describe
     * @param forceData whether a failure gives zero descriptors instead of an empty array
     * @return the descriptors
     */
    double[] getDescriptors(D data, boolean forceData);
}
