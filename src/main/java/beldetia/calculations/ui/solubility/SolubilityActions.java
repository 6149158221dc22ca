/*
 * Builds the Swing actions for the result window's menus. Each action is created once, on first
 * request, and then cached. Its handler either forwards to the prediction or writes a unit into
 * the shared settings. The two unit actions carry a selected flag that reloadSettings copies from
 * the settings, so radio items bound to them show the stored unit.
 */
package beldetia.calculations.ui.solubility;

import beldetia.calculations.solubility.SolubilityCalculator.Unit;
import beldetia.calculations.ui.nmr.NMRPrediction;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ImageIcon;

public class SolubilityActions {

	/**
	 * Shared with the prediction and its calculator display; the unit actions write to it.
	 */
	private final SolubilityPredictionSettings settings;
	private final SolubilityPrediction prediction;

    private Action exportPDF;
    private Action restoreDefaultSettings;
    private Action help;
    private Action exit;

    private Action setMolUnit;
    private Action setMgUnit;

    public SolubilityActions(SolubilityPredictionSettings settings, SolubilityPrediction prediction) {
		this.settings = settings;
		this.prediction = prediction;
        // Calls the two unit getters, so both unit actions exist and carry the stored selection
        // before any menu item is bound to them.
        reloadSettings();
	}


    /**
     * With a stored unit of MG_PER_L, the mg action becomes selected and the mol action
     * unselected; exactly one is selected, because getUnit returns one of these two units.
     */
    public final void reloadSettings() {
        getSetMgUnit().putValue(Action.SELECTED_KEY, settings.getUnit()==Unit.MG_PER_L);
        getSetMolUnit().putValue(Action.SELECTED_KEY, settings.getUnit()==Unit.MOL_PER_L);
    }

    /**
	 * @return the exportPDF
	 */
	public Action getExportPDF() {
		if (exportPDF == null) {
			exportPDF = new AbstractAction("Export to PDF") {

				public void actionPerformed(ActionEvent e) {
					prediction.exportPDF();
				}
			};
			// Both icons are loaded as class resources; buttons use the large one and menu items
			// use the small one.
			exportPDF.putValue(Action.LARGE_ICON_KEY, new ImageIcon(NMRPrediction.class.
				getResource("/beldetia/icons/marvin/calculations/nmr/nmr_pdf_24.png")));
			exportPDF.putValue(Action.SMALL_ICON, new ImageIcon(NMRPrediction.class.
				getResource("/beldetia/icons/marvin/calculations/nmr/nmr_pdf_16.png")));
		}
		return exportPDF;
	}


	/**
	 * @return the exit
	 */
	public Action getExit() {
		if (exit == null) {
			exit = new AbstractAction("Exit") {

				public void actionPerformed(ActionEvent e) {
					prediction.exit();
				}
			};
			exit.putValue(Action.LARGE_ICON_KEY, new ImageIcon(NMRPrediction.class.
				getResource("/beldetia/icons/marvin/calculations/nmr/nmr_close_app_16.png")));
			exit.putValue(Action.SMALL_ICON, new ImageIcon(NMRPrediction.class.
				getResource("/beldetia/icons/marvin/calculations/nmr/nmr_close_app_16.png")));
		}
		return exit;
	}

	/**
	 * @return the help
	 */
	public Action getShowHelp() {
		if (help == null) {
			help = new AbstractAction("Help") {

				public void actionPerformed(ActionEvent e) {
					prediction.showHelp();
				}
			};
		}
		return help;
	}

	/**
	 * @return the restoreDefaultSettings
	 */
	public Action getRestoreDefaultSettings() {
		if (restoreDefaultSettings == null) {
			restoreDefaultSettings = new AbstractAction("Restore default settings") {

				public void actionPerformed(ActionEvent e) {
					prediction.restoreDefaultSettings();
				}
			};
		}
		return restoreDefaultSettings;
	}

    /**
     * The item shows the unit's toString; choosing it only stores the unit, and the recalculation
     * follows from the settings listener registered by the prediction.
     */
    public Action getSetMolUnit() {
        if (setMolUnit == null) {
            setMolUnit = new AbstractAction(Unit.MOL_PER_L.toString()) {

                public void actionPerformed(ActionEvent e) {
                    settings.setUnit(Unit.MOL_PER_L);
                }
            };
        }
        return setMolUnit;
    }


    public Action getSetMgUnit() {
        if (setMgUnit == null) {
            setMgUnit = new AbstractAction(Unit.MG_PER_L.toString()) {

                public void actionPerformed(ActionEvent e) {
                    settings.setUnit(Unit.MG_PER_L);
                }
            };
        }
        return setMgUnit;
    }
}
