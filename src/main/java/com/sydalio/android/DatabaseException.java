/*
 * A checked exception that carries no message or cause.
 */
package com.sydalio.android;

public class DatabaseException extends Exception
{
    public DatabaseException() {}
}
