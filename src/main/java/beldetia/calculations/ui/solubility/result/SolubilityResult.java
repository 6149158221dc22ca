/*
 * Holds one solubility prediction: the molecule, a table of solubility values and the intrinsic
 * solubility. The molecule is fixed at construction; the other two can be set later, and the
 * one-argument constructor leaves the table null and intrinsic at 0.0.
 */
package beldetia.calculations.ui.solubility.result;

import beldetia.struc.Molecule;

public final class SolubilityResult {

	private double[][] solubilities;
	private double intrinsic;
	private final Molecule molecule;

	public SolubilityResult(Molecule molecule) {
		this.molecule = molecule;
	}
	
	public SolubilityResult(Molecule molecule, double[][] solubilities, double intrinsic) {
		this.molecule = molecule;
		this.solubilities = solubilities;
		this.intrinsic = intrinsic;
	}

	public double[][] getSolubilities() {
		return solubilities;
	}

	public void setSolubilities(double[][] solubilities) {
		this.solubilities = solubilities;
	}
	
	public double getIntrinsic() {
		return intrinsic;
	}

	public void setIntrinsic(double intrinsic) {
		this.intrinsic = intrinsic;
	}
	
	public Molecule getMolecule() {
		return molecule;
	}
}
