package beldetia.calculations.training;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Test;

public class ParallelPredictorTest {

    /** A model that notes when a second call enters it while one is still inside. */
    private static class Model implements TrainingModel<Double> {
        private final AtomicBoolean busy = new AtomicBoolean();
        static final AtomicBoolean shared = new AtomicBoolean();

        public double[] getDescriptors(Double data, boolean forceData) {
            if (!busy.compareAndSet(false, true)) {
                shared.set(true);
            }
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            busy.set(false);
            return new double[] {data, 1};
        }
    }

    private static class Sum implements PredictionAlgorithm<double[]> {
        private double[] coefficients;

        public double predict(double[] descriptors) {
            return coefficients[0] * descriptors[0] + coefficients[1] * descriptors[1];
        }

        public void setCoefficients(double[] coefficients) {
            this.coefficients = coefficients;
        }

        public float getProgress() {
            return -1;
        }
    }

    @Test
    public void concurrentCallsNeverShareAModel() throws InterruptedException {
        final ParallelPredictor<Double, double[]> predictor =
                new ParallelPredictor<Double, double[]>(new Sum(), new Model[] {new Model(), new Model()});
        predictor.setTrainingResults(new double[] {2, 3});
        final double[] results = new double[8];
        Thread[] threads = new Thread[results.length];
        for (int i = 0; i < threads.length; i++) {
            final int index = i;
            threads[i] = new Thread(new Runnable() {
                public void run() {
                    for (int j = 0; j < 5; j++) {
                        results[index] = predictor.predict((double) index);
                    }
                }
            });
            threads[i].start();
        }
        for (Thread thread : threads) {
            thread.join();
        }
        assertFalse(Model.shared.get());
        for (int i = 0; i < results.length; i++) {
            assertEquals(2 * i + 3, results[i], 0);
        }
    }
}
