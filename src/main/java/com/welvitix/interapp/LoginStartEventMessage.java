/*
 * Event announcing that a login started, holding the user id plus the account type and environment
 * as their toString text, so a null enum argument fails in the constructor.
 */
package com.welvitix.interapp;

import com.welvitix.interapp.InterAppAuthenticationEnums.AccountTypes;

import java.util.EventObject;

public class LoginStartEventMessage extends EventObject 
{
	private static final long serialVersionUID = 5905181410852193460L;
	private String mType;
	private String mUserId;
	private String mEnvironment;

	public LoginStartEventMessage (Object source, AccountTypes accountType, String userid, ENVIRONMENT env) 
	{
		super(source);
		mType = accountType.toString();
		mUserId = userid;
		mEnvironment = env.toString();
	}

	public String getAccountType() { return mType; }
	
	public String getEnvironment() { return mEnvironment; }

	public String getUserId() { return mUserId; }
}
