/*
 * Stores the solubility prediction settings, here only the measurement unit, as a string property,
 * and copies that unit to a calculator before each run. setUnit fires a change event on the
 * inherited property support, so listeners can run the prediction again.
 */
package beldetia.calculations.ui.solubility;

import beldetia.calculations.solubility.SolubilityCalculator;
import beldetia.calculations.solubility.SolubilityCalculator.Unit;
import beldetia.calculations.ui.PredictionSettings;
import beldetia.util.DotfileUtil;

import java.io.File;

public class SolubilityPredictionSettings extends PredictionSettings {

    /**
     * The user's file comes from a dot-file path, while the bundled defaults are a class-path
     * resource.
     */
    private static final File PROPERTY_FILE = DotfileUtil.getDotFile("/calculations/solubility/solubility.properties");
    private static final String DEFAULT_PROPERTY_PATH = "/beldetia/calculations/ui/solubility/solubility.properties";

    @Override
    public File getPropertyFile() {
        return PROPERTY_FILE;
    }

    @Override
    public String getDefaultPropertyFile() {
        return DEFAULT_PROPERTY_PATH;
    }

    public static final String PROPERTY_KEY_UNIT = "measurementUnit";

    public Unit getUnit() {
        if (getProperties().getProperty(PROPERTY_KEY_UNIT) == null) {
            return Unit.MOL_PER_L;
        } else {
            // Only the mg code selects MG_PER_L; any other stored value, like a missing one, means
            // MOL_PER_L.
            return getProperties().getProperty(PROPERTY_KEY_UNIT).equals(getValueOf(Unit.MG_PER_L)) ? Unit.MG_PER_L : Unit.MOL_PER_L;
        }
    }

    public void setUnit(Unit unit) {
        // The old unit is read before the write, so the event carries both units.
        Unit old = getUnit();
        getProperties().setProperty(PROPERTY_KEY_UNIT, getValueOf(unit));
        getPropertyChangeSupport().
                firePropertyChange(PROPERTY_KEY_UNIT, old, unit);
    }

    public void applySettings(SolubilityCalculator calculator) {
        calculator.setUnit(getUnit());
    }

    /**
     * Maps each unit to the short code stored in the properties.
     */
    private static String getValueOf(final Unit unit) {
        String result = null;
        switch (unit) {
            case MG_PER_L:
                result = "MG";
                break;
            case MOL_PER_L:
                result = "MOL";
                break;
        }
        return result;
    }
}
