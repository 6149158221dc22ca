/*
 * Displays the result's molecule in a markable viewer and lets the user copy that view as an image
 * from a right-click menu. The view component is created on first request and reused after that.
 * getImage paints it at its current size, and setMolecule applies the 0.9 relative scale again
 * after the superclass has set the molecule.
 */
package beldetia.calculations.ui.solubility.result;

import beldetia.calculations.ui.UpdatableMoleculeViewer;
import beldetia.calculations.ui.solubility.SolubilityPredictionSettings;
import beldetia.marvin.modules.datatransfer.ClipboardHandler;
import beldetia.marvin.swing.moleculeview.MarkController;
import beldetia.marvin.swing.moleculeview.MarkableMoleculeViewComponent;
import beldetia.marvin.swing.moleculeview.MoleculeViewComponent;
import beldetia.struc.Molecule;

import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

public class SolubilityMoleculeViewer extends UpdatableMoleculeViewer {
	private MarkableMoleculeViewComponent moleculeViewer;
	
	public SolubilityMoleculeViewer(SolubilityPredictionSettings settings) {}
	
	@Override
	protected MoleculeViewComponent getMoleculeViewer() {
		// Created only once, so the mouse listener is attached a single time however often this
		// getter is called.
		if (moleculeViewer == null) {
			moleculeViewer = new MarkableMoleculeViewComponent();
			moleculeViewer.setRelativeScaleFactor(0.9);
			moleculeViewer.setResizeOnDoubleClick(true);
			moleculeViewer.setMarkController(new MarkController(true, 1, true));
			moleculeViewer.addMouseListener(new MouseAdapter() {
				@Override
				public void mousePressed(MouseEvent evt) {
					if(evt.getButton() == MouseEvent.BUTTON3) {
						getPopUpMenu().show(evt.getComponent(), evt.getX(), evt.getY());
					}
				}
			});
		}
		return moleculeViewer;
	}

	private JPopupMenu getPopUpMenu() {
		JPopupMenu menu = new JPopupMenu("Menu");
		Action copyAction = new AbstractAction() {
			public void actionPerformed(ActionEvent e) {
				ClipboardHandler.putImageToClipboard(getImage());
			}
		};
		copyAction.putValue(AbstractAction.NAME, "Copy to clipboard");
		menu.add(new JMenuItem(copyAction));
		return menu;
	}
	
	@Override
	public BufferedImage getImage() {
		// The image matches the viewer's current width and height, which must both be nonzero;
		// TYPE_INT_RGB gives an opaque image without alpha.
		BufferedImage image = new BufferedImage(
				getMoleculeViewer().getWidth(), 
				getMoleculeViewer().getHeight(), 
				BufferedImage.TYPE_INT_RGB);
		getMoleculeViewer().paint(image.getGraphics());
		return image;		
	}
	
	@Override
	public void setMolecule(Molecule molecule) {
		super.setMolecule(molecule);
		// Same factor as set at creation, applied again after each molecule change.
		getMoleculeViewer().setRelativeScaleFactor(0.9);
		repaint();
	}
}
