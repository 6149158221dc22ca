/*
 * Turns a molecule into a fixed vector of 17 descriptors for the linear solubility model, in the
 * same order as the coefficient list in SolubilityCoefficient. It works on a clone with explicit
 * hydrogens, runs a series of calculation plugins one after another, and adds ratios computed from
 * the atoms. A plugin failure, or a NullPointerException at any step, ends the calculation through
 * returnForError. Depending on forceData, that gives either a zero-filled full-length vector or an
 * empty one, and an empty vector makes the prediction NaN.
 */
package beldetia.calculations.solubility;

import beldetia.calculations.dipole.DipoleCalculator;
import beldetia.calculations.dipole.DipoleResult;
import beldetia.calculations.hydrogenize.Hydrogenize;
import beldetia.calculations.training.TrainingModel;
import beldetia.marvin.calculations.GeometryPlugin;
import beldetia.marvin.calculations.HBDAPlugin;
import beldetia.marvin.calculations.MSAPlugin;
import beldetia.marvin.calculations.PolarizabilityPlugin;
import beldetia.marvin.calculations.TopologyAnalyserPlugin;
import beldetia.marvin.calculations.logPPlugin;
import beldetia.marvin.plugin.PluginException;
import beldetia.struc.MolAtom;
import beldetia.struc.Molecule;

/**
 * This is the training model describing how the molecules are converted to descriptors for 
 * training of the model.
 */
public class SolubilityTrainingModel implements TrainingModel<Molecule> {

    /**
     * Must equal the number of descriptor slots filled below (indices 0 to 16). The coefficient
     * array holds one more entry, for the constant term.
     */
    public static final int DESCRIPTOR_COUNT = 17;

    /**
     *  {@inheritDoc}
     */
    @Override
    public double[] getDescriptors(Molecule data, boolean forceData) {
        // A molecule without atoms gets the error result without running any plugin.
        if (data.getAtomCount()==0) {
            return returnForError(forceData);
        }

        double[] descriptors = new double[DESCRIPTOR_COUNT];

        // Cloning keeps the added explicit hydrogens out of the caller's molecule. Every later
        // plugin and the heteroatom loop see the hydrogenated clone.
        data = data.cloneMolecule();
        Hydrogenize.convertImplicitHToExplicit(data);

        // A NullPointerException raised anywhere in the steps below gives the same error result as
        // a PluginException.
        try {
            // lipophilic descriptor
            try {
                logPPlugin logPP = new logPPlugin();
                logPP.setMolecule(data);
                logPP.run();
                descriptors[0] = logPP.getlogPTrue();
            } catch (PluginException e1) {
                return returnForError(forceData);
            }

            // mass
            descriptors[1] = data.getMass();

            // HBD and HBA descriptors
            HBDAPlugin hbda = new HBDAPlugin();
            hbda.setMolecule(data);
            try {
                hbda.run();
            } catch (PluginException e) {
                return returnForError(forceData);
            }
            descriptors[2] = hbda.getDonorAtomCount();
            descriptors[3] = hbda.getAcceptorAtomCount();

            // area descriptors
            MSAPlugin msa = new MSAPlugin();
            msa.setMolecule(data);
            // Type 1 is set for the polar and total accessible areas, then the same plugin is
            // rerun with type 0 for the van der Waals area. The getters are read right after each
            // run, before the setting changes.
            msa.setSurfaceAreaType(1);
            try {
                msa.run();
            } catch (PluginException e) {
                return returnForError(forceData);
            }
            descriptors[4] = msa.getASAPolar();
            descriptors[5] = msa.getASA();

            msa.setSurfaceAreaType(0);
            try {
                msa.run();
            } catch (PluginException e) {
                return returnForError(forceData);
            }
            descriptors[6] = msa.getVDWSA();

            // volume
            GeometryPlugin gp = new GeometryPlugin();
            gp.setMolecule(data);
            gp.setCalculateVolume(true);
            try {
                gp.run();
            } catch (PluginException e) {
                return returnForError(forceData);
            }
            descriptors[7] = gp.getVolume();

            // polarizability
            PolarizabilityPlugin pp = new PolarizabilityPlugin();
            pp.setMolecule(data);
            try {
                pp.run();
            } catch (PluginException e) {
                return returnForError(forceData);
            }
            descriptors[8] = pp.getMolPolarizability();

            // topological analysis descriptors
            TopologyAnalyserPlugin tap = new TopologyAnalyserPlugin();
            tap.setMolecule(data);
            try {
                tap.run();
            } catch (PluginException e) {
                return returnForError(forceData);
            }
            descriptors[9] = tap.getRotatableBondCount();
            descriptors[10] = tap.getAtomCount();
            descriptors[11] = tap.getBondCount();

            // heteroatom content
            MolAtom[] atoms = data.getAtomArray();
            for (MolAtom atom : atoms) {
                // Counts each atom that is neither hydrogen (1) nor carbon (6), so the explicit
                // hydrogens added above never count as heteroatoms.
                if (atom.getAtno() != 1 && atom.getAtno() != 6) {
                    descriptors[12]++;
                }
            }
            // Turns the count into a fraction of the topology atom count; for example, 3
            // heteroatoms among 12 atoms gives 0.25. The aromatic ratio on the next line is
            // divided the same way.
            descriptors[12] /= descriptors[10];
            // aromaticity ratio
            descriptors[13] = tap.getAromaticAtomCount() / descriptors[10];

            descriptors[14] = tap.getRingCount();
            descriptors[15] = tap.getAromaticRingCount();

            // The unit is set to eA before reading, so the dipole descriptor is always expressed
            // in that unit.
            DipoleCalculator dipCalc = new DipoleCalculator.Builder().build();
            DipoleResult dipoleResult = dipCalc.calculate(data);
            dipoleResult.setUnit(DipoleResult.Unit.eA);
            descriptors[16] = dipoleResult.getDipole();

            return descriptors;
        } catch (NullPointerException e) {
            return returnForError(forceData);
        }
    }

    /**
     * With forceData the caller gets a full-length vector of zeros. Otherwise it gets an empty
     * array, which SolubilityPredictionAlgorithm.predict turns into NaN.
     */
    private double[] returnForError(boolean forceData) {
        if (forceData) {
            return new double[DESCRIPTOR_COUNT];
        }
        return new double[0];
    }

}
