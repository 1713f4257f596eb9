/*
 * Event describing a failed login: the error message and user id as given, plus the account type
 * and environment stored as their toString text.
 */
package com.welvitix.interapp;

import com.welvitix.interapp.InterAppAuthenticationEnums.AccountTypes;

import java.util.EventObject;

public class LoginFailedEventMessage extends EventObject 
{
	private static final long serialVersionUID = -4708539736472930452L;
	private String mErrorMessage;
	private String mUserId;
	private String mEnvironment;
	private String mAccountType;
	
	public LoginFailedEventMessage (Object source, String errorMessage, String userid, AccountTypes type, ENVIRONMENT env)
	{
		super(source);
		mErrorMessage = errorMessage;
		mUserId = userid;
		// The enums are turned into strings here, so a null environment or account type throws
		// NullPointerException in the constructor.
		mEnvironment = env.toString();
		mAccountType = type.toString();
	}
	
	public String getErrorMessage() { return mErrorMessage; }

	public String getUserId() { return mUserId; }
	
	public String getEnvironment() { return mEnvironment; }
	
	public String getAccountType() { return mAccountType; }
}
