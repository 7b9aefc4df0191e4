package app.ui;

/**
 * Tab content that gets no standard close button on its tab.
 */
public abstract class ClosableTabContent extends ColumnTableBase {
}
