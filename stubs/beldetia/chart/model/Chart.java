/*
 * Stand-in for the maker's chart toolkit (not available): the model of an XY chart, which
 * ZoomableChartComponent turns into a JFreeChart 1.5.6 chart.
 */
package beldetia.chart.model;

import java.util.ArrayList;
import java.util.List;

/**
 * The curves of a chart and the names of its axes.
 */
public class Chart {

    private final List<ChartEntry> entries = new ArrayList<ChartEntry>();
    private String axisXName;
    private String axisYName;

    /**
     * Adds a curve.
     * @param entry the curve
     */
    public void add(ChartEntry entry) {
        entries.add(entry);
    }

    /**
     * @return the curves in the order they were added
     */
    public List<ChartEntry> getEntries() {
        return entries;
    }

    /**
     * @param name the label of the X axis
     */
    public void setAxisXName(String name) {
        axisXName = name;
    }

    /**
     * @return the label of the X axis, null if unset
     */
    public String getAxisXName() {
        return axisXName;
    }

    /**
     * @param name the label of the Y axis
     */
    public void setAxisYName(String name) {
        axisYName = name;
    }

    /**
     * @return the label of the Y axis, null if unset
     */
    public String getAxisYName() {
        return axisYName;
    }
}
