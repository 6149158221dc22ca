package beldetia.calculations.ui.nmr.spectrum;

import java.text.DecimalFormat;
import java.text.NumberFormat;

/**
 * Shared helpers of the spectrum views.
 */
public class SpectrumUtility {

    /**
     * Formats the coordinates shown in the status bar.
     */
    public static final NumberFormat formatter = new DecimalFormat("0.00");
}
