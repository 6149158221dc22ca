/*
 * Stand-in for the maker's logP plug-in (not available): the octanol/water logP, through CDK 2.12
 * JPlogPDescriptor.
 */
package beldetia.marvin.calculations;

import beldetia.marvin.plugin.PluginException;
import beldetia.struc.Molecule;

import org.openscience.cdk.qsar.descriptors.molecular.JPlogPDescriptor;
import org.openscience.cdk.qsar.result.DoubleResult;

/**
 * Calculates the logP of a molecule.
 */
public class logPPlugin extends MoleculePlugin {

    private double logP;

    /**
     * Calculates the logP.
     * @throws PluginException if CDK cannot calculate it
     */
    public void run() throws PluginException {
        Molecule copy = aromatizedCopy();
        logP = ((DoubleResult) calculate(new JPlogPDescriptor(), copy.getContainer()).getValue()).doubleValue();
    }

    /**
     * @return the logP of the last run
     */
    public double getlogPTrue() {
        return logP;
    }
}
