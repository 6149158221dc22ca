/*
 * Round-trips the solubility settings through their property file and checks that restoring the
 * defaults announces a single change with no property name and puts mol/l back as the unit.
 */
package beldetia.calculations.ui.solubility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import beldetia.calculations.solubility.SolubilityCalculator.Unit;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;

public class SolubilityPredictionSettingsTest {

    @After
    public void deleteSettingsFile() {
        // Needed because getProperties reads this file whenever it exists, so a saved mg/l would
        // otherwise become the starting unit of later tests.
        new SolubilityPredictionSettings().getPropertyFile().delete();
    }

    @Test
    public void savedSettingsAreReadBackAndDefaultsRestored() {
        SolubilityPredictionSettings settings = new SolubilityPredictionSettings();
        assertEquals(Unit.MOL_PER_L, settings.getUnit());
        settings.setUnit(Unit.MG_PER_L);
        settings.save();
        // A new instance has no Properties loaded yet, so it reads the saved file, showing that
        // save wrote the unit.
        assertEquals(Unit.MG_PER_L, new SolubilityPredictionSettings().getUnit());

        final List<PropertyChangeEvent> events = new ArrayList<PropertyChangeEvent>();
        settings.getPropertyChangeSupport().addPropertyChangeListener(new PropertyChangeListener() {
            public void propertyChange(PropertyChangeEvent evt) {
                events.add(evt);
            }
        });
        settings.restoreDefaultSettings();
        // Exactly one event, with a null name, marking that any setting may have changed.
        assertEquals(1, events.size());
        assertNull(events.get(0).getPropertyName());
        assertEquals(Unit.MOL_PER_L, settings.getUnit());
    }
}
