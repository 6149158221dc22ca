/*
 * Stand-in for the maker's polarizability plug-in (not available): the mean molecular
 * polarizability, through CDK 2.12 Polarizability.
 */
package beldetia.marvin.calculations;

import beldetia.marvin.plugin.PluginException;
import beldetia.struc.Molecule;

import org.openscience.cdk.charges.Polarizability;

/**
 * Calculates the mean molecular polarizability of a molecule (Kang-Jhorn), in cubic angstroms.
 */
public class PolarizabilityPlugin extends MoleculePlugin {

    private double polarizability;

    /**
     * Calculates the polarizability.
     * @throws PluginException if CDK cannot perceive the atom types
     */
    public void run() throws PluginException {
        Molecule copy = aromatizedCopy();
        polarizability = new Polarizability().calculateKJMeanMolecularPolarizability(copy.getContainer());
    }

    /**
     * @return the mean molecular polarizability from the last run
     */
    public double getMolPolarizability() {
        return polarizability;
    }
}
