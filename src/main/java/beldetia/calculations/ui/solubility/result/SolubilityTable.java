package beldetia.calculations.ui.solubility.result;

import beldetia.calculations.ui.solubility.SolubilityPredictionSettings;
import beldetia.calculations.ui.solubility.SolubilityUtility;

import java.text.DecimalFormat;

import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

/**
 * Table of the predicted solubilities: one row per pH, with the pH and the logS in the unit of the
 * settings.
 */
public class SolubilityTable extends JTable {

	private static final DecimalFormat PH_FORMAT = new DecimalFormat("0.0");
	private final SolubilityPredictionSettings settings;

	public SolubilityTable(SolubilityPredictionSettings settings) {
		this.settings = settings;
		setModel(new DefaultTableModel() {
			@Override
			public boolean isCellEditable(int row, int column) {
				return false;
			}
		});
	}

	/**
	 * Fills the table with the result; the header shows the unit set now.
	 */
	public void setSolubility(SolubilityResult solubilityResult) {
		double[][] solubilities = solubilityResult.getSolubilities();
		Object[][] rows = new Object[solubilities.length][];
		for (int i = 0; i < rows.length; i++) {
			rows[i] = new Object[] {PH_FORMAT.format(solubilities[i][0]), SolubilityUtility.formatter.format(solubilities[i][1])};
		}
		((DefaultTableModel) getModel()).setDataVector(rows, new Object[] {"pH", "logS (" + settings.getUnit() + ")"});
	}
}
