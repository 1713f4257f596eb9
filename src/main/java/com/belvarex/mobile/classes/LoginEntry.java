/*
 * Item entry that also carries a username and password.
 */
package com.belvarex.mobile.classes;

import java.io.Serializable;

public class LoginEntry extends ItemEntry implements Serializable
{
	public String Username;
	public String Password;
	
	public LoginEntry()
	{ 
		super();
	}
}
