/*
 * Stand-in for the host sketcher's drawing panel (not available): the molecule is typed as SMILES
 * into a text field and read with CDK 2.12.
 */
package beldetia.marvin.sketch.swing;

import beldetia.struc.Molecule;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Holds the molecule the user is editing, as the SMILES in a text field.
 */
public class SketchPanel extends JPanel {

    private final JTextField smilesField;
    /** The SMILES of the last molecule that could be read. */
    private String lastGoodSmiles;

    /**
     * @param smiles the SMILES of the first molecule
     * @throws IllegalArgumentException if the SMILES can't be read
     */
    public SketchPanel(String smiles) {
        super(new BorderLayout(5, 5));
        Molecule.fromSmiles(smiles);
        lastGoodSmiles = smiles;
        smilesField = new JTextField(smiles, 40);
        add(new JLabel("SMILES:"), BorderLayout.WEST);
        add(smilesField, BorderLayout.CENTER);
        setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
    }

    /**
     * Reads the molecule in the text field. If it can't be read, a warning is shown and the last
     * molecule that could be read is returned.
     * @return a new molecule for each call
     */
    public Molecule getMol() {
        String smiles = smilesField.getText().trim();
        try {
            Molecule molecule = Molecule.fromSmiles(smiles);
            lastGoodSmiles = smiles;
            return molecule;
        } catch (IllegalArgumentException e) {
            JOptionPane.showMessageDialog(this, "Cannot read the SMILES \"" + smiles
                    + "\"; the last valid molecule is used:\n" + lastGoodSmiles, "Sketch", JOptionPane.WARNING_MESSAGE);
            return Molecule.fromSmiles(lastGoodSmiles);
        }
    }
}
