/*
 * Ties the solubility tool together by owning the settings, the actions, the calculator display
 * and the result view, and by opening a result window with File, Options and Help menus. A
 * prediction starts in predict, which remembers the molecule and hands it to the calculator
 * display; that display calls displayResult back when the run finishes. A unit change in the
 * settings, or a molecule update signalled by the result view, runs the prediction again, the
 * latter on a clone of the sketch's current molecule. The window is built on the first successful
 * result, and closing it saves the settings.
 */
package beldetia.calculations.ui.solubility;

import beldetia.calculations.ui.nmr.report.ReportPageFormatAccessory;
import beldetia.calculations.ui.solubility.result.SolubilityResult;
import beldetia.calculations.ui.solubility.result.SolubilityResultView;
import beldetia.edu.stanford.ejalbert.BrowserLauncher;
import beldetia.marvin.sketch.swing.SketchPanel;
import beldetia.struc.Molecule;

import com.lowagie.text.PageSize;
import com.lowagie.text.Rectangle;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.io.IOException;

import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JOptionPane;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.filechooser.FileFilter;

public class SolubilityPrediction {

    private static final String HELP_URL = "";

    private final SketchPanel pane;
    private final SolubilityActions actions;
    private final SolubilityCalculatorDisplay calculator;
    private final SolubilityPredictionSettings settings;
    private final SolubilityResultView resultView;
    private JFrame solubilityFrame;
    private JFileChooser pdfFileChooser;
    /**
     * Page size and keep-view flag for the next export; they start as A4 and false and change only
     * through the file chooser's page format accessory.
     */
    private Rectangle reportPageSize = PageSize.A4;
    private boolean keepViewInReport = false;
    private JMenu unitMenu;
    /**
     * The molecule that a unit change predicts again.
     */
    private Molecule lastMolecule;

    public SolubilityPrediction(final SketchPanel pane) {
        this.pane = pane;
        settings = new SolubilityPredictionSettings();
        // The settings are created first because the actions, the calculator display and the
        // result view all share this one instance.
        actions = new SolubilityActions(settings, this);
        calculator = new SolubilityCalculatorDisplay(pane, this, settings);
        resultView = new SolubilityResultView(settings);
        resultView.addPropertyChangeListener(new PropertyChangeListener() {

            public void propertyChange(PropertyChangeEvent evt) {
                if (evt.getPropertyName().equals(SolubilityResultView.PROPERTY_KEY_MOLECULE_UPDATE)) {
                    updateMolecule();
                }
            }
        });
        settings.getPropertyChangeSupport().addPropertyChangeListener(new PropertyChangeListener() {

            public void propertyChange(final PropertyChangeEvent evt) {
                // A null property name, which PropertyChangeSupport uses for a change of
                // unspecified properties, also triggers a rerun. Choosing the unit already in use
                // fires nothing, since PropertyChangeSupport skips events whose old and new values
                // are equal.
                if (evt.getPropertyName() == null || evt.getPropertyName().equals(SolubilityPredictionSettings.PROPERTY_KEY_UNIT)) {
                    predict(lastMolecule);
                }
            }
        });

    }

    public void predict(final Molecule molecule) {
        lastMolecule = molecule;
        calculator.start(molecule);
    }

    /**
     * Predicts the molecule now in the sketch; it becomes lastMolecule.
     */
    public void updateMolecule() {
        predict(pane.getMol().cloneMoleculeWithDocument());
    }

    public void displayResult(double[][] solubilities, final double intrinsicSolubility, Molecule molecule) {
        // A null or empty curve, as from a refused molecule, gives a warning and leaves any
        // earlier result window as it was.
        if (solubilities == null || solubilities.length == 0) {
            JOptionPane.showMessageDialog(pane, "Solubility prediction for this molecue is not possible!", "Error", JOptionPane.WARNING_MESSAGE);
        } else {
            resultView.
                    setSolubility(new SolubilityResult(molecule, solubilities, intrinsicSolubility));
            getFrame().setVisible(true);
        }
    }

    private JFrame getFrame() {
        if (solubilityFrame == null) {
            solubilityFrame = new JFrame( "Solubility Prediction (BETA)");
            // Opens at 1024 by 768 and cannot be shrunk below 800 by 600.
            solubilityFrame.setSize(1024, 768);
            solubilityFrame.setMinimumSize(new Dimension(800, 600));
            solubilityFrame.setLayout(new BorderLayout());
            solubilityFrame.setJMenuBar(getMenuBar());
            solubilityFrame.setIconImage(new ImageIcon(SolubilityPrediction.class.getResource("/beldetia/icons/marvin/calculations/nmr/nmr_16.png")).getImage());
            solubilityFrame.add(resultView, BorderLayout.CENTER);
            solubilityFrame.addWindowListener(new WindowAdapter() {

                @Override
                public void windowClosing(WindowEvent e) {
					// JFrame's default close operation then hides the window, so the next result
					// reuses the same frame.
					settings.save();
                }
            });
        }
        return solubilityFrame;
    }

