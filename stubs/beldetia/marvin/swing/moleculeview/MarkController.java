/*
 * Stand-in for the host sketcher's mark controller (not available): the stand-in views mark
 * nothing, so it holds nothing.
 */
package beldetia.marvin.swing.moleculeview;

/**
 * The marking settings of a MarkableMoleculeViewComponent.
 */
public class MarkController {

    /**
     * The stand-in gives the maker's settings no meaning.
     */
    public MarkController(boolean firstFlag, int count, boolean secondFlag) {
    }
}
