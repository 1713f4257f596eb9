/*
 * Event reporting a successful login, holding the auth token exactly as given and the account type
 * and environment as their toString text.
 */
package com.welvitix.interapp;

import com.welvitix.interapp.InterAppAuthenticationEnums.AccountTypes;

import java.util.EventObject;

public class LoginSuccessEventMessage extends EventObject 
{
	private static final long serialVersionUID = -8517658079076691405L;
	
	private String mAuthTokenValue;
	private String mType;
	private String mEnvironment;
	
	public LoginSuccessEventMessage(Object source, String authToken, AccountTypes type, ENVIRONMENT env)
	{
		super(source);
		mAuthTokenValue = authToken;
		// A null type or environment throws NullPointerException during this conversion.
		mType = type.toString();
		mEnvironment = env.toString();
	}
	
	public String getAuthTokenValue() { return mAuthTokenValue; }
	
	public String getAccountType() { return mType; }
	
	public String getEnvironment() { return mEnvironment; }
}
