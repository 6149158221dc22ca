/*
 * Drives the solubility result view and its info pane with a made-up 141-row result whose logS at
 * row i is -i/100, so each expected text follows from the row index: pH 7.4 is row 74 with -0.74.
 * The info text is read from tab 0 and the table from tab 1 of the pane; the table is copied
 * through FullTableTransferHandler into a local clipboard; PDF reports written with and without
 * pictures are read back from their first page; and the Update button, found by its label, is
 * pressed.
 */
package beldetia.calculations.ui.solubility.result;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import beldetia.calculations.solubility.SolubilityCalculator.Unit;
import beldetia.calculations.ui.FullTableTransferHandler;
import beldetia.calculations.ui.solubility.SolubilityPredictionSettings;
import beldetia.struc.Molecule;

import com.lowagie.text.PageSize;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;

import java.awt.Component;
import java.awt.Container;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.io.IOException;

import javax.swing.AbstractButton;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextPane;
import javax.swing.TransferHandler;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class SolubilityResultViewTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * A new settings object for each test; its unit starts at mol/l while no saved property file
	 * exists.
	 */
	private final SolubilityPredictionSettings settings = new SolubilityPredictionSettings();

	/** pH 0 to 14 in 0.1 steps, with logS -i/100 at row i. */
	private static SolubilityResult result() {
		double[][] solubilities = new double[141][];
		for (int i = 0; i < solubilities.length; i++) {
			// Row 74 gives pH 7.4 and logS -0.74, matching PH_74_ROW; row 140 gives 14.0 and
			// -1.40.
			solubilities[i] = new double[] {i / 10.0, -i / 100.0};
		}
		return new SolubilityResult(Molecule.fromSmiles("OC(=O)c1ccccc1"), solubilities, -1.5);
	}

	private static Component view(SolubilityInfoPane pane, int tab) {
		// Each tab holds a scroll pane, so the shown component is its viewport's view.
		return ((JScrollPane) pane.getComponentAt(tab)).getViewport().getView();
	}

	@Test
	public void infoShowsTheValueOfPH74() {
		SolubilityInfoPane pane = new SolubilityInfoPane(settings);
		pane.setSolubility(result());
		String text = ((JTextPane) view(pane, 0)).getText();
		assertTrue(text, text.contains("-0.74 mol/l"));
		// -0.73 must be absent, so the text shows row 74 and not its neighbour, row 73.
		assertFalse(text, text.contains("-0.73"));
	}

	@Test
	public void tableCopiesWholeWithHeaderInTheSetUnit() throws Exception {
		settings.setUnit(Unit.MG_PER_L);
		SolubilityInfoPane pane = new SolubilityInfoPane(settings);
		pane.setSolubility(result());
		// A locally made Clipboard keeps the test off the system clipboard.
		Clipboard clipboard = new Clipboard("test");
		new FullTableTransferHandler().exportToClipboard((JTable) view(pane, 1), clipboard, TransferHandler.COPY);
		String[] lines = ((String) clipboard.getData(DataFlavor.stringFlavor)).split("\n");
		assertEquals(142, lines.length);
		// The header shows mg/l because the unit was set before the pane was filled.
		assertEquals("pH\tlogS (mg/l)", lines[0]);
		assertEquals("7.4\t-0.74", lines[75]);
		assertEquals("14.0\t-1.40", lines[141]);
	}

	private static void layout(Container container) {
		// Laying out every nested container, top down, gives the components sizes without a
		// visible window.
		container.doLayout();
		for (Component child : container.getComponents()) {
			if (child instanceof Container) {
				layout((Container) child);
			}
		}
	}

	private static AbstractButton find(Container container, String text) {
		for (Component child : container.getComponents()) {
			if (child instanceof AbstractButton && text.equals(((AbstractButton) child).getText())) {
				return (AbstractButton) child;
			}
			// Searches depth first and returns the first matching button; null when none matches.
			AbstractButton found = child instanceof Container ? find((Container) child, text) : null;
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	private static void assertReportsValues(File pdf) throws Exception {
		// Only page 1 is read, so both lines must appear on it.
		String text = new PdfTextExtractor(new PdfReader(pdf.getPath())).getTextFromPage(1);
		assertTrue(text, text.contains("Intrinsic solubility: -1.50 mol/l"));
		assertTrue(text, text.contains("Solubility at pH 7.4: -0.74 mol/l"));
	}

	@Test
	public void exportsPDFWithAndWithoutPictures() throws Exception {
		SolubilityResultView view = new SolubilityResultView(settings);
		view.setSolubility(result());
		view.setSize(1024, 700);
		layout(view);
		File values = new File(folder.getRoot(), "values.pdf");
		File pictures = new File(folder.getRoot(), "pictures.pdf");
		view.exportPDF(values.getPath(), PageSize.A4, false);
		view.exportPDF(pictures.getPath(), PageSize.LETTER, true);
		assertReportsValues(values);
		assertReportsValues(pictures);
		// The pictures must add more than 10000 bytes, showing that they went into the report.
		assertTrue(pictures.length() > values.length() + 10000);
		try {
			// A file in a folder that doesn't exist can't be opened, so exportPDF must pass the
			// IOException on.
			view.exportPDF(new File(folder.getRoot(), "missing/values.pdf").getPath(), PageSize.A4, false);
			fail("a PDF in a missing folder was reported as written");
		} catch (IOException expected) {
			// the caller learns that nothing was written
		}
	}

	@Test
	public void updateControlAsksForRecalculation() {
		SolubilityResultView view = new SolubilityResultView(settings);
		final boolean[] asked = new boolean[1];
		view.addPropertyChangeListener(SolubilityResultView.PROPERTY_KEY_MOLECULE_UPDATE, new PropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent evt) {
				asked[0] = true;
			}
		});
		// doClick runs the button's action on this thread before returning, so the flag is already
		// set when it is checked.
		find(view, "Update").doClick();
		assertTrue(asked[0]);
	}
}
