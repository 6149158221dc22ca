/*
 * Shows a solubility result as a zoomable red line chart of solubility against pH, with the y-axis
 * named after the unit in the settings. The inner chart component is built once, from the
 * constructor, and reused; setSolubility swaps in a fresh chart model on each call. Mouse moves
 * are turned into chart coordinates and sent out as a property change for listeners such as a
 * status bar. A right-click menu or getDisplay renders the chart into an image.
 */
package beldetia.calculations.ui.solubility.result;

import beldetia.calculations.ui.Drawable;
import beldetia.calculations.ui.solubility.SolubilityPredictionSettings;
import beldetia.calculations.ui.solubility.SolubilityUtility;
import beldetia.chart.gui.ZoomableChartComponent;
import beldetia.chart.model.Chart;
import beldetia.chart.model.ChartEntry;
import beldetia.marvin.modules.datatransfer.ClipboardHandler;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.awt.geom.Point2D;
import java.awt.image.BufferedImage;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;

public class SolubilityChartComponent extends JPanel {
	/**
	 * Property name fired on each mouse move over a valid chart; the new value is a Point2D.Double
	 * in chart coordinates, x from the pixel column and y from the pixel row.
	 */
	public final static String PROPERTY_KEY_MOUSE_LOCATION = "mouseLocation";
	
	private ZoomableChartComponent chart;
	private final SolubilityPredictionSettings settings;
	
	public SolubilityChartComponent(SolubilityPredictionSettings settings) {
		super(new BorderLayout());
		this.settings = settings;
		add(getChart(), BorderLayout.CENTER);
	}

	private ZoomableChartComponent getChart() {
		if (chart == null) {
			chart = new ZoomableChartComponent();
			chart.setDoubleBuffered(true);
			chart.setMinimumSize(new Dimension(200, 200));
			chart.setZoomPolicyType(ZoomableChartComponent.ZoomPolicyType.DEFAULT);
			chart.getOptions().setGridlineColor(new Color(220, 220, 220));
			chart.addMouseMotionListener(new MouseMotionAdapter() {
				@Override
				public void mouseMoved(MouseEvent event) {
					// Coordinates are converted only once the chart options are valid. The old
					// value is null so that Component.firePropertyChange never drops the event as
					// unchanged, even when the pointer returns to the same point.
					if (chart.getOptions().isValid()) {
						firePropertyChange(PROPERTY_KEY_MOUSE_LOCATION, null, 
								new Point2D.Double(getChart().getTransformer().getDomainElement(event.getPoint().x), 
										getChart().getTransformer().getRangeElement(event.getPoint().y)));					
					}
				}
			});
			chart.addMouseListener(new MouseAdapter() {
				@Override
				public void mousePressed(MouseEvent evt) {
					// BUTTON3 is normally the right mouse button; a new menu is built for each
					// press rather than kept in a field.
					if (evt.getButton() == MouseEvent.BUTTON3) {
						getPopUpMenu(chart).show(evt.getComponent(), evt.getX(), evt.getY());
					}
				}
			});
		}
		return chart;
	}
	
	public void setSolubility(SolubilityResult solubilityResult) {
		Chart chart = new Chart();
		chart.add(new ChartEntry(SolubilityUtility.createSource(solubilityResult), false, Color.red));
		chart.setAxisXName("pH");
		chart.setAxisYName(settings.getUnit().toString());
		getChart().setChart(chart);
		getChart().repaint();
	}
	
	/**
	 * Renders the component into an opaque RGB image at its current size, so the component must
	 * already be laid out with a nonzero width and height, since BufferedImage rejects zero.
	 */
	private BufferedImage getImage(JComponent component) {
		BufferedImage image = new BufferedImage(component.getWidth(), component.getHeight(), BufferedImage.TYPE_INT_RGB);
		component.paint(image.getGraphics());
		return image;		
	}
	
	private JPopupMenu getPopUpMenu(final JComponent component) {
		JPopupMenu menu = new JPopupMenu("Menu");
		Action copyAction = new AbstractAction() {
			public void actionPerformed(ActionEvent e) {
				ClipboardHandler.putImageToClipboard(getImage(component));
			}
		};
		copyAction.putValue(AbstractAction.NAME, "Copy to clipboard");
		menu.add(new JMenuItem(copyAction));
		return menu;
	}

	public Drawable getDisplay() {
		return new Drawable() {
			public Image getImage() {
				return SolubilityChartComponent.this.getImage(chart);
			}
		};
	}
}
