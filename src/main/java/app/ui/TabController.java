package app.ui;

/**
 * Controller of a tab pane whose tabs can be closed.
 */
public interface TabController extends IndexListener {
    void closeTab(int index);
}
