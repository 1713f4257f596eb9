/*
 * Process-wide registry of SQLTask objects, looked up by name and shared by every list screen.
 * Each static method locks the same object, and a task that is replaced keeps its list position.
 */
package com.belvarex.library;

import java.util.ArrayList;
import java.util.List;

public class SQLTasks
{
	public static final int Error_None = 0,
	  		 Error_General = -1,
	  		 Error_NameNotUnique = -2,
	  		 Error_NameNotFound = -3;
	
	// Simple lock object
	private static final Object mLock = new Object();
	
	// Registered SQL tasks
	private static final List<SQLTask> mSQLTasks = new ArrayList<SQLTask>();

	public SQLTasks()
	{
		return;
	}

	public static int size()
	{
		int result = 0;
		
		synchronized (mLock)
		{
			result = mSQLTasks.size();
		}
		
		return result;
	}

	public static void clear()
	{
		synchronized (mLock)
		{
			mSQLTasks.clear();
		}

		return;
	}

	/**
	 * Always returns Error_None: a task whose name is already registered replaces that entry at
	 * the same index instead of being rejected.
	 */
	public static int add(SQLTask _task)
	{
		int result = Error_None;
		
		synchronized (mLock)
		{
			boolean added = false;
			
			for(int i = 0; i < mSQLTasks.size(); i++)
			{
				if(mSQLTasks.get(i).getName().equals(_task.getName()))
				{
					mSQLTasks.set(i, null);
					mSQLTasks.set(i, _task);
					added = true;
					System.gc();
					break;
				}
			}
			if(!added)
				mSQLTasks.add(_task);
		}

		return(result);
	}

	/**
	 * Returns the first task with an equal name, or null when none is registered; the object
	 * returned is the shared registered instance.
	 */
	public static SQLTask get(String name)
	{
		SQLTask result = null;
		
		synchronized (mLock)
		{
			for(int i = 0; i < mSQLTasks.size(); i++)
			{
				if(mSQLTasks.get(i).getName().equals(name))
				{
					result = mSQLTasks.get(i);
					break;
				}
			}
		}

		return(result);
	}
	
	/**
	 * Returns Error_NameNotFound when no registered task has this name.
	 */
	public static int delete(String _name)
	{
		int result = Error_NameNotFound;
		
		synchronized (mLock)
		{
			for(int i = 0; i < mSQLTasks.size(); i++)
			{
				if(mSQLTasks.get(i).getName().equals(_name))
				{
					mSQLTasks.remove(i);
					result = Error_None;
					break;
				}
			}
		}

		return(result);
	}

}
