/*
 * Stand-in for the maker's logP plug-in (not available): the octanol/water logP, through CDK 2.12
 * JPlogPDescriptor.
 */
package beldetia.marvin.calculations;

import beldetia.marvin.plugin.PluginException;
import beldetia.struc.Molecule;

import org.openscience.cdk.qsar.DescriptorValue;
import org.openscience.cdk.qsar.descriptors.molecular.JPlogPDescriptor;
import org.openscience.cdk.qsar.result.DoubleResult;

/**
 * Calculates the logP of a molecule.
 */
public class logPPlugin {

    private Molecule molecule;
    private double logP;

    /**
     * @param molecule the molecule to calculate for; it is not changed
     */
    public void setMolecule(Molecule molecule) {
        this.molecule = molecule;
    }

    /**
     * Calculates the logP.
     * @throws PluginException if CDK cannot calculate it
     */
    public void run() throws PluginException {
        Molecule copy = molecule.cloneMolecule();
        try {
            copy.aromatize();
        } catch (IllegalStateException e) {
            throw new PluginException(e.getCause());
        }
        DescriptorValue value = new JPlogPDescriptor().calculate(copy.getContainer());
        if (value.getException() != null) {
            throw new PluginException(value.getException());
        }
        logP = ((DoubleResult) value.getValue()).doubleValue();
    }

    /**
     * @return the logP of the last run
     */
    public double getlogPTrue() {
        return logP;
    }
}
