/*
 * Stand-in for the host sketcher's markable molecule view (not available): a MoleculeViewComponent
 * that marks nothing.
 */
package beldetia.marvin.swing.moleculeview;

/**
 * A molecule view whose atoms the maker's view lets the user mark.
 */
public class MarkableMoleculeViewComponent extends MoleculeViewComponent {

    /**
     * The stand-in marks nothing, so the controller is not used.
     * @param markController the marking settings
     */
    public void setMarkController(MarkController markController) {
    }
}
