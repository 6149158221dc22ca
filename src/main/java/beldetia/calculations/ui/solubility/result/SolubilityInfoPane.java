/*
 * Shows a solubility result in two tabs along the bottom: an HTML summary of intrinsic solubility
 * and solubility at pH 7.4, and a pH-solubility table. setSolubility stores the result, rebuilds
 * the HTML and passes the result on to the table. A right-click on either tab opens a copy menu,
 * and what it copies depends on the selected tab: the summary as plain text built from the stored
 * result, or the table through FullTableTransferHandler.
 */
package beldetia.calculations.ui.solubility.result;

import beldetia.calculations.ui.FullTableTransferHandler;
import beldetia.calculations.ui.solubility.SolubilityPredictionSettings;
import beldetia.calculations.ui.solubility.SolubilityUtility;
import beldetia.marvin.modules.datatransfer.ClipboardHandler;

import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextPane;
import javax.swing.TransferHandler;

public class SolubilityInfoPane extends JTabbedPane {

	private final SolubilityPredictionSettings settings;
	private SolubilityTable table;
	private JTextPane info;
	private static final String SOLUBILITY_FIRST_PART = "Solubility in Water (logS)";
	private static final String SOLUBILITY_SECOND_PART = "Intrinsic solubility: ";
	private static final String SOLUBILITY_THIRD_PART = "Solubility at pH 7.4: ";
	/**
	 * Platform line separator, so the copied plain text breaks lines the way the local system
	 * expects.
	 */
	private static final String LINE_SEP = System.getProperty("line.separator");
   
	/**
	 * Last result given to setSolubility; getSolubilityInformation reads it, so copying the
	 * summary needs a prior setSolubility call.
	 */
	private SolubilityResult result;
	
	public SolubilityInfoPane(SolubilityPredictionSettings settings) {
		this.settings = settings;
		setTabPlacement(JTabbedPane.BOTTOM);
		// Tab order matters: copyCurrentToClipboard treats index 0 as this summary tab and any
		// other index as the table tab.
		addTab("Solubility information", new JScrollPane(getInfo()));
		addTab("pH-Solubility table", new JScrollPane(getTable()));
	}

	private SolubilityTable getTable() {
		if (table == null) {
			table = new SolubilityTable(settings);
			table.addMouseListener(new MouseAdapter() {
				@Override
				public void mousePressed(MouseEvent evt) {
					if (evt.getButton() == MouseEvent.BUTTON3) {
						getPopUpMenu().show(evt.getComponent(), evt.getX(), evt.getY());
					}				
				}
			});
		}
		return table;
	}

	private JTextPane getInfo() {
		if (info == null) {
			info = new JTextPane();
			info.setContentType("text/html");
			info.addMouseListener(new MouseAdapter() {
				@Override
				public void mousePressed(MouseEvent evt) {
					if (evt.getButton() == MouseEvent.BUTTON3) {
						getPopUpMenu().show(evt.getComponent(), evt.getX(), evt.getY());
					}
				}
			});
		}
		return info;
	}

	/**
	 * The result is stored here because the clipboard text is built from it later. The
	 * solubilities array must have at least 75 rows with at least two columns each; otherwise the
	 * pH 7.4 lookup throws before the text and table are updated.
	 */
	public void setSolubility(SolubilityResult solubilityResult) {
		this.result = solubilityResult;
		StringBuilder html = new StringBuilder();
		html.append("<html><p align=\"center\"><b>");
		html.append(SOLUBILITY_FIRST_PART);
		html.append("</b></p><p align=\"center\">");
		html.append(SOLUBILITY_SECOND_PART);
		html.append(SolubilityUtility.formatter.format(solubilityResult.getIntrinsic()));
		html.append(" ");
		html.append(settings.getUnit().toString());
		html.append("</p><p align=\"center\">");
		html.append(SOLUBILITY_THIRD_PART);
		// The value shown is column 1 of the row at SolubilityUtility.PH_74_ROW;
		// getSolubilityInformation reads the same cell, so the copied text matches the display.
		html.append(SolubilityUtility.formatter.format(solubilityResult.getSolubilities()[SolubilityUtility.PH_74_ROW][1]));
		html.append(" ");
		html.append(settings.getUnit().toString());
		html.append("</p></html>");
		getInfo().setText(html.toString());
		getTable().setSolubility(solubilityResult);
		// Revalidate and repaint so both tabs lay out again and show the new content.
		revalidate();
		repaint();
	}
	
	/**
	 * Builds the same three lines as the HTML summary without markup, each ended by LINE_SEP; for
	 * example the second line is "Intrinsic solubility: " followed by the formatted value, a space
	 * and the unit name.
	 */
	private String getSolubilityInformation() {
		StringBuilder text = new StringBuilder();
		text.append(SOLUBILITY_FIRST_PART);
		text.append(LINE_SEP);
		text.append(SOLUBILITY_SECOND_PART);
		text.append(SolubilityUtility.formatter.format(result.getIntrinsic()));
		text.append(" ");
		text.append(settings.getUnit().toString());
		text.append(LINE_SEP);
		text.append(SOLUBILITY_THIRD_PART);
		text.append(SolubilityUtility.formatter.format(result.getSolubilities()[SolubilityUtility.PH_74_ROW][1]));
		text.append(" ");
		text.append(settings.getUnit().toString());
		text.append(LINE_SEP);
		return text.toString();
	}

	private JPopupMenu getPopUpMenu() {
		JPopupMenu menu = new JPopupMenu("Menu");
		Action copyAction = new AbstractAction() {
			public void actionPerformed(ActionEvent e) {
				copyCurrentToClipboard();
			}
		};
		copyAction.putValue(AbstractAction.NAME, "Copy to clipboard");
		menu.add(new JMenuItem(copyAction));
		return menu;
	}
	
	private void copyCurrentToClipboard() {		
		if(getSelectedIndex() == 0) {
			ClipboardHandler.putStringToClipboard(getSolubilityInformation());	
		} else {
			copyToClipBoard(getTable());
		}
	}
	
	/**
	 * Copies the table to the system clipboard through a new FullTableTransferHandler instead of
	 * the table's own transfer handler, so the exported data takes that handler's format.
	 */
	private void copyToClipBoard(JTable target) {
		TransferHandler th = new FullTableTransferHandler();
		final Clipboard cb = Toolkit.getDefaultToolkit().getSystemClipboard();
		th.exportToClipboard(target, cb, TransferHandler.COPY);
	}
}
