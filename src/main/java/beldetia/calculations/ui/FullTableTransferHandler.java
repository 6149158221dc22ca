/*
 * Gives a table its clipboard export: when a copy is exported, the text is built from the table's
 * own getColumnName and getValueAt, so the column order and row count are those of the view, and
 * it is handed over as a StringSelection.
 */
package beldetia.calculations.ui;

import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;

import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.TransferHandler;

/**
 * Copies a whole table, whatever is selected: the column names, then every row, as tab-separated
 * text.
 */
public class FullTableTransferHandler extends TransferHandler {

    /**
     * Only COPY is offered, so the table can be copied from but never cut or moved out.
     */
    @Override
    public int getSourceActions(JComponent c) {
        return COPY;
    }

    @Override
    protected Transferable createTransferable(JComponent c) {
        JTable table = (JTable) c;
        StringBuilder text = new StringBuilder();
        for (int column = 0; column < table.getColumnCount(); column++) {
            // A tab goes before every column but the first, so no line ends in a tab: columns A, B
            // and C give the line A\tB\tC.
            text.append(column == 0 ? "" : "\t").append(table.getColumnName(column));
        }
        text.append('\n');
        for (int row = 0; row < table.getRowCount(); row++) {
            for (int column = 0; column < table.getColumnCount(); column++) {
                // A null cell is appended by StringBuilder as the text null.
                text.append(column == 0 ? "" : "\t").append(table.getValueAt(row, column));
            }
            text.append('\n');
        }
        return new StringSelection(text.toString());
    }
}
