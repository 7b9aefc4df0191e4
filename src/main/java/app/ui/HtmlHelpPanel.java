package app.ui;

import java.awt.BorderLayout;
import java.awt.Font;
import java.net.URL;
import java.util.ArrayList;

import javax.swing.JEditorPane;
import javax.swing.JScrollPane;
import javax.swing.text.Document;

import app.options.Settings;

/**
 * Shows help as a URL page, plain text or an HTML string in one read-only pane, with optional
 * back/forward history.
 */
public class HtmlHelpPanel extends ColumnTableBase implements TabController
{
	private HelpNavigator navigator;
	boolean autoFollowLinks;
	
	private boolean historyEnabled;
	private ArrayList history;
	/**
	 * Index of the entry now shown, or -1 when history is empty; entries after it are forward
	 * history.
	 */
	private int historyIndex;
	private boolean loading;
	
	private JEditorPane editorPane;
	private JScrollPane scrollPane;
	
	public HtmlHelpPanel(BaseWindow window, Session session, HelpNavigator helpNavigator, boolean autoFollowLinks, boolean historyEnabled)
	{
		super(window,session);
		this.navigator = helpNavigator;
		this.autoFollowLinks = autoFollowLinks;
		this.historyEnabled = historyEnabled;
		// historyEnabled must already be set, otherwise resetHistory skips creating the list. When
		// history is off the list stays null, but every use checks historyEnabled first.
		this.resetHistory();
		this.loading = false;

		this.scrollPane = new JScrollPane();
		this.editorPane = new JEditorPane();

		this.setLayout(new BorderLayout());

		this.scrollPane.setMaximumSize(null);
		this.scrollPane.setMinimumSize(null);

		this.editorPane.setContentType("text/html");
		this.editorPane.setEditable(false);
		this.editorPane.setFont(new Font("Courier New", Font.PLAIN, 14));
		this.editorPane.setMaximumSize(null);
		this.editorPane.setName("Ignore");
		this.editorPane.addHyperlinkListener(new HyperlinkForwarder(this));

		this.scrollPane.setViewportView(this.editorPane);

		this.add(this.scrollPane, BorderLayout.CENTER);
		this.apply(window.canClose(), window.getStatus(), window.getSettings());

		//Watch for loading
		this.editorPane.addPropertyChangeListener("page", new PageChangeListener(this));
	}
	
	
	final public boolean isLoading()
	{
		return this.loading;
	}
	
	final public void setLoading(boolean value)
	{
		this.loading = value;
	}
	
	/**
	 * The panel ignores theme, settings, colour, activity and index changes, and never blocks
	 * closing.
	 */
	@Override
	final public void applyTheme(Settings s) {}
	
	@Override
	final public void applySettings(StatusEvent e) {}
	
	@Override
	final public void applyColors(Settings s) {}
	
	@Override
	final public void onActiveChanged(boolean isActive) {}
	
	@Override
	final public void onIndexChanged(int indexValue) {}
	
	@Override
	final public void refresh() {}

	@Override
	public void closeTab(int index) {}
	
	@Override
	final public boolean canClose(boolean prompt)
	{
		return true;
	}
		
	/**
	 * Open the link
	 * @param linkDescription
	 * @param linkURL
	 */
	public void openLink(String linkDescription, URL linkURL)
	{
		// Five characters are stripped, so "help:intro" loads data/help/intro; any other link
		// loads its URL in this pane.
		if(linkDescription.startsWith("help:")) //$NON-NLS-1$
		{
			//Display help page
			this.loadFile("data/help/" + linkDescription.substring(5));
		}
		else
		{
			//Display resource
			this.loadUrl(linkURL);
		}
		
	}
	
	private void showHtmlMessage(String description)
	{
		// The check is case-sensitive. Wrapped text uses the fontSize setting plus 4, so 11 gives
		// 15pt.
		if(description.contains("<html>") == false) //$NON-NLS-1$
		{
			//Convert plain text to html message
			description = "<html>" +   //$NON-NLS-1$
					"    <head>" +  //$NON-NLS-1$
					"        <title>Text</title>" +  //$NON-NLS-1$
					"        <style type=\"text/css\"> body { background: #ffffff; font-family: sans-serif; font-size: " +  //$NON-NLS-1$
					(this.getWindow().getSettings().getInt("fontSize") + 4) +  //$NON-NLS-1$
					"pt; } </style>" +  //$NON-NLS-1$
					"    </head>" +  //$NON-NLS-1$
					"    <body>" +  //$NON-NLS-1$
					description +  //$NON-NLS-1$
					"    </body>" +  //$NON-NLS-1$
					"</html>";  //$NON-NLS-1$
		}
		//Show HTML
		this.showHtml(description);
	}
	
