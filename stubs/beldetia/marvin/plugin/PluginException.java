/*
 * Stand-in for the maker's plug-in failure (not available): the checked exception of the
 * calculation plug-ins, which wraps what CDK 2.12 throws (CDKException and the like).
 */
package beldetia.marvin.plugin;

/**
 * Thrown when a calculation plug-in cannot compute its result.
 */
public class PluginException extends Exception {

    private static final long serialVersionUID = 1L;

    /**
     * @param cause the failure behind this one
     */
    public PluginException(Throwable cause) {
        super(cause);
    }
}
