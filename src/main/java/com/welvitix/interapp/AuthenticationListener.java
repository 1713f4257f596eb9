/*
 * Callbacks for the start, success and failure of a login, each receiving its event message.
 */
package com.welvitix.interapp;

import java.util.EventListener;

public interface AuthenticationListener extends EventListener {

	void onLoginStart(LoginStartEventMessage e);
	void onLoginSuccess(LoginSuccessEventMessage e);
	void onLoginFailed(LoginFailedEventMessage e);
}
