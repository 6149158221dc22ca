/*
 * Stand-in for the host sketcher's molecule view (not available): draws a molecule with CDK 2.12's
 * DepictionGenerator (cdk-depict).
 */
package beldetia.marvin.swing.moleculeview;

import beldetia.struc.Molecule;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;

import javax.swing.JComponent;

import org.openscience.cdk.depict.DepictionGenerator;
import org.openscience.cdk.exception.CDKException;

/**
 * Shows one molecule on white, centred, at a share of the component's size.
 */
public class MoleculeViewComponent extends JComponent {

    private Molecule molecule;
    private double relativeScaleFactor = 1.0;
    /** The last depiction, kept while the molecule, the factor and the size stay. */
    private BufferedImage picture;

    /**
     * @param molecule the molecule to show, null for none
     */
    public void setMolecule(Molecule molecule) {
        this.molecule = molecule;
        picture = null;
        repaint();
    }

    /**
     * @param factor the share of the component's width and height the picture takes, e.g. 0.9
     */
    public void setRelativeScaleFactor(double factor) {
        relativeScaleFactor = factor;
        picture = null;
        repaint();
    }

    /**
     * The stand-in has no zoom for a double click to undo, so this does nothing.
     * @param resize whether a double click resizes the picture
     */
    public void setResizeOnDoubleClick(boolean resize) {
    }

    @Override
    protected void paintComponent(Graphics g) {
        g.setColor(Color.white);
        g.fillRect(0, 0, getWidth(), getHeight());
        int width = (int) (getWidth() * relativeScaleFactor);
        int height = (int) (getHeight() * relativeScaleFactor);
        if (molecule == null || width <= 0 || height <= 0) {
            return;
        }
        if (picture == null || picture.getWidth() != width || picture.getHeight() != height) {
            picture = depict(width, height);
        }
        if (picture != null) {
            g.drawImage(picture, (getWidth() - width) / 2, (getHeight() - height) / 2, null);
        }
    }

    /**
     * Draws a copy of the molecule, so CDK's layout never touches the shown molecule.
     * @return the picture, null if CDK can't draw the molecule
     */
    private BufferedImage depict(int width, int height) {
        try {
            return new DepictionGenerator().withSize(width, height).withFillToFit().withAtomColors()
                    .withBackgroundColor(Color.white).depict(molecule.cloneMolecule().getContainer()).toImg();
        } catch (CDKException e) {
            return null;
        }
    }
}
