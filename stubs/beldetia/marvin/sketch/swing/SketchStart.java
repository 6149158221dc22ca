/*
 * Stand-in for the host sketcher's start class (not available): a window with a SketchPanel and
 * the host's menu entry for the solubility plug-in, here a button.
 */
package beldetia.marvin.sketch.swing;

import beldetia.calculations.ui.solubility.SolubilityPrediction;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

/**
 * Starts the sketch window.
 */
public class SketchStart {

    private static final String DEFAULT_SMILES = "OC(=O)c1ccccc1";

    /**
     * @param args optionally the SMILES of the first molecule; benzoic acid if none
     */
    public static void main(final String[] args) {
        SwingUtilities.invokeLater(new Runnable() {

            public void run() {
                final SketchPanel pane = new SketchPanel(args.length > 0 ? args[0] : DEFAULT_SMILES);
                final SolubilityPrediction prediction = new SolubilityPrediction(pane);
                JButton predictButton = new JButton("Predict solubility");
                predictButton.addActionListener(new ActionListener() {

                    public void actionPerformed(ActionEvent e) {
                        prediction.predict(pane.getMol());
                    }
                });
                JFrame frame = new JFrame("Sketch");
                frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
                frame.add(pane, BorderLayout.CENTER);
                frame.add(predictButton, BorderLayout.SOUTH);
                frame.pack();
                frame.setLocationRelativeTo(null);
                frame.setVisible(true);
            }
        });
    }
}
