/*
 * Stand-in for the browser launcher library (not available): opens a URL through
 * java.awt.Desktop.
 */
package beldetia.edu.stanford.ejalbert;

import java.awt.Desktop;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;

/**
 * Opens web pages in the user's browser.
 */
public class BrowserLauncher {

    private BrowserLauncher() {
    }

    /**
     * Opens the URL in the default browser.
     * @param url the URL
     * @throws IOException if the URL is empty or not valid, if this system can't browse, or if the
     *         browser can't be started
     */
    public static void openURL(String url) throws IOException {
        if (url.length() == 0) {
            throw new IOException("No URL to open");
        }
        if (!Desktop.isDesktopSupported() || !Desktop.getDesktop().isSupported(Desktop.Action.BROWSE)) {
            throw new IOException("No browser can be opened on this system");
        }
        try {
            Desktop.getDesktop().browse(new URI(url));
        } catch (URISyntaxException e) {
            throw new IOException("Not a valid URL: " + url, e);
        } catch (RuntimeException e) {
            // Desktop throws unchecked exceptions for a relative URL or missing permissions.
            throw new IOException("Could not open " + url, e);
        }
    }
}