	/**
	 * Adds an entry to the history buffer
	 * @param type the kind of content (0 plain text, 1 html, 2 URL)
	 * @param content the content to add
	 */
	private void pushHistory(int type, Object content)
	{
		if(this.historyEnabled)
		{
			//Add new entry
			this.historyIndex++;
			// Insert after the current entry, then drop everything past it: [A,B,C] at index 0
			// plus D gives [A,D].
			this.history.add(this.historyIndex, new HistoryEntry(type, content));
			
			//Remove entries beyond the current index
			while(this.historyIndex != this.history.size() - 1)
			{
				this.history.remove(this.history.size() - 1);
			}
		
			//Update navigator
			if(this.navigator != null)
			{
				this.navigator.setNavigationState(this.historyIndex > 0, this.historyIndex < this.history.size() - 1);
			}
		}
	}
	
	
	/**
	 * Try to display the file page
	 * @param filename the filename
	 */
	final public void loadFile(String filename)
	{
		try
		{
			// Any failure, including a malformed URL, shows the "Missing Page!" message instead.
			URL url = new URL("file:" + filename); //$NON-NLS-1$
			this.loadUrl(url);
		}
		catch(Exception x)
		{
			this.showHtmlMessage("Missing Page!"); //$NON-NLS-1$
		}
	}
	
	
	/**
	 * Load a page
	 * @param url the URL
	 */
	final public void loadUrl(URL url)
	{
		try
		{
			//Read resource
			this.editorPane.setContentType("text/html"); //$NON-NLS-1$
			// Clearing the stream description makes setPage reload even when url equals the page
			// already shown.
			this.editorPane.getDocument().putProperty(Document.StreamDescriptionProperty, null);
			// setPage loads an HTML page in the background, so a missing page is found here.
			url.openStream().close();
			this.editorPane.setPage(url);
			this.editorPane.setCaretPosition(0);
			// Recorded only after the page opens; a failed load records the "Missing Page!" HTML
			// instead of the URL.
			this.pushHistory(2, url);
			if(this.navigator != null)
			{
				this.navigator.onNavigate(url.getFile());	
			}
		}
		catch(Exception x)
		{
			this.showHtmlMessage("Missing Page!"); //$NON-NLS-1$
		}
	}
	
	
	final public void showPlainText(String content)
	{
		
		try
		{
			this.editorPane.setContentType("text/plain"); //$NON-NLS-1$
			// The text is set directly, so any loading flag left by an earlier setPage is cleared.
			this.loading = false;
			this.editorPane.setText(content);
			this.editorPane.setCaretPosition(0);
			this.pushHistory(0, content);
		}
		catch(Exception x)
		{
			this.showHtmlMessage("Missing Page!"); //$NON-NLS-1$
		}
	}
	
	
	final public void showHtml(String content)
	{
		
		try
		{
			this.editorPane.setContentType("text/html"); //$NON-NLS-1$
			this.loading = false;
			this.editorPane.setText(content);
			this.editorPane.setCaretPosition(0);
			this.pushHistory(1, content);
		}
		catch(Exception x)
		{
			this.showHtmlMessage("Missing Page!"); //$NON-NLS-1$
		}
	}
	
	
	/**
	 * Navigate to the previous entry in the history
	 */
	final public void back()
	{
		this.navigateTo(historyIndex - 1);
	}
	
	/**
	 * Navigate to the next entry in the history
	 */
	final public void forward()
	{
		this.navigateTo(historyIndex + 1);
	}
	
	/**
	 * Navigate to specified entry in history
	 * @param index the index of the desired entry
	 */
	private void navigateTo(int index)
	{
		if(this.historyEnabled)
		{
			// Out-of-range indexes are ignored, so back() on the first entry and forward() on the
			// last do nothing.
			if(index >= 0 && index < history.size())
			{
				//Start at requested index
				HistoryEntry entry = (HistoryEntry)history.get(index);
				// Turned off while replaying so the show or load call does not push a copy and
				// discard forward history.
				this.historyEnabled = false; //disable model updates
				
				//Display content
				switch(entry.getType())
				{
					case 1:
						this.showHtml((String)entry.getContent()); break;
					case 2:
						this.loadUrl((URL)entry.getContent()); break;
					case 0:
					default:
						this.showPlainText((String)entry.getContent()); break;
				}
				
				//Update index
				this.historyEnabled = true; //enable model updates
				this.historyIndex = index;
				if(this.navigator != null)
				{
					this.navigator.setNavigationState(this.historyIndex > 0, this.historyIndex < this.history.size() - 1);
				}
			}
		}
	}
	
	/**
	 * Clear the display history
	 */
	final public void resetHistory()
	{
		if(this.historyEnabled)
		{
			this.history = new ArrayList();
			this.historyIndex = -1;
		}
	}
	

	final public JScrollPane getScrollPane()
	{
		return this.scrollPane;
	}
}
