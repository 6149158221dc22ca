/*
 * Stand-in for the host sketcher's markable molecule view (not available): a MoleculeViewComponent
 * that keeps a MarkController; it marks nothing.
 */
package beldetia.marvin.swing.moleculeview;

/**
 * A molecule view whose atoms the maker's view lets the user mark.
 */
public class MarkableMoleculeViewComponent extends MoleculeViewComponent {

    private MarkController markController;

    /**
     * The stand-in only keeps the controller.
     * @param markController the marking settings
     */
    public void setMarkController(MarkController markController) {
        this.markController = markController;
    }
}
