package beldetia.calculations.solubility;

import beldetia.marvin.calculations.pKaPlugin;
import beldetia.marvin.plugin.PluginException;
import beldetia.struc.Molecule;

/**
 * Caches the intrinsic solubility of one molecule. isValid marks the cached value as current for
 * mol and unit, and every calculation reuses it.
 */
public class SolubilityCalculator {

    public enum Unit {
        MOL_PER_L, MG_PER_L;
        
        @Override
        public String toString() {
            if (this.equals(MOL_PER_L)) {
                return "mol/l";
            } else {
                return "mg/l";
            }
        }
    }

    public enum Category {
        LOW {
            @Override
            public String toString() {
                return "Low (lower than 10 mg/l).";
            }
        }, 
        MODERATE {
            @Override
            public String toString() {
                return "Moderate (between 10 and 60 mg/l).";
            }
        }, 
        HIGH {
            @Override
            public String toString() {
                return "High (higher than 60 mg/l).";
            }
        }
    };

    private Molecule mol;
    private Unit unit = Unit.MOL_PER_L;
    private boolean isValid = false;
    private SolubilityPredictor predictor = SolubilityPredictorFactory.createSolubilityPredictor();
    private double intrinsicSolubility;

    /**
     * The calculated intrinsic solubility of the molecule in log(mol/l) or log(mg/l)
     * depending on the unit set.
     * @return the intrinsic solubility
     */
    public double calculateIntrinsicSolubility() {
        if (!isValid) {
            intrinsicSolubility = predictor.predict(mol);
            // Converts log(mol/l) to log(mg/l) by adding log10(1000 * molar mass). For a mass of
            // 180 this adds log10(180000), about 5.26.
            if (unit.equals(Unit.MG_PER_L)) {
                intrinsicSolubility += Math.log10(1000 * mol.getMass());
            }
            isValid = true;
        }

        return intrinsicSolubility;
    }

    /**
     * The calculated solubility of the molecule at the given pH in log(mol/l) or log(mg/l)
     * depending on the unit set.
     * @param pH the pH to compute the value for
     * @return the calculated solubility
     */
    public double calculatePHDependentSolubility(double pH) {
        if (!isValid) {
            calculateIntrinsicSolubility();
        }

        double alphaH = computeAlphaH(pH);
        
        // Adding log10(alphaH) scales the intrinsic value by the ratio of all microspecies to the
        // neutral ones.
        return intrinsicSolubility + Math.log10(alphaH);
    }
    
    /**
     * Calculates the pH dependent solubility in the [phLower, phUpper] interval.
     * @param pHLower the lower boundary of the pH interval
     * @param pHUpper the upper boundary of the pH interval
     * @param pHStep the pH step by which the pH values are calculated 
     * @return an array of 2 each containing the pH value of the calculation and the solubility value at the pH (see {@link SolubilityCalculator#calculatePHDependentSolubility(double)})
     */
    public double[][] calculatePHDependentSolubility(double pHLower, double pHUpper, double pHStep) {
        if (!isValid) {
            calculateIntrinsicSolubility();
        }
        
        // Truncation plus one includes pHLower. For example, 0 to 14 with step 0.5 gives 29
        // points. pH grows by repeated addition, so later values can differ slightly from pHLower
        // + i * pHStep.
        int length = (int)((pHUpper - pHLower) / pHStep) + 1;
        double[][] values = new double[length][2];
        
        double pH = pHLower;
        for (int i = 0; i < length; i++) {
            values[i][0] = pH;
            double alphaH = computeAlphaH(pH);
            values[i][1] = intrinsicSolubility + Math.log10(alphaH);
            pH += pHStep;
        }
        
        return values;
    }

    /**
     * Returns the current molecule
     * @return the current molecule
     */
    public Molecule getMolecule() {
        return mol;
    }

    /**
     * Sets the molecule for the calculation. 
     * @param molecule the molecule to calulate the values for
     * @return true if the molecule validated
     */
    public boolean setMolecule(Molecule molecule) {
        // A molecule without atoms is rejected, and the previous molecule and cached value stay in
        // place.
        if (molecule.getAtomCount() > 0) {
            mol = molecule.cloneMolecule();
            mol.aromatize();
            mol.expandSgroups();
            // Forces the next calculation to predict again for the new molecule.
            isValid = false;
            return true;
        }
        return false;
    }

    /**
     * Returns the current unit
     * @return the current unit
     */
    public Unit getUnit() {
        return unit;
    }

    /**
     * Sets the unit for the returned value
     * @param unit the unit to be set
     */
    public void setUnit(Unit unit) {
        // Without a cached value only the unit changes, and the conversion happens at the next
        // prediction. Otherwise the cached log value is shifted by log10(1000 * mass), so no new
        // prediction is needed.
        if (!isValid || unit.equals(this.unit)) {
            this.unit = unit;
        } else {
            if (unit.equals(Unit.MG_PER_L)) {
                intrinsicSolubility += Math.log10(1000 * mol.getMass());
            } else {
                intrinsicSolubility -= Math.log10(1000 * mol.getMass());
            }
            this.unit = unit;
        }
    }

    private double computeAlphaH(double pH) {
        Molecule[] species;
        double[] ratio;
        try {
            pKaPlugin plugin = new pKaPlugin();
            plugin.setMolecule(mol);
            plugin.setAcidicpKaUpperLimit(14);
            plugin.setBasicpKaLowerLimit(0);
            plugin.setpH(pH);
            plugin.run();

            int count = plugin.getMsCount();
            species = new Molecule[count];
            ratio = new double[count];
            for (int i = 0; i < count; i++) {
                species[i] = plugin.getMsMolecule(i);
                ratio[i] = plugin.getSingleMsDistribution(i);
            }
            // Microspecies are split by formal charge, and alphaH = 1 + charged/neutral. With 90%
            // charged and 10% neutral it is 10, which adds 1 log unit.
            double neutralSum = 0;
            double chargedSum = 0;
            for (int i = 0; i < count; i++) {
                if (species[i].getFormalCharge() == 0) {
                    neutralSum += ratio[i];
                } else {
                    chargedSum += ratio[i];
                }
            }

            return 1 + chargedSum/neutralSum;
        } catch (PluginException e) {
            return 1;
        }
    }

}
