package app.ui;

/**
 * Tab content that gets no standard close button on its tab.
 */
public abstract class ClosableTabContent extends ColumnTableBase {
    public ClosableTabContent(BaseWindow w, Session s) {
        super(w, s);
    }
}
