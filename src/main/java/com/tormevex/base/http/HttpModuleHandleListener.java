/*
 * tag returns as passed to httpGet; error is the exception's message text.
 */
package com.tormevex.base.http;

/**
 * Result of a request made through SuperDataMan; both methods run on the main thread.
 */
public interface HttpModuleHandleListener {
	void onComplete(Object tag, Object data);

	void onFail(Object tag, String error);
}
