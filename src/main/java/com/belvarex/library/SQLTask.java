/*
 * Holds one configurable query and a sequence of pick-list steps. Six ordered name/value lists
 * hold the select, from, where, group by and order by fragments, plus parameters; the add, set and
 * insert helpers refuse or replace duplicate names and return the Error_ codes. getMainQuery joins
 * the fragments into one SQL string, then swaps each parameter name for its value. The choices
 * list and its currentChoice index form the step sequence the list screens walk, moving forward
 * only through getNextChoice; lastact is the step used after the final choice. The static helpers
 * count a query's rows in pages and split a query into fixed-size LIMIT/OFFSET cursors.
 */
package com.belvarex.library;

import android.database.Cursor;
import android.util.Log;

import com.belvarex.mobile.WWApplication;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class SQLTask
{
	private String	Name;
	private List<BasicNameValuePair> selects;
	private List<BasicNameValuePair> froms;
	private List<BasicNameValuePair> wheres;
	private List<BasicNameValuePair> groups;
	private List<BasicNameValuePair> orders;
	private List<BasicNameValuePair> params;
	
	/**
	 * Result codes returned by the list and choice helpers; these are instance constants, with
	 * matching static values in SQLTasks.
	 */
	public final int Error_None = 0,
					 Error_General = -1,
					 Error_NameNotUnique = -2,
					 Error_NameNotFound = -3;

	private SQLTaskChoice	lastact;
	
	private List<SQLTaskChoice> choices;
	/**
	 * Index into choices of the current step; it starts at 0, and only getNextChoice changes it,
	 * always forward.
	 */
	private int				currentChoice;
	
	public SQLTask()
	{
		selects = new ArrayList<BasicNameValuePair>();
		froms = new ArrayList<BasicNameValuePair>();
		wheres = new ArrayList<BasicNameValuePair>();
		groups = new ArrayList<BasicNameValuePair>();
		orders = new ArrayList<BasicNameValuePair>();
		params = new ArrayList<BasicNameValuePair>();
		choices = new ArrayList<SQLTaskChoice>();
		currentChoice = 0;
		return;
	}
	
	/**
	 * Appends only when no entry already has this name; otherwise the list is unchanged and
	 * Error_NameNotUnique comes back. Names are compared with equals, so they are case sensitive.
	 */
	public int addList(String _name, String _value, List<BasicNameValuePair> _list)
	{
		int result = Error_None;
		
		for(int i = 0; i < _list.size(); i++)
			if(_list.get(i).getName().equals(_name))
	    	{
	    		result = Error_NameNotUnique;
	    		break;
	    	}
	    
		if(result == Error_None)
			_list.add(new BasicNameValuePair(_name, _value));
		
		return(result);
	}
	
	/**
	 * Replaces the first entry with this name in place, keeping its position; if none exists, the
	 * pair is appended through addList, so the result is Error_None either way.
	 */
	public int setList(String _name, String _value, List<BasicNameValuePair> _list)
	{
		int result = Error_NameNotFound;
	    
		for(int i = 0; i < _list.size(); i++)
			if(_list.get(i).getName().equals(_name))
			{
				_list.set(i, new BasicNameValuePair(_name, _value));
				result = Error_None;
	    		break;
	    	}
	    
		if(result == Error_NameNotFound)
			result = addList(_name, _value, _list);

		return(result);
	}
	
	/**
	 * Puts the new pair just before the entry named _targetname; e.g. inserting x before b in
	 * [a,b] gives [a,x,b]. A duplicate name returns Error_NameNotUnique and a missing target
	 * returns Error_NameNotFound, both leaving the list unchanged.
	 */
	public int insertList(String _name, String _value, String _targetname, List<BasicNameValuePair> _list)
	{
		int result = Error_None;
		
		for(int i = 0; i < _list.size(); i++)
			if(_list.get(i).getName().equals(_name))
	    	{
	    		result = Error_NameNotUnique;
	    		break;
	    	}
	    
		if(result == Error_None)
		{
			result = Error_NameNotFound;
			for(int i = 0; i < _list.size(); i++)
			{
				if(_list.get(i).getName().equals(_targetname))
				{
					_list.add(i, new BasicNameValuePair(_name, _value));
					result = Error_None;
					break;
				}
			}
		}
		
		return(result);
	}

	/**
	 * Removes only the first match and returns Error_NameNotFound when nothing matches.
	 */
	public int deleteList(String _name, List<BasicNameValuePair> _list)
	{
		int result = Error_NameNotFound;
		
		for(int i = 0; i < _list.size(); i++)
		{
			if(_list.get(i).getName().equals(_name))
	    	{
				_list.remove(i);
				result = Error_None;
	    		break;
	    	}
		}
	    return(result);
	}

	/**
	 * Returns the stored pair itself, or null when no name matches.
	 */
	public BasicNameValuePair getList(String _name, List<BasicNameValuePair> _list)
	{
		BasicNameValuePair result = null;
		
	    for(int i = 0; i < _list.size(); i++)
	    	if(_list.get(i).getName().equals(_name))
	    	{
	    		result = _list.get(i);
	    		break;
	    	}
	    return(result);
	}

	/**
	 * Returns the live list rather than a copy; changes made through it bypass the duplicate-name
	 * checks.
	 */
	public List<SQLTaskChoice> getChoicesArray()
	{
		return(choices);
	}
	
	/**
	 * Choices are keyed by their SQLTaskChoice name, with the same uniqueness rules as the
	 * name/value lists.
	 */
	public int addChoice(SQLTaskChoice _item)
	{
		int result = Error_None;
		
		for(int i = 0; i < choices.size(); i++)
		{
			if(choices.get(i).getName().equals(_item.getName()))
	    	{
	    		result = Error_NameNotUnique;
	    		break;
	    	}
		}
	    
		if(result == Error_None)
			choices.add(_item);
		
		return(result);
	}
	
	public int setChoice(SQLTaskChoice _item)
	{
		int result = Error_NameNotFound;
	    
		for(int i = 0; i < choices.size(); i++)
		{
			if(choices.get(i).getName().equals(_item.getName()))
			{
				choices.set(i, _item);
				result = Error_None;
	    		break;
	    	}
		}
	    
		if(result == Error_NameNotFound)
			result = addChoice(_item);

		return(result);
	}
	
	/**
	 * Places the choice before the one named _targetname; inserting at or before currentChoice
	 * shifts which choice that index points at.
	 */
	public int insertChoice(SQLTaskChoice _item, String _targetname)
	{
		int result = Error_None;
		
		for(int i = 0; i < choices.size(); i++)
			if(choices.get(i).getName().equals(_item.getName()))
	    	{
	    		result = Error_NameNotUnique;
	    		break;
	    	}
	    
		if(result == Error_None)
		{
			result = Error_NameNotFound;
			for(int i = 0; i < choices.size(); i++)
			{
				if(choices.get(i).getName().equals(_targetname))
				{
					choices.add(i, _item);
					result = Error_None;
					break;
				}
			}
		}
		
		return(result);
	}

	public int deleteChoice(SQLTaskChoice _item)
	{
		int result = Error_NameNotFound;
		
		for(int i = 0; i < choices.size(); i++)
		{
			if(choices.get(i).getName().equals(_item.getName()))
	    	{
				choices.remove(i);
				result = Error_None;
	    		break;
	    	}
		}
	    return(result);
	}

	/**
	 * Requires at least one choice; with an empty list, choices.get throws
	 * IndexOutOfBoundsException.
	 */
	public SQLTaskChoice getCurrentChoice()
	{
		SQLTaskChoice result = null;
		
		result = choices.get(currentChoice);
	    return(result);
	}

	/**
	 * Moves forward one step and returns the new current choice. With 3 choices and the index at
	 * 1, the call gives choice 2; after that, calls return null and leave the index at 2.
	 */
	public SQLTaskChoice getNextChoice()
	{
		SQLTaskChoice result = null;

		if(currentChoice + 1 >= choices.size())
		{
			result = null;
		}
		else
			result = choices.get(++currentChoice);
		
	    return(result);
	}

	public List<BasicNameValuePair> getSelectsArray()
	{
		return(selects);
	}
	
	public int addSelects(String _name, String _value)
	{
		return(addList(_name, _value, selects));
	}

	public int setSelects(String _name, String _value)
	{
		return(setList(_name, _value, selects));
	}
	
	public int insertSelects(String _name, String _value, String _targetname)
	{
		return(insertList(_name, _value, _targetname, selects));
	}
	
	public void clearSelects()
	{
		selects.clear();
		return;
	}
	
	public int deleteSelects(String _name)
	{
		return(deleteList(_name, selects));
	}
	
	public BasicNameValuePair getSelects(String _name)
	{
		return(getList(_name, selects));
	}
	public List<BasicNameValuePair> getFromsArray()
	{
		return(froms);
	}
	
	public int addFroms(String _name, String _value)
	{
		return(addList(_name, _value, froms));
	}

	public int setFroms(String _name, String _value)
	{
		return(setList(_name, _value, froms));
	}
	
	public int insertFroms(String _name, String _value, String _targetname)
	{
		return(insertList(_name, _value, _targetname, froms));
	}
	
	public void clearFroms()
	{
		froms.clear();
		return;
	}
	
	public int deleteFroms(String _name)
	{
		return(deleteList(_name, froms));
	}
	
	public BasicNameValuePair getFroms(String _name)
	{
		return(getList(_name, froms));
	}
	
	/**
	 * Where fragments are joined with single spaces, not commas, so each one carries its own
	 * connector such as and or or.
	 */
	public List<BasicNameValuePair> getWheresArray()
	{
		return(wheres);
	}
	
	public int addWheres(String _name, String _value)
	{
		return(addList(_name, _value, wheres));
	}

	public int setWheres(String _name, String _value)
	{
		return(setList(_name, _value, wheres));
	}

	public int insertWheres(String _name, String _value, String _targetname)
	{
		return(insertList(_name, _value, _targetname, wheres));
	}

	public void clearWheres()
	{
		wheres.clear();
		return;
	}
	
	public int deleteWheres(String _name)
	{
		return(deleteList(_name, wheres));
	}
	
	public BasicNameValuePair getWheres(String _name)
	{
		return(getList(_name, wheres));
	}

	public List<BasicNameValuePair> getGroupsArray()
	{
		return(groups);
	}
	
	public int addGroups(String _name, String _value)
	{
		return(addList(_name, _value, groups));
	}

	public int setGroups(String _name, String _value)
	{
		return(setList(_name, _value, groups));
	}
	
	public int insertGroups(String _name, String _value, String _targetname)
	{
		return(insertList(_name, _value, _targetname, groups));
	}
	
	public void clearGroups()
	{
		groups.clear();
		return;
	}

	public int deleteGroups(String _name)
	{
		return(deleteList(_name, groups));
	}
	
	public BasicNameValuePair getGroups(String _name)
	{
		return(getList(_name, groups));
	}

	public List<BasicNameValuePair> getOrdersArray()
	{
		return(orders);
	}
	
	public int addOrders(String _name, String _value)
	{
		return(addList(_name, _value, orders));
	}

	public int setOrders(String _name, String _value)
	{
		return(setList(_name, _value, orders));
	}

	public int insertOrders(String _name, String _value, String _targetname)
	{
		return(insertList(_name, _value, _targetname, orders));
	}

	public void clearOrders()
	{
		orders.clear();
		return;
	}
	
	public int deleteOrders(String _name)
	{
		return(deleteList(_name, orders));
	}
	
	public BasicNameValuePair getOrders(String _name)
	{
		return(getList(_name, orders));
	}

	/**
	 * Params are never emitted as SQL; each name is replaced by its value throughout the finished
	 * query text.
	 */
	public List<BasicNameValuePair> getParamsArray()
	{
		return(params);
	}
	
	public int addParams(String _name, String _value)
	{
		return(addList(_name, _value, params));
	}

	public int insertParams(String _name, String _value, String _targetname)
	{
		return(insertList(_name, _value, _targetname, params));
	}
	
	public void clearParams()
	{
		params.clear();
		return;
	}

	public int deleteParams(String _name)
	{
		return(deleteList(_name, params));
	}
	
	public BasicNameValuePair getParams(String _name)
	{
		return(getList(_name, params));
	}
	
	/**
	 * The list screens use this to record a tapped key, replacing any earlier value stored under
	 * the same name.
	 */
	public int setParams(String _name, String _value)
	{
		return(setList(_name, _value, params));
	}
	
	public void setName(String _name)
	{
		Name = _name;
		return;
	}
	
	public String getName()
	{
		return Name;
	}
	
	/**
	 * This step is launched when getNextChoice returns null; if it is null, no further screen
	 * opens.
	 */
	public void setLastact(SQLTaskChoice _item)
	{
		lastact = _item;
		return;
	}
	
	public SQLTaskChoice getLastact()
	{
		return(lastact);
	}
	

	/**
	 * Gives the same text as getMainQuery.
	 */
	public String getCountQuery()
	{
		return getMainQuery();
	}
	public String getMainQuery()
	{
		// Example: selects a,b; froms t; wheres 'and x=1', 'or y=2'; orders a. This builds select
		// a,b from t where and x=1 or y=2 order by a, and the cleanup below turns it into where
		// x=1 or y=2.
		String QueryString = "select ";
    	List<BasicNameValuePair> wrkArray;

    	wrkArray = getSelectsArray();
    	for(int i = 0; i < wrkArray.size(); i++)
    	{
    		if(i > 0)
    			QueryString = QueryString + ",";
    	
    		QueryString = QueryString + wrkArray.get(i).getValue();
    	}
    	QueryString = QueryString + " from ";
    	wrkArray = getFromsArray();
    	for(int i = 0; i < wrkArray.size(); i++)
    	{
    		if(i > 0)
    			QueryString = QueryString + ",";
    	
    		QueryString = QueryString + wrkArray.get(i).getValue();
    	}
    	// Groups are added after the where parts.
    	wrkArray = getWheresArray();
    	// The where keyword is written only when there are where fragments.
    	if(wrkArray.size() > 0)
    		QueryString = QueryString + " where";
    	for(int i = 0; i < wrkArray.size(); i++)
    	{
    		QueryString = QueryString + " ";
    		QueryString = QueryString + wrkArray.get(i).getValue();
    	}
    	wrkArray = getGroupsArray();
    	if(wrkArray.size() > 0)
    		QueryString = QueryString + " group by ";
    	for(int i = 0; i < wrkArray.size(); i++)
    	{
    		if(i > 0)
    			QueryString = QueryString + ",";
    	
    		QueryString = QueryString + wrkArray.get(i).getValue();
    	}
    	wrkArray = getOrdersArray();
    	if(wrkArray.size() > 0)
    		QueryString = QueryString + " order by ";
    	for(int i = 0; i < wrkArray.size(); i++)
    	{
    		if(i > 0)
    			QueryString = QueryString + ",";
    	
    		QueryString = QueryString + wrkArray.get(i).getValue();
    	}
    	// Strips the connector that the first where fragment carries, so every fragment can be
    	// written as 'and ...' or 'or ...'. String.replace changes every occurrence, including any
    	// inside the fragments.
    	QueryString = QueryString.replace("where and", "where");
    	QueryString = QueryString.replace("where or", "where");

    	wrkArray = getParamsArray();
    	// Plain text substitution over the whole string in list order, so a parameter name should
    	// appear nowhere else in the query; e.g. :id=42 turns id=:id into id=42.
    	for(int i = 0; i < wrkArray.size(); i++)
    		QueryString = QueryString.replace(wrkArray.get(i).getName(), wrkArray.get(i).getValue());
    	
    	return(QueryString);
	}

    /**
     * Counts the rows with countQuery, then runs mainQuery once per page of rowsPerCursor rows
     * using LIMIT and OFFSET, moving each cursor to its first row. Example: 250 rows at 100 per
     * cursor give 250/100+1 = 3 cursors, at offsets 0, 100 and 200. Any exception, including a
     * rowsPerCursor of zero, is logged, and the array built so far is returned, or null if it was
     * never created.
     */
    public static Cursor[] doSplitQueries(DatabaseHelper db, String countQuery, String mainQuery, int rowsPerCursor)
    {
    	final String LogTag = "SQLTask";

    	int cursorsNeeded;
    	String ourQuery;
    	Cursor[]	cursors = null;
    	
		try
		{
	    	Log.d(LogTag, "Count Query: " + countQuery);
	    	
	    	int count = getCount(db, countQuery);
	    	
	    	cursorsNeeded = count / rowsPerCursor;
	    	// An exact multiple such as 200 rows at 100 per cursor still gives 3 cursors, the last
	    	// one at offset 200 with no rows.
	    	cursorsNeeded += 1; // integer division yields a floor, so add one cursor for the remainder
	    	cursors = new Cursor[cursorsNeeded];

	    	// mainQuery must not already end in a LIMIT clause, since one is appended here.
	    	ourQuery = mainQuery + " limit " + rowsPerCursor;
	    	
	    	int offset = 0;
	    	int index = 0;
	    	
	    	do
	    	{		    	    
		    	Log.d(LogTag, "Query: " + ourQuery + " offset " + offset);
		    	
		    	cursors[index] = db.cursorRawQuery(ourQuery + " offset " + offset);
		    	cursors[index].moveToFirst();
		    	
		    	offset += rowsPerCursor;
		    	
		    	index++;
	    	} while(index < cursorsNeeded);
		}
    	catch(Exception ex)
    	{
    		Log.e(LogTag, "doSplitQueries exception " + ex);
    	}
		
		return(cursors);
    }

    //
    // Counts the rows of the query in pages of "limit" rows, stopping at the first
    // page that comes back short.  On an error the rows counted so far are returned.
    //
    public static int getCount(DatabaseHelper db, String countQuery)
    {
    	// Page size for counting; a query returning 25000 rows is read as pages of 10000, 10000
    	// and 5000, ending on the short third page.
    	int limit = 10000;
    	
        Cursor	curse = null;
        int count = 0;
        
    	try
    	{
    		
    		int offset = 0;
    		boolean done = false;
    		
    		do 
    		{
    			
    			String q = countQuery + " LIMIT " + limit + " OFFSET " + offset;
                curse = db.cursorRawQuery(q);

    			int smallCount = curse.getCount();
    			// A full page cannot prove the end, so an exact multiple of limit costs one more
    			// query that returns 0 rows.
    			if (smallCount < limit)
    				done = true;
    			
    			count += smallCount;
    			offset += limit;
    			
    			// Each page cursor is closed before the next query; the finally block closes one
    			// only if an exception left it open.
    			curse.close();
    			curse = null;
    			
    		}
    		while (done == false);
    		
    		return count;
    	}
    	catch(Exception ex)
    	{
    		Log.e("SQLTask", "doSplitQueries exception " + ex);
    	}
    	finally
    	{
    		if (curse != null)
    			curse.close();
    	}
    	return count;
    }

}
