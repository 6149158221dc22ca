/*
 * Runs a solubility calculation for one molecule on a background thread, and shows a modal
 * progress dialog with a Cancel button if the run outlasts a short delay. start launches two
 * threads: one waits and then asks the event thread to show the dialog only if the run is still
 * going. The other applies the settings, computes, switches the run mode off, hides the dialog and
 * hands the result to the prediction. The volatile runMode and canceled flags are the state the
 * threads share, and cancelling stops only the delivery of the result, not the computation.
 */
package beldetia.calculations.ui.solubility;

import beldetia.calculations.solubility.SolubilityCalculator;
import beldetia.license.LicenseException;
import beldetia.marvin.sketch.swing.SketchPanel;
import beldetia.struc.Molecule;

import java.awt.Container;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;

public class SolubilityCalculatorDisplay {
    private static final String DIALOG_TITLE = "Solubility Prediction";

    protected JPanel mainPanel = null;
    protected JProgressBar progressBar = null;
    protected JButton closeButton = null;
    protected ProgressDialog dialog = null;
    protected final SketchPanel sketch;
    /**
     * True from start until the calculation finishes; the event thread reads it to decide whether
     * to show the dialog and whether closing it counts as a cancel.
     */
    protected volatile boolean runMode = true;
    /**
     * Set by the Cancel button, or by closing the dialog while running; calculate checks it once,
     * after computing and before delivering the result.
     */
    protected volatile boolean canceled = false;

    protected static final int PROGRESS_CHECK_DELAY = 2000; // in millisec
    protected static final int PROGRESS_CHECK_INTERVAL = 500; // in millisec

    protected Runnable dialogDisplayerRunnable = null;
    private final SolubilityCalculator calculator;
    private final SolubilityPrediction prediction;
    private final SolubilityPredictionSettings settings;

    private static final double MIN_PH = 0.0;
    private static final double MAX_PH = 14.0;
    private static final double STEP = 0.1;


    public SolubilityCalculatorDisplay(SketchPanel sketch, SolubilityPrediction prediction, SolubilityPredictionSettings settings) {
        this.sketch = sketch;
        this.settings = settings;
        calculator = new SolubilityCalculator();
        this.prediction = prediction;
    }

    public synchronized void start(final Molecule molecule) {
        // Reset on each start, so a cancel from an earlier run does not suppress this one.
        canceled = false;
        setRunMode(true);

        (new Thread(getDialogDisplayerRunnable())).start();
        (new Thread(getCalculatorRunnable(molecule))).start();
    }

    private Runnable getCalculatorRunnable(final Molecule molecule) {
        return new Runnable() {
            public void run() {
                calculate(molecule);
            }
        };
    }

    /**
     * Besides the flag, this switches the button label between Cancel and Close and hides the
     * progress bar once the run ends.
     */
    protected void setRunMode(boolean runMode) {
        this.runMode = runMode;
        getCloseButton().setText(runMode ? "Cancel" : "Close");
        getProgressBar().setVisible(runMode);
    }

    protected synchronized void stop() {
        hideDialog();
    }

    protected Runnable getDialogDisplayerRunnable() {
        if (dialogDisplayerRunnable == null) {
            dialogDisplayerRunnable =
                new Runnable() {
                    public void run() {
                        // The delay is taken while holding this object's monitor, so the
                        // synchronized start and stop wait for it to pass.
                        synchronized (SolubilityCalculatorDisplay.this) {
                            try {
                                Thread.sleep(PROGRESS_CHECK_DELAY);
                            }
                            catch (InterruptedException e) {
                                // sleep canceled
                            }
                        }
                        // Shown on the event thread, so no monitor is held while the modal
                        // dialog is up, and only while the calculation still runs.
                        SwingUtilities.invokeLater(new Runnable() {
                            public void run() {
                                // If the calculation finished within the delay, for example after
                                // 1.2 s of the 2 s, runMode is already false and no dialog
                                // appears.
                                if (runMode) {
                                    getDialog().setVisible(true);
                                }
                            }
                        });
                    }
                };
        }
        return dialogDisplayerRunnable;
    }

    protected void hideDialog() {
        if (dialog != null) {
            dialog.setVisible(false);
            // Disposing fires windowClosed; clearing the reference makes the next getDialog build
            // a fresh dialog.
            dialog.dispose();
            dialog = null;
        }
    }

