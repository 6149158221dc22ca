package beldetia.calculations.ui;

import java.awt.Image;

/**
 * Something that can be drawn into a picture, such as a view put into a report.
 */
public interface Drawable {

    /**
     * @return the picture of the current content
     */
    Image getImage();
}
