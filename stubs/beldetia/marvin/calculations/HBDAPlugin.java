/*
 * Stand-in for the maker's H-bond donor/acceptor plug-in (not available): the donor and acceptor
 * atom counts, through CDK 2.12 HBondDonorCountDescriptor and HBondAcceptorCountDescriptor.
 */
package beldetia.marvin.calculations;

import beldetia.marvin.plugin.PluginException;
import beldetia.struc.Molecule;

import org.openscience.cdk.qsar.IMolecularDescriptor;
import org.openscience.cdk.qsar.descriptors.molecular.HBondAcceptorCountDescriptor;
import org.openscience.cdk.qsar.descriptors.molecular.HBondDonorCountDescriptor;
import org.openscience.cdk.qsar.result.IntegerResult;

/**
 * Counts the hydrogen bond donor and acceptor atoms of a molecule.
 */
public class HBDAPlugin extends MoleculePlugin {

    private int donorCount;
    private int acceptorCount;

    /**
     * Counts the donor and acceptor atoms.
     * @throws PluginException if CDK cannot count them
     */
    public void run() throws PluginException {
        Molecule copy = aromatizedCopy();
        donorCount = count(new HBondDonorCountDescriptor(), copy);
        acceptorCount = count(new HBondAcceptorCountDescriptor(), copy);
    }

    /**
     * @return the number of hydrogen bond donor atoms found by the last run
     */
    public int getDonorAtomCount() {
        return donorCount;
    }

    /**
     * @return the number of hydrogen bond acceptor atoms found by the last run
     */
    public int getAcceptorAtomCount() {
        return acceptorCount;
    }

    private static int count(IMolecularDescriptor descriptor, Molecule copy) throws PluginException {
        return ((IntegerResult) calculate(descriptor, copy.getContainer()).getValue()).intValue();
    }
}
