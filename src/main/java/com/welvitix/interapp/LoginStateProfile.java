/*
 * Login state that also keeps the person it was built from, copying that person's organization and
 * user identifier into the base fields, so a null person fails in the constructor.
 */
package com.welvitix.interapp;

import com.welvitix.interapp.InterAppAuthenticationEnums.AccountTypes;

/**
 *
 *	    The LoginState Profile.
 */
public class LoginStateProfile extends LoginState 
{
	private IAPerson mPerson;
	
	LoginStateProfile(IAPerson person, AccountTypes type, ENVIRONMENT env) 
	{
		super(person.getOrganization(), person.getUserIdentifier(), type, env);
		this.mPerson = person;
	}
	
	public IAPerson getPerson() { return mPerson; }

}
