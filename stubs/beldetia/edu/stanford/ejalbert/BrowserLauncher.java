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
     * @param url an absolute URL
     * @throws IOException if the URL is empty or not an absolute URI, if there is no desktop
     *         or it can't browse, or if the browser can't be started
     */
    public static void openURL(String url) throws IOException {
        if (url == null || url.trim().length() == 0) {
            throw new IOException("No URL to open");
        }
        URI uri;
        try {
            uri = new URI(url.trim());
        } catch (URISyntaxException e) {
            throw new IOException("Not a valid URL: " + url, e);
        }
        if (!uri.isAbsolute()) {
            throw new IOException("Not an absolute URL: " + url);
        }
        if (!Desktop.isDesktopSupported() || !Desktop.getDesktop().isSupported(Desktop.Action.BROWSE)) {
            throw new IOException("No browser can be opened on this system");
        }
        try {
            Desktop.getDesktop().browse(uri);
        } catch (RuntimeException e) {
            // Desktop throws unchecked exceptions for missing permissions or support.
            throw new IOException("Could not open " + url, e);
        }
    }
}
