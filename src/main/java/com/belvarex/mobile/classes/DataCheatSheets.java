/*
 * Static cheat-sheet store with the same lock pattern as DataArticles. Unlike DataArticles it has
 * no bounds check, so an index outside the list makes the list throw IndexOutOfBoundsException.
 */
package com.belvarex.mobile.classes;

import java.util.ArrayList;
import java.util.List;

public class DataCheatSheets {

	private static final List<WWCheatSheet> mCheatSheets = new ArrayList<WWCheatSheet>();
	private static final Object mLock = new Object();
	
    public static int size() { 
    	synchronized(mLock) {
    		return mCheatSheets.size();
    	}
    }
    
    public static void clear() { 
    	synchronized(mLock) {
    		mCheatSheets.clear();
    	}
    }
    
    public static void add(WWCheatSheet _cheatsheet) { 
    	synchronized(mLock) {
    		mCheatSheets.add(_cheatsheet);
    	}
    }
    
    /**
     * The call runs under the lock, and a bad index throws rather than returning null.
     */
    public static WWCheatSheet get(int _cheatsheet) { 
    	synchronized(mLock) {
    		return mCheatSheets.get(_cheatsheet);
    	}
    }

    public static String getTitle(int _cheatsheet) { 
    	synchronized(mLock) {
    		return mCheatSheets.get(_cheatsheet).getTitle();
    	}
    }

    /**
     * Returns the entry's getClassname() value.
     */
    public static String getClassName(int _cheatsheet) { 
    	synchronized(mLock) {
    		return mCheatSheets.get(_cheatsheet).getClassname();
    	}
    }

    public static String getIcon(int _cheatsheet) { 
    	synchronized(mLock) {
    		return mCheatSheets.get(_cheatsheet).getIcon();
    	}
    }
}
