package app.ui;

import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

/**
 * Forwards hyperlink events
 *
 */
final class HyperlinkForwarder implements HyperlinkListener
{
	/**
	 * The parent panel
	 */
	private HtmlHelpPanel panel;
	
	
	/**
	 * Create a new forwarder
	 * @param panel the parent panel
	 */
	HyperlinkForwarder(HtmlHelpPanel panel)
	{
		// Events reach openLink only on ACTIVATED clicks, and only while autoFollowLinks is set;
		// the flag is read per event.
		this.panel = panel;
	}
	
	
	/* (non-Javadoc)
	 * @see javax.swing.event.HyperlinkListener#hyperlinkUpdate(javax.swing.event.HyperlinkEvent)
	 */
	@Override
	final public void hyperlinkUpdate(HyperlinkEvent e)
	{

		//Only follow links when enabled
		if(panel.autoFollowLinks)
		{
			//Ignore hovering
			if(e.getEventType() == HyperlinkEvent.EventType.ACTIVATED)
			{
				//Show link
				panel.openLink(e.getDescription(), e.getURL());
			}
		}
	}
	
}
