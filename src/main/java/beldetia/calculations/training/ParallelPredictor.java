package beldetia.calculations.training;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;

/**
 * Predicts with one algorithm and a pool of training models. Each call borrows a model for its
 * descriptors, so calls from as many threads as there are models run at once, and no two of them
 * use the same model.
 *
 * @param <D> the type of the data
 * @param <T> the type of the descriptors
 */
public class ParallelPredictor<D, T> {

    private final PredictionAlgorithm<T> algorithm;
    private final BlockingQueue<TrainingModel<D>> models;

    /**
     * @param algorithm the algorithm that predicts from the descriptors
     * @param models the training models, one for each thread
     */
    public ParallelPredictor(PredictionAlgorithm<T> algorithm, TrainingModel<D>[] models) {
        this.algorithm = algorithm;
        this.models = new ArrayBlockingQueue<TrainingModel<D>>(models.length);
        for (TrainingModel<D> model : models) {
            this.models.add(model);
        }
    }

    /**
     * Calculates the descriptors of the data with a free model, then predicts from them.
     * @param data the data to predict for
     * @return the predicted value
     */
    @SuppressWarnings("unchecked")
    public double predict(D data) {
        TrainingModel<D> model;
        try {
            model = models.take();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return Double.NaN;
        }
        double[] descriptors;
        try {
            descriptors = model.getDescriptors(data, false);
        } finally {
            models.add(model);
        }
        return algorithm.predict((T) descriptors);
    }

    /**
     * @param results the coefficients for the algorithm
     */
    public void setTrainingResults(double[] results) {
        algorithm.setCoefficients(results);
    }
}
