/*
 * Stand-in for the maker's calculation plug-in base (not available): what the plug-in stand-ins
 * share, a molecule and CDK 2.12 descriptors run on an aromatized copy of it.
 */
package beldetia.marvin.calculations;

import beldetia.marvin.plugin.PluginException;
import beldetia.struc.Molecule;

import org.openscience.cdk.interfaces.IAtomContainer;
import org.openscience.cdk.qsar.DescriptorValue;
import org.openscience.cdk.qsar.IMolecularDescriptor;

/**
 * A calculation on one molecule.
 */
public abstract class MoleculePlugin {

    protected Molecule molecule;

    /**
     * @param molecule the molecule to calculate for; it is not changed
     */
    public void setMolecule(Molecule molecule) {
        this.molecule = molecule;
    }

    /**
     * Calculates the results.
     * @throws PluginException if CDK cannot calculate them
     */
    public abstract void run() throws PluginException;

    /**
     * @return a copy of the molecule with its atom types and aromaticity perceived
     * @throws PluginException if the atom types cannot be perceived
     */
    protected Molecule aromatizedCopy() throws PluginException {
        Molecule copy = molecule.cloneMolecule();
        try {
            copy.aromatize();
        } catch (IllegalStateException e) {
            throw new PluginException(e.getCause());
        }
        return copy;
    }

    /**
     * @return the value of the descriptor for the container
     * @throws PluginException if the descriptor fails
     */
    protected static DescriptorValue calculate(IMolecularDescriptor descriptor, IAtomContainer container)
            throws PluginException {
        DescriptorValue value = descriptor.calculate(container);
        if (value.getException() != null) {
            throw new PluginException(value.getException());
        }
        return value;
    }
}
