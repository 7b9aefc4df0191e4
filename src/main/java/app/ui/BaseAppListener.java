package app.ui;

import java.awt.event.AWTEventListener;

/**
 * Gives each listener access to the main window and session passed in at construction.
 */
public abstract class BaseAppListener implements AWTEventListener {
  private BaseWindow context;
  private Session session;

  /** Constructs a new BaseAppListener.
   * @param context The system resource associated with the given window.
   * @param session The system resource object that holds all data for the current session.
   */
  public BaseAppListener(BaseWindow context, Session session) {
    // Both references are stored as given with no null check.
    this.context = context;
    this.session = session;
  }

  /** Returns the main window associated.
   * @return The main window for event processing.
   */
  public BaseWindow getContext() {
    return context;
  }

  /** Returns the session object of the system.
   * @return The session object.
   */
  public Session getSession() {
    return session;
  }
}
