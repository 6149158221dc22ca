/*
 * Stand-in for the maker's molecule toolkit (not available): a molecule on a CDK 2.12
 * IAtomContainer; CDK parses, aromatizes, weighs, lays out and writes it.
 */
package beldetia.struc;

import javax.vecmath.Point2d;
import javax.vecmath.Point3d;

import org.openscience.cdk.aromaticity.Aromaticity;
import org.openscience.cdk.exception.CDKException;
import org.openscience.cdk.interfaces.IAtom;
import org.openscience.cdk.interfaces.IAtomContainer;
import org.openscience.cdk.layout.StructureDiagramGenerator;
import org.openscience.cdk.silent.SilentChemObjectBuilder;
import org.openscience.cdk.smiles.SmiFlavor;
import org.openscience.cdk.smiles.SmilesGenerator;
import org.openscience.cdk.smiles.SmilesParser;
import org.openscience.cdk.tools.manipulator.AtomContainerManipulator;

/**
 * A molecule with implicit hydrogens counted on its atoms.
 */
public class Molecule extends MoleculeGraph {

    /**
     * Wraps a CDK container; the molecule works on it in place.
     * @param container the container
     */
    public Molecule(IAtomContainer container) {
        super(container);
    }

    /**
     * Makes a molecule from SMILES.
     * @param smiles the SMILES string
     * @return the molecule
     * @throws IllegalArgumentException if the SMILES can't be read
     */
    public static Molecule fromSmiles(String smiles) {
        try {
            return new Molecule(new SmilesParser(SilentChemObjectBuilder.getInstance()).parseSmiles(smiles));
        } catch (CDKException e) {
            throw new IllegalArgumentException("Invalid SMILES: " + smiles, e);
        }
    }

    /**
     * @return a deep copy
     */
    public Molecule cloneMolecule() {
        try {
            return new Molecule(container.clone());
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Makes a copy with every hydrogen explicit, lays it out in 2D (CDK StructureDiagramGenerator)
     * and sets each atom's 3D point to its 2D point at z = 0. This molecule is not changed.
     * @return the laid-out copy, for the surface and dipole stand-ins
     * @throws CDKException if the layout fails
     */
    public IAtomContainer getLaidOutContainer() throws CDKException {
        IAtomContainer copy;
        try {
            copy = container.clone();
        } catch (CloneNotSupportedException e) {
            throw new CDKException("Cannot copy the molecule", e);
        }
        AtomContainerManipulator.convertImplicitToExplicitHydrogens(copy);
        new StructureDiagramGenerator().generateCoordinates(copy);
        for (IAtom atom : copy.atoms()) {
            Point2d point = atom.getPoint2d();
            atom.setPoint3d(new Point3d(point.x, point.y, 0));
        }
        return copy;
    }

    /**
     * The stand-in has no document, so this is {@link #cloneMolecule()}.
     * @return a deep copy
     */
    public Molecule cloneMoleculeWithDocument() {
        return cloneMolecule();
    }

    /**
     * Perceives aromaticity (Daylight model) and flags the aromatic atoms and bonds.
     */
    public void aromatize() {
        try {
            AtomContainerManipulator.percieveAtomTypesAndConfigureAtoms(container);
            Aromaticity.apply(Aromaticity.Model.Daylight, container);
        } catch (CDKException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The stand-in holds no S-groups, so there is nothing to expand.
     */
    public void expandSgroups() {
    }

    /**
     * @return the molecular weight, implicit hydrogens included
     */
    public double getMass() {
        return AtomContainerManipulator.getMass(container, AtomContainerManipulator.MolWeight);
    }

    /**
     * @return the sum of the formal charges
     */
    public int getFormalCharge() {
        return AtomContainerManipulator.getTotalFormalCharge(container);
    }

    /**
     * @return the atoms in index order
     */
    public MolAtom[] getAtomArray() {
        MolAtom[] atoms = new MolAtom[getAtomCount()];
        for (int i = 0; i < atoms.length; i++) {
            atoms[i] = getAtom(i);
        }
        return atoms;
    }

    /**
     * @param format only "smiles" is known
     * @return the molecule in that format, with atom maps
     */
    public String toFormat(String format) {
        if (!"smiles".equalsIgnoreCase(format)) {
            throw new IllegalArgumentException("Unknown format: " + format);
        }
        try {
            return new SmilesGenerator(SmiFlavor.Generic | SmiFlavor.UseAromaticSymbols | SmiFlavor.AtomAtomMap)
                    .create(container);
        } catch (CDKException e) {
            throw new IllegalStateException(e);
        }
    }
}
