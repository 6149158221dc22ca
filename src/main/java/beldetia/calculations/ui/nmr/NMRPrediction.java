package beldetia.calculations.ui.nmr;

/**
 * The NMR prediction window of the sibling plug-in. The solubility window only uses this class to
 * find the shared icons.
 */
public class NMRPrediction {
}
