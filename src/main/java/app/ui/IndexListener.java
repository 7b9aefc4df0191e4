/*
 * Single-method callback that is handed an int index.
 */
package app.ui;

public interface IndexListener {

    void onIndexChanged(int index);
}
