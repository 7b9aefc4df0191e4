package app.table;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * Tree node holding an index and a count. With the two-argument constructor, count stays at 0.
 */
public final class IndexedTreeNode extends DefaultMutableTreeNode {

    private int index;
    private int count;

    /**
     * Create default node.
     * @param node Indexed node.
     * @param index Node's index.
     */
    public IndexedTreeNode(Object node, int index) {
        super(node);
        this.index = index;
    }

    /**
     * Create node with an index and a count.
     * @param node Indexed node.
     * @param index Node's index.
     * @param count Node's count.
     */
    public IndexedTreeNode(Object node, int index, int count) {
        super(node);
        this.index = index;
        this.count = count;
    }

    public final int getCount() {
        return count;
    }

    public final int getIndex() {
        return index;
    }
}
