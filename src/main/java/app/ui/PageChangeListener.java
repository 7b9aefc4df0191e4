package app.ui;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * Handle changes of page
 *
 */
final class PageChangeListener implements PropertyChangeListener
{
	/**
	 * The parent panel
	 */
	private HtmlHelpPanel panel;
	
	
	/**
	 * Create a new listener
	 * @param panel the parent panel
	 */
	PageChangeListener(HtmlHelpPanel panel)
	{
		this.panel = panel;
	}
	
	
	
	/* (non-Javadoc)
	 * @see java.beans.PropertyChangeListener#propertyChange(java.beans.PropertyChangeEvent)
	 */
	@Override
	final public void propertyChange(PropertyChangeEvent e)
	{
		// Swing fires "page" on every setPage, so each URL load marks the panel as loading.
		panel.setLoading(true);
	}

}
