package app.ui;

/**
 * Base class for entities that act as help navigation components
 *
 */
public abstract class HelpNavigator extends AbstractFormFrame
{
	/**
	 * onNavigate does nothing by default; subclasses implement setNavigationState, which the panel
	 * calls after every history change.
	 */
	public HelpNavigator(BaseWindow app, Session session) {
		super(app,session);
	}

	/**
	 * Display help associated with resource
	 * @param resource
	 */
	public void onNavigate(String resource) {}
	
	/**
	 * Update navigation options
	 * @param canPrevious whether a previous page can be seen
	 * @param canNext whether a next page can be seen
	 */
	public abstract void setNavigationState(boolean canPrevious, boolean canNext);
	
}
