package beldetia.calculations.solubility;

/**
 * Coefficients of the linear phys-chem solubility model.
 */
public class SolubilityCoefficient {

    // one coefficient per descriptor of SolubilityTrainingModel, followed by the constant term
    final static double[] PHYS_CHEM_COEFFICIENTS = {
        // logP
        -0.7297, 
        // mass
        0.0063, 
        // H-bond donor count
        -0.1777, 
        // H-bond acceptor count
        0.0014, 
        // ASA (polar)
        -0.0038, 
        // ASA
        0.0008, 
        // VDWSA
        -0.0084, 
        // volume
        0.0094, 
        // polarizability
        -0.2016, 
        // rotatable bonds
        -0.0519, 
        // atom count
        0.0731, 
        // bond count
        0.061, 
        // heteroatom ratio
        -0.5011, 
        // aromatic atom ratio
        0.5217, 
        // ring count
        -0.4472, 
        // aromatic ring count
        0.2053, 
        // dipole
        -0.044, 
        //const coeff
        -0.6044};
}
