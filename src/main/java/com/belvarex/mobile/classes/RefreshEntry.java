/*
 * One step in an OnlineTaskHandler sequence: the command id, its parameters and the
 * progress-dialog message.
 */
package com.belvarex.mobile.classes;

import java.io.Serializable;

public class RefreshEntry implements Serializable
{
	private static final long serialVersionUID = 1L;
	public ItemEntry entry;
	/**
	 * When true, OnlineTaskHandler stops the sequence with onError if this step's reply has a
	 * non-zero error code.
	 */
	public boolean fatal;
	public boolean force;
	public int id;
	public String dialogMessage;
	public RefreshEntry(int id, ItemEntry entry, String msg)
	{
		// Shorter constructors chain down, defaulting fatal and force to false.
		this(id, entry, msg, false);
	}
	
	public RefreshEntry(int id, ItemEntry entry, String msg, boolean fatal)
	{
		this(id, entry, msg, fatal, false);
	}
	
	public RefreshEntry(int id, ItemEntry entry, String msg, boolean fatal, boolean force)
	{
		this.id = id;
		this.entry = entry;
		this.dialogMessage = msg;
		this.fatal = fatal;
		this.force = force;
	}
}
