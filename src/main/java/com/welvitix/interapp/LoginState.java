/*
 * Mutable record of one login attempt: the identity fields are fixed at construction and the
 * status starts as STARTED. setErrorState moves it to ERROR and clears the token. setSuccessState
 * moves it to SUCCESS, sets the message to "Success" and stores the token. Either call can follow
 * the other, and the later call decides the final state.
 */
package com.welvitix.interapp;

import com.welvitix.interapp.InterAppAuthenticationEnums.AccountTypes;
import com.welvitix.interapp.InterAppAuthenticationEnums.LoginStatusCodes;

/**
 *     The LoginState.
 */
public class LoginState 
{
	private LoginStatusCodes mState = LoginStatusCodes.STARTED;
	private String mErrorMessage= "";
	private String mUserId;
	private String mOrganization;
	private String mAuthToken = null;
	private AccountTypes mAccountType;
	private ENVIRONMENT mEnvironment;
	
	LoginState(String org, String userid, AccountTypes type, ENVIRONMENT env)
	{
		this.mUserId = userid;
		this.mEnvironment = env;
		this.mOrganization = org;
		this.mAccountType = type;
	}
	
	public LoginStatusCodes getState() { return mState; }
	
	public ENVIRONMENT getEnvironment() { return mEnvironment; }
	
	public String getUserId() { return mUserId; }
	
	public AccountTypes getAccountType() { return mAccountType; }
	
	public String getOrganization() { return mOrganization; }
	
	public String getAuthToken() { return mAuthToken; }

	public String getErrorMessage() { return mErrorMessage; }
	
	/**
	 * The token replaces the message only in SUCCESS with a non-null token, so success with token
	 * "t1" gives the state text followed by ": t1". A fresh state gives the STARTED text followed
	 * by ": " and the empty message.
	 */
	public String toString() 
	{
		String msg = this.mErrorMessage;
		if (this.mState.equals(LoginStatusCodes.SUCCESS) && this.mAuthToken != null)
		{
			msg = this.mAuthToken;
		}
		
		return mState.toString() + ": " + msg;
	}

	public void setErrorState(String errormessage)
	{
		this.mState = LoginStatusCodes.ERROR;
		this.mAuthToken = null;
		this.mErrorMessage = errormessage;
	}
	
	public void setSuccessState(String authtoken)
	{
		this.mState = LoginStatusCodes.SUCCESS;
		this.mErrorMessage = "Success";
		this.mAuthToken = authtoken;
	}
	
}
