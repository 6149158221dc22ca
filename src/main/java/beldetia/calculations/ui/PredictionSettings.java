package beldetia.calculations.ui;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeSupport;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

/**
 * Settings of a prediction window, kept in a property file with defaults in a class-path
 * resource. Changes are announced through the property change support.
 */
public abstract class PredictionSettings {

    private Properties properties;
    private final PropertyChangeSupport propertyChangeSupport = new PropertyChangeSupport(this);

    /**
     * @return the file the settings are saved to
     */
    public abstract File getPropertyFile();

    /**
     * @return the class-path resource that holds the default settings
     */
    public abstract String getDefaultPropertyFile();

    /**
     * Read on first use from the property file when it exists, else from the defaults.
     * @return the current settings
     */
    public Properties getProperties() {
        if (properties == null) {
            properties = new Properties();
            load(!getPropertyFile().exists());
        }
        return properties;
    }

    /**
     * @return the support that announces the changes of the settings
     */
    public PropertyChangeSupport getPropertyChangeSupport() {
        return propertyChangeSupport;
    }

    /**
     * Writes the settings to the property file, making its folder when needed.
     */
    public void save() {
        File file = getPropertyFile();
        file.getParentFile().mkdirs();
        try {
            OutputStream out = new FileOutputStream(file);
            try {
                getProperties().store(out, null);
            } finally {
                out.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reloads the default settings and announces it as a change with no property name.
     */
    public void restoreDefaultSettings() {
        getProperties().clear();
        load(true);
        propertyChangeSupport.firePropertyChange(new PropertyChangeEvent(this, null, null, null));
    }

    private void load(boolean defaults) {
        try {
            InputStream in = defaults ? PredictionSettings.class.getResourceAsStream(getDefaultPropertyFile())
                    : new FileInputStream(getPropertyFile());
            try {
                properties.load(in);
            } finally {
                in.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
