/*
 * Lays out a solubility result, with a vertical split of molecule viewer over info tabs on the
 * left, the chart on the right and a status bar below. setSolubility stores the result and hands
 * it to the chart, info pane and molecule viewer, and exportPDF later reads that stored result.
 * Chart mouse moves show up as X and Y in the status bar. Molecule update events from the viewer
 * are passed on to this view's own listeners.
 */
package beldetia.calculations.ui.solubility.result;

import beldetia.calculations.ui.nmr.result.TextStatusBar;
import beldetia.calculations.ui.nmr.spectrum.SpectrumUtility;
import beldetia.calculations.ui.solubility.SolubilityPredictionSettings;
import beldetia.calculations.ui.solubility.SolubilityReporter;

import com.lowagie.text.Rectangle;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.geom.Point2D;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.IOException;

import javax.swing.JPanel;
import javax.swing.JSplitPane;

public class SolubilityResultView extends JPanel {
	
	public static final String PROPERTY_KEY_MOLECULE_UPDATE = "moleculeUpdatePropertyKey";
	private final SolubilityPredictionSettings settings;

	private SolubilityMoleculeViewer moleculeViewer;
	private JSplitPane mainSplitPane;
	private SolubilityChartComponent chart;
	private SolubilityInfoPane infoArea;
	private TextStatusBar statusBar;
	private JSplitPane moleculePane;
	private SolubilityResult result;
	
	public SolubilityResultView(SolubilityPredictionSettings settings) {
		this.settings = settings;
		setLayout(new BorderLayout());
		setMinimumSize(new Dimension(400, 300));
		add(getMainSplitPane(), BorderLayout.CENTER);
		add(getStatusBar(), BorderLayout.SOUTH);
	}
	
	private TextStatusBar getStatusBar() {
		if (statusBar == null) {
			// Five status bar slots; the mouse location text goes into index 3, the slot whose
			// entry here is -1.
			statusBar = new TextStatusBar(new int[]{10, 20, 5, -1, 10});
		}
		return statusBar;
	}

	private SolubilityMoleculeViewer getMoleculeViewer() {
		if (moleculeViewer == null) {
			moleculeViewer = new SolubilityMoleculeViewer(settings);
			moleculeViewer.addPropertyChangeListener(new PropertyChangeListener() {
				
				@Override
				public void propertyChange(PropertyChangeEvent evt) {
					if(evt.getPropertyName().equals(PROPERTY_KEY_MOLECULE_UPDATE)) {
						// Going from false to true is always a change, so
						// Component.firePropertyChange never suppresses this forwarded event.
						firePropertyChange(PROPERTY_KEY_MOLECULE_UPDATE, false, true);
					}
				}
			});
			
		}
		return moleculeViewer;
	}

	private JSplitPane getMainSplitPane() {
		if (mainSplitPane == null) {
			// The preferred sizes, 700 by 300 for the chart and 300 by 300 for the molecule
			// viewer, guide the first layout of the split panes.
			getChart().setPreferredSize(new Dimension(700, 300)); 
			mainSplitPane =	new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, true, getMoleculePane(), getChart());
			// Resize weight 0.3 gives the molecule side 30% of any extra width and the chart 70%;
			// widening the window by 100 pixels adds 30 to the left and 70 to the right.
			mainSplitPane.setResizeWeight(0.3);
			mainSplitPane.setDoubleBuffered(true);
			mainSplitPane.setContinuousLayout(true);
		}
		return mainSplitPane;
	}
	
	private JSplitPane getMoleculePane() {
		if (moleculePane == null) {
			getMoleculeViewer().setPreferredSize(new Dimension(300, 300));
			moleculePane =	new JSplitPane(JSplitPane.VERTICAL_SPLIT, true, getMoleculeViewer(), getInfoArea());
			// Extra height is shared equally between the molecule viewer and the info tabs.
			moleculePane.setResizeWeight(0.5);
			moleculePane.setDoubleBuffered(true);
			moleculePane.setContinuousLayout(true);
		}
		return moleculePane;
	}
	
	private SolubilityInfoPane getInfoArea() {
		if (infoArea == null) {
			infoArea = new SolubilityInfoPane(settings);
		}
		return infoArea;
	}

	private SolubilityChartComponent getChart() {
		if (chart == null) {
			chart = new SolubilityChartComponent(settings);
			chart.addPropertyChangeListener(new PropertyChangeListener() {
				
				public void propertyChange(PropertyChangeEvent evt) {
					if (SolubilityChartComponent.PROPERTY_KEY_MOUSE_LOCATION.equals(evt.getPropertyName())) {
						// The cast holds because SolubilityChartComponent fires this property with
						// a Point2D.Double as its new value.
						Point2D.Double point = (Point2D.Double) evt.getNewValue();
						StringBuilder builder = new StringBuilder("X = ");
						builder.append(SpectrumUtility.formatter.format(point.getX()));
						builder.append("; Y = ");
						builder.append(SpectrumUtility.formatter.format(point.getY()));
						builder.append(" ");
						builder.append(settings.getUnit().toString());
						getStatusBar().setComponentAt(3, builder.toString());
					}
				}
			});
		}
		return chart;
	}
	
	/**
	 * Writes the result to a PDF, either as data only or with the molecule view and chart image as
	 * well. setSolubility must have been called first, because the reporter reads the stored
	 * result.
	 * @throws IOException if the PDF can't be written
	 */
	public void exportPDF(String path, Rectangle pageSize, boolean exportMolViewAndPlot) throws IOException {
		SolubilityReporter reporter = null;
		if (!exportMolViewAndPlot) {
			reporter = new SolubilityReporter(result, pageSize, settings);
		} else {
			// With images, the reporter also gets the molecule viewer and the chart's Drawable,
			// which renders the chart at the size it has when the image is requested.
			reporter = new SolubilityReporter(getMoleculeViewer(), 
					getChart().getDisplay(), result, pageSize, settings);
		}
		reporter.report(path, true);
	}
	
	public void setSolubility(SolubilityResult solubilityResult) {
		// Stored first, so a later exportPDF uses the result that is now being shown.
		this.result = solubilityResult;
		getChart().setSolubility(solubilityResult);
		getInfoArea().setSolubility(solubilityResult);
		this.getMoleculeViewer().setMolecule(solubilityResult.getMolecule());
		this.repaint();
	}
}
