/*
 * Callbacks used by OnlineTaskHandler: onSuccess after the last command's reply, onError on a
 * fatal error, a failed status check or an exception.
 */
package com.belvarex.mobile.classes;

public interface TaskHandlerCallbackInterface
{
	public void onSuccess();
	public void onError();
}
