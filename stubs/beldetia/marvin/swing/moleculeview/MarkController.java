/*
 * Stand-in for the host sketcher's mark controller (not available): keeps its settings and does
 * nothing with them.
 */
package beldetia.marvin.swing.moleculeview;

/**
 * The marking settings of a MarkableMoleculeViewComponent.
 */
public class MarkController {

    private final boolean firstFlag;
    private final int count;
    private final boolean secondFlag;

    /**
     * The stand-in gives the maker's settings no meaning; it keeps them.
     * @param firstFlag the maker's first flag
     * @param count the maker's number
     * @param secondFlag the maker's second flag
     */
    public MarkController(boolean firstFlag, int count, boolean secondFlag) {
        this.firstFlag = firstFlag;
        this.count = count;
        this.secondFlag = secondFlag;
    }
}
