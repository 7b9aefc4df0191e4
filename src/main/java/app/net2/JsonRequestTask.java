/*
 * A request task whose body is the JSONObject from the subclass's buildJson, sent as
 * application/json with 5000 ms between attempts and at most 10 attempts.
 */
package app.net2;

import app.ui.BaseWindow;

import org.json.JSONObject;

public abstract class JsonRequestTask extends RequestTask {
	public JsonRequestTask(BaseWindow pContext, 
						   TaskController pListener,
						   int nRetryDelay,
						   int nMaxAttempts,
						   boolean bVerbose) {
		// fixed retry settings; the passed values are not used
		super(pContext, pListener, 5000, 10, false);
	}

	public abstract JSONObject buildJson();
	@Override
	public final String contentType() { return "application/json"; }
	@Override
	public final String body() { return buildJson().toString(); }
}
