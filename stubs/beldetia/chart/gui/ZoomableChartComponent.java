/*
 * Stand-in for the maker's chart toolkit (not available): a zoomable chart on JFreeChart 1.5.6's
 * ChartPanel.
 */
package beldetia.chart.gui;

import beldetia.chart.model.Chart;
import beldetia.chart.model.ChartEntry;

import java.awt.Color;
import java.awt.Point;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.axis.NumberAxis;
import org.jfree.chart.plot.XYPlot;
import org.jfree.chart.renderer.xy.XYLineAndShapeRenderer;
import org.jfree.data.xy.XYSeriesCollection;

/**
 * Shows a {@link Chart} as an XY line chart. Dragging the mouse right and down over the plot zooms
 * in, dragging left restores the full view. ChartPanel's own popup menu is off.
 */
public class ZoomableChartComponent extends ChartPanel {

    /**
     * How the mouse zooms.
     */
    public enum ZoomPolicyType {
        /** Dragging a rectangle zooms both axes. */
        DEFAULT
    }

    private final ChartOptions options = new ChartOptions();
    private final Transformer transformer = new Transformer();

    /**
     * Makes an empty component; {@link #setChart(Chart)} gives it a chart.
     */
    public ZoomableChartComponent() {
        super(null, DEFAULT_WIDTH, DEFAULT_HEIGHT, DEFAULT_MINIMUM_DRAW_WIDTH, DEFAULT_MINIMUM_DRAW_HEIGHT,
                DEFAULT_MAXIMUM_DRAW_WIDTH, DEFAULT_MAXIMUM_DRAW_HEIGHT, DEFAULT_BUFFER_USED,
                false, false, false, false, false, false);
    }

    /**
     * The stand-in knows only {@link ZoomPolicyType#DEFAULT}.
     * @param type how the mouse zooms
     */
    public void setZoomPolicyType(ZoomPolicyType type) {
    }

    /**
     * @return the display options of this component
     */
    public ChartOptions getOptions() {
        return options;
    }

    /**
     * @return the converter from screen points to data values
     */
    public Transformer getTransformer() {
        return transformer;
    }

    /**
     * Shows the chart's curves, each in its colour, with the chart's axis names and the gridline
     * colour of the options. The view is not zoomed.
     * @param model the chart
     */
    public void setChart(Chart model) {
        XYPlot plot = new XYPlot(null, newAxis(model.getAxisXName()), newAxis(model.getAxisYName()), null);
        int index = 0;
        for (ChartEntry entry : model.getEntries()) {
            XYLineAndShapeRenderer renderer = new XYLineAndShapeRenderer(true, entry.isPointsVisible());
            renderer.setSeriesPaint(0, entry.getColor());
            plot.setDataset(index, new XYSeriesCollection(entry.getSource()));
            plot.setRenderer(index, renderer);
            index++;
        }
        plot.setBackgroundPaint(Color.white);
        plot.setDomainGridlinePaint(options.gridlineColor);
        plot.setRangeGridlinePaint(options.gridlineColor);
        JFreeChart chart = new JFreeChart(null, JFreeChart.DEFAULT_TITLE_FONT, plot, false);
        chart.setBackgroundPaint(Color.white);
        setChart(chart);
        // DEFAULT, the only policy: a dragged rectangle zooms both axes.
        setMouseZoomable(true, false);
    }

    private static NumberAxis newAxis(String name) {
        NumberAxis axis = new NumberAxis(name);
        axis.setAutoRangeIncludesZero(false);
        // a flat curve gets a readable range around its value
        axis.setAutoRangeMinimumSize(1);
        return axis;
    }

    private XYPlot getXYPlot() {
        return getChart() == null ? null : getChart().getXYPlot();
    }

    /**
     * The display options of the component.
     */
    public class ChartOptions {

        private Color gridlineColor = Color.lightGray;

        /**
         * @param color the colour of the gridlines of the next charts set
         */
        public void setGridlineColor(Color color) {
            gridlineColor = color;
        }

        /**
         * @return true once a chart is set
         */
        public boolean isValid() {
            return getChart() != null;
        }
    }

    /**
     * Converts points of the component to data values, through the plot area of the last paint.
     */
    public class Transformer {

        /**
         * @param x a horizontal position in the component
         * @return the X value there, NaN when no chart is set; meaningless before the first paint
         */
        public double getDomainElement(int x) {
            XYPlot plot = getXYPlot();
            if (plot == null) {
                return Double.NaN;
            }
            Point2D point = translateScreenToJava2D(new Point(x, 0));
            return plot.getDomainAxis().java2DToValue(point.getX(), getDataArea(), plot.getDomainAxisEdge());
        }

        /**
         * @param y a vertical position in the component
         * @return the Y value there, NaN when no chart is set; meaningless before the first paint
         */
        public double getRangeElement(int y) {
            XYPlot plot = getXYPlot();
            if (plot == null) {
                return Double.NaN;
            }
            Point2D point = translateScreenToJava2D(new Point(0, y));
            return plot.getRangeAxis().java2DToValue(point.getY(), getDataArea(), plot.getRangeAxisEdge());
        }

        private Rectangle2D getDataArea() {
            return getChartRenderingInfo().getPlotInfo().getDataArea();
        }
    }
}
