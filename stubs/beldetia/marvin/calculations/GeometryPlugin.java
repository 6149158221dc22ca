/*
 * Stand-in for the maker's geometry plug-in (not available): the molecular volume, through CDK
 * 2.12 VABCVolume.
 */
package beldetia.marvin.calculations;

import beldetia.marvin.plugin.PluginException;

import org.openscience.cdk.exception.CDKException;
import org.openscience.cdk.geometry.volume.VABCVolume;

/**
 * Calculates the van der Waals volume of a molecule, in cubic angstroms.
 */
public class GeometryPlugin extends MoleculePlugin {

    private boolean calculateVolume;
    private double volume;

    /**
     * @param calculate whether the next run calculates the volume
     */
    public void setCalculateVolume(boolean calculate) {
        this.calculateVolume = calculate;
    }

    /**
     * Calculates the volume, if asked for.
     * @throws PluginException if CDK cannot calculate it, for example for an unsupported element
     */
    public void run() throws PluginException {
        if (!calculateVolume) {
            return;
        }
        try {
            volume = VABCVolume.calculate(aromatizedCopy().getContainer());
        } catch (CDKException e) {
            throw new PluginException(e);
        }
    }

    /**
     * @return the volume from the last run
     */
    public double getVolume() {
        return volume;
    }
}
