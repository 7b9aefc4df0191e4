package app.frames;

/**
 * Marks a window that edits a record.
 */
public interface EditorWindow {
}
