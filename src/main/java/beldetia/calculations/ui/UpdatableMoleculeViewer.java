package beldetia.calculations.ui;

import beldetia.marvin.swing.moleculeview.MoleculeViewComponent;
import beldetia.struc.Molecule;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JPanel;

/**
 * A molecule view with an Update control, which asks for the prediction to be run again with the
 * molecule now in the sketch by firing {@link #PROPERTY_KEY_MOLECULE_UPDATE}.
 */
public abstract class UpdatableMoleculeViewer extends JPanel implements Drawable {

    /**
     * Fired when the Update control is pressed.
     */
    public static final String PROPERTY_KEY_MOLECULE_UPDATE = "moleculeUpdatePropertyKey";

    private JButton updateButton;

    public UpdatableMoleculeViewer() {
        super(new BorderLayout());
        add(getMoleculeViewer(), BorderLayout.CENTER);
        add(getUpdateButton(), BorderLayout.SOUTH);
    }

    /**
     * @return the component that shows the molecule
     */
    protected abstract MoleculeViewComponent getMoleculeViewer();

    private JButton getUpdateButton() {
        if (updateButton == null) {
            updateButton = new JButton(new AbstractAction("Update") {

                public void actionPerformed(ActionEvent e) {
                    UpdatableMoleculeViewer.this.firePropertyChange(PROPERTY_KEY_MOLECULE_UPDATE, false, true);
                }
            });
        }
        return updateButton;
    }

    /**
     * Shows the molecule in the viewer.
     * @param molecule the molecule to show
     */
    public void setMolecule(Molecule molecule) {
        getMoleculeViewer().setMolecule(molecule);
    }
}
