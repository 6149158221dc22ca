package beldetia.calculations.ui.nmr.result;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * A status bar of read-only text cells side by side.
 */
public class TextStatusBar extends JPanel {

	private final JTextField[] cells;

	/**
	 * @param widths the width of each cell in columns; -1 makes a cell take the remaining space
	 */
	public TextStatusBar(int[] widths) {
		super(new GridBagLayout());
		cells = new JTextField[widths.length];
		GridBagConstraints constraints = new GridBagConstraints();
		constraints.fill = GridBagConstraints.HORIZONTAL;
		for (int i = 0; i < widths.length; i++) {
			cells[i] = new JTextField(Math.max(widths[i], 0));
			cells[i].setEditable(false);
			constraints.weightx = widths[i] < 0 ? 1 : 0;
			add(cells[i], constraints);
		}
	}

	/**
	 * @param index the cell
	 * @param text the text to show in it
	 */
	public void setComponentAt(int index, String text) {
		cells[index].setText(text);
	}
}
