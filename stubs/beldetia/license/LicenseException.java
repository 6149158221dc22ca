/*
 * Stand-in for the maker's licensing (not available): only the exception type a licence failure
 * is reported with. The stand-ins check no licence.
 */
package beldetia.license;

/**
 * Thrown when a licence does not allow an operation.
 */
public class LicenseException extends RuntimeException {

    /**
     * @param message the message shown to the user
     */
    public LicenseException(String message) {
        super(message);
    }
}
