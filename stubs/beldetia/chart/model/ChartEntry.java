/*
 * Stand-in for the maker's chart toolkit (not available): one curve of a chart, on a JFreeChart
 * 1.5.6 XYSeries.
 */
package beldetia.chart.model;

import java.awt.Color;

import org.jfree.data.xy.XYSeries;

/**
 * A curve: its points, whether the points are marked, and its colour.
 */
public class ChartEntry {

    private final XYSeries source;
    private final boolean pointsVisible;
    private final Color color;

    /**
     * @param source the (x, y) points of the curve
     * @param pointsVisible whether each point is marked with a shape
     * @param color the colour of the curve
     */
    public ChartEntry(XYSeries source, boolean pointsVisible, Color color) {
        this.source = source;
        this.pointsVisible = pointsVisible;
        this.color = color;
    }

    /**
     * @return the (x, y) points of the curve
     */
    public XYSeries getSource() {
        return source;
    }

    /**
     * @return whether each point is marked with a shape
     */
    public boolean isPointsVisible() {
        return pointsVisible;
    }

    /**
     * @return the colour of the curve
     */
    public Color getColor() {
        return color;
    }
}
