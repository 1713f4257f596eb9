/*
 * Checked exception for authorization failures: the no-argument form uses an empty message, and
 * the Throwable form wraps the cause.
 */
package com.welvitix.interapp;

public class NotAuthorizedException extends Exception 
{
	private static final long serialVersionUID = 1L;

	public NotAuthorizedException()
	{
		super("");
	}
	
	public NotAuthorizedException(String debugmessage)
	{
		super(debugmessage);
	}
	
	public NotAuthorizedException(Throwable innerex)
	{
		super(innerex);
	}
}
