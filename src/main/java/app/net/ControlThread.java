/*
 * Thread base whose isEnded tells socket code to stop.
 */
package app.net;

public abstract class ControlThread extends Thread {
	public abstract boolean isEnded();
}