    protected String getDialogTitle() {
        return DIALOG_TITLE;
    }

    /**
     * Built lazily, parented to the window that holds the sketch and centred on it; because it is
     * modal, setVisible(true) blocks its caller until the dialog is hidden.
     */
    protected JDialog getDialog() {
        if (dialog == null) {
            Window ancestor = SwingUtilities.getWindowAncestor(sketch);
            dialog = new ProgressDialog(ancestor, getDialogTitle());
            dialog.setContentPane(getMainPanel());
            dialog.forcePack();
            dialog.setLocationRelativeTo(SwingUtilities.getWindowAncestor(sketch));
            dialog.setModal(true);
            dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
            dialog.addWindowListener(
                new WindowAdapter() {
                    // closing the dialog cancels a running calculation
                    public void windowClosed(WindowEvent e) {
                        // Also reached when hideDialog disposes the dialog; calculate turns
                        // runMode off first, so a normal finish is not taken as a cancel.
                        if (runMode) {
                            canceled = true;
                        }
                    }
                });
        }
        return dialog;
    }

    protected JPanel getMainPanel() {
        if (mainPanel == null) {
            mainPanel = new JPanel();
            mainPanel.setLayout(new BoxLayout(mainPanel, BoxLayout.Y_AXIS));
            mainPanel.add(getProgressBar());
            mainPanel.add(Box.createVerticalStrut(10));
            mainPanel.add(getCloseButton());

            mainPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        }
        return mainPanel;
    }

    protected JProgressBar getProgressBar() {
        if (progressBar == null) {
            // Nothing in this class changes the value after it is set to 0; only the bar's
            // visibility follows the run mode.
            progressBar = new JProgressBar(0, 100);
            progressBar.setValue(0);
            progressBar.setAlignmentX(Container.CENTER_ALIGNMENT);
            progressBar.setStringPainted(true);
        }
        return progressBar;
    }

    protected JButton getCloseButton() {
        if (closeButton == null) {
            closeButton = new JButton(
                new AbstractAction() {
                    public void actionPerformed(ActionEvent e) {
                        // Clicked while running, the button cancels; clicked afterwards, it only
                        // closes. stop already hides the dialog, so the second hideDialog finds it
                        // null and does nothing.
                        if (runMode) {
                            canceled = true;
                        }
                        stop();
                        hideDialog();
                    }
                });
            closeButton.setAlignmentX(Container.CENTER_ALIGNMENT);
        }
        return closeButton;
    }

    public boolean isCanceled() {
        return canceled;
    }

    static class ProgressDialog extends JDialog {

        public ProgressDialog(Window ancestor, String dialogTitle) {
            super(ancestor);
            setTitle(dialogTitle);
        }

        public void forcePack() {
            super.pack();
        }
    }

    /**
     * Runs on the calculation thread. Settings are applied before each run, so a unit change takes
     * effect on the next calculation. A refused molecule gives no curve. A result is delivered only
     * if not canceled. A license failure shows an error dialog and returns false; other exceptions
     * are not caught here.
     */
    private boolean calculate(Molecule molecule) {
        try {
            settings.applySettings(calculator);
            boolean accepted = calculator.setMolecule(molecule);
            // A refused molecule leaves the intrinsic solubility at 0 and the curve null, which
            // the prediction turns into a warning instead of a result.
            double intrinsicSolubility = accepted ? calculator.calculateIntrinsicSolubility() : 0;
            // The curve spans pH 0 to 14 in steps of 0.1.
            double[][] solubility = accepted ? calculator.calculatePHDependentSolubility(MIN_PH, MAX_PH, STEP) : null;
            // Run mode goes off before the dialog is hidden, so the windowClosed listener does not
            // mark this run as canceled.
            setRunMode(false);
            hideDialog();
            if (!isCanceled()) {
                prediction.displayResult(solubility, intrinsicSolubility, molecule);
            }
            return true;
        } catch (LicenseException exception) {
            JOptionPane.showMessageDialog( sketch, exception.getLocalizedMessage(), "License error",
                    JOptionPane.ERROR_MESSAGE);
            return false;
        }
    }
}