    private JFileChooser getPDFFileChooser() {
        if (pdfFileChooser == null) {
            pdfFileChooser = new JFileChooser();
            pdfFileChooser.setFileFilter(new FileFilter() {

                public String getDescription() {
                    return "Portable Document Format files (*.pdf)";
                }

                public boolean accept(File f) {
                    if (f.isDirectory()) {
                        return true;
                    }
                    String filename = f.getName();
                    // Directories pass so the user can navigate; files match only on a lower-case
                    // ".pdf" ending.
                    return filename.endsWith(".pdf");
                }
            });

            // The page format accessory selects the page format of the
            // exported report and is added to the export file chooser.
            final ReportPageFormatAccessory pageFormatAccessory = new ReportPageFormatAccessory(pdfFileChooser);
            pdfFileChooser.setAccessory(pageFormatAccessory);
            pageFormatAccessory.addPropertyChangeListener(new PropertyChangeListener() {

                public void propertyChange(PropertyChangeEvent evt) {
                    if (evt.getPropertyName().equals("pageSize")) {
                        reportPageSize = ((ReportPageFormatAccessory.PageInfo) evt.getNewValue()).getSize();
                    }
                    if (evt.getPropertyName().equals("keepView")) {
                        keepViewInReport = (Boolean) evt.getNewValue();
                    }
                }
            });
        }
        return pdfFileChooser;
    }

    public void exportPDF() {
        getPDFFileChooser().setDialogTitle("Export prediction");
        // Only approval leads to an export; a cancel or an error from the chooser leaves the
        // switch without action.
        int result = getPDFFileChooser().showSaveDialog(solubilityFrame);
        switch (result) {
            case JFileChooser.APPROVE_OPTION:
                String path = getPDFFileChooser().getSelectedFile().getAbsolutePath();
                // A name such as "report" becomes "report.pdf"; like the filter, the check is
                // case-sensitive.
                if (!path.endsWith(".pdf")) {
                    path = path.concat(".pdf");
                }

                File target = new File(path);
                boolean save = true;
                if (target.exists()) {
                    int action = JOptionPane.showConfirmDialog(solubilityFrame, "The target file exists already! Do you want to override?", "Export error", JOptionPane.YES_NO_OPTION);
                    // Any answer but Yes, including closing the confirmation, skips the export.
                    if (action != JOptionPane.YES_OPTION) {
                        save = false;
                    }
                }
                if (save) {
                    try {
                        // Uses the page size and keep-view flag last chosen in the accessory.
                        resultView.exportPDF(target.getAbsolutePath(), reportPageSize, keepViewInReport);
                    } catch (IOException e) {
                        JOptionPane.showMessageDialog(solubilityFrame, "The report could not be written: " + e.getMessage(), "Export error", JOptionPane.ERROR_MESSAGE);
                    }
                }
        }
    }

    public void exit() {
        solubilityFrame.setVisible(false);
    }

    public void restoreDefaultSettings() {
        settings.restoreDefaultSettings();
        // Resyncs the unit actions' selected flags, so the radio items show the restored unit.
        actions.reloadSettings();
    }

    private JMenuBar getMenuBar() {
        JMenuBar result = new JMenuBar();
        result.add(getFileMenu());
        result.add(getOptionsMenu());
        result.add(getHelpMenu());
        return result;
    }

    private JMenu getFileMenu() {
        JMenu result = new JMenu("File");
        result.setMnemonic('f');

        result.add(actions.getExportPDF());
        result.add(actions.getExit());
        return result;
    }

    private JMenu getUnitMenu() {
        // Cached so the radio items and their button group are created once; the group keeps one
        // of the two selected, and each item follows its action's selected flag.
        if (unitMenu == null) {
            unitMenu = new JMenu("Measurement Unit");
            final ButtonGroup itemGroup = new ButtonGroup();
            final JRadioButtonMenuItem molItem = new JRadioButtonMenuItem(actions.getSetMolUnit());
            final JRadioButtonMenuItem mgItem = new JRadioButtonMenuItem(actions.getSetMgUnit());
            itemGroup.add(molItem);
            itemGroup.add(mgItem);
            unitMenu.add(molItem);
            unitMenu.add(mgItem);
        }
        return unitMenu;
    }

    private JMenu getOptionsMenu() {
        JMenu result = new JMenu("Options");
        result.setMnemonic('o');
        result.add(getUnitMenu());
        result.add(actions.getRestoreDefaultSettings());
        return result;
    }

    private JMenu getHelpMenu() {
        JMenu result = new JMenu("Help");
        result.setMnemonic('h');
        result.add(actions.getShowHelp());
        return result;
    }

    public void showHelp() {
        try {
            // A failure to launch the browser is printed and otherwise ignored.
            BrowserLauncher.openURL(HELP_URL);
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }
}
