/*
 * Tree node carrying a user object plus a separate label string, returned by getLabel.
 */
package app.table;

import javax.swing.tree.DefaultMutableTreeNode;

public final class LabelledNode extends DefaultMutableTreeNode {

    private String label;

    public LabelledNode(Object node, String label) {
        super(node);
        this.label = label;
    }

    public final String getLabel() {
        return label;
    }
}
