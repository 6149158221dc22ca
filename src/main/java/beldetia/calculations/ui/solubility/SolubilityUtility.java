package beldetia.calculations.ui.solubility;

import beldetia.calculations.ui.solubility.result.SolubilityResult;

import java.text.DecimalFormat;
import java.text.NumberFormat;

import org.jfree.data.xy.XYSeries;

/**
 * Shared helpers of the solubility views.
 */
public class SolubilityUtility {

    /**
     * Formats the logS values.
     */
    public static final NumberFormat formatter = new DecimalFormat("0.00");

    /**
     * The curve runs from pH 0 in 0.1 steps, so pH 7.4 is row 74.
     */
    public static final int PH_74_ROW = 74;

    /**
     * @param result the predicted solubilities
     * @return the (pH, logS) points of the curve as chart data
     */
    public static XYSeries createSource(SolubilityResult result) {
        XYSeries source = new XYSeries("logS", false, false);
        for (double[] point : result.getSolubilities()) {
            source.add(point[0], point[1]);
        }
        return source;
    }
}
