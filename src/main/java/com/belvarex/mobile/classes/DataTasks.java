/*
 * Holds one instance's list of WWTask objects plus a user type string. Every access locks on a
 * private object, so adds, clears and reads from several threads do not interleave. Unlike the
 * static holders, each instance has its own list.
 */
package com.belvarex.mobile.classes;

import java.util.ArrayList;
import java.util.List;

/*
Class holding a dynamic collection of WWTask objects
*/
public class DataTasks {
    private final Object mLock = new Object();
    
    private final List<WWTask> mTasksAvailable;

    private String mUserType;

    public DataTasks() {
        super();

        mTasksAvailable = new ArrayList<WWTask>();
        mUserType = new String("");
    }

    public List<WWTask> getArray() {
        synchronized (mLock) {
            // Returns a copy, so callers can iterate it while other threads add or clear without
            // changing the returned list.
            return new ArrayList<WWTask>(mTasksAvailable);
        }
    }

    public int size() {
        synchronized (mLock) {
            return mTasksAvailable.size();
        }
    }

    public void clear() {
        synchronized (mLock) {
            mTasksAvailable.clear();
        }
    }

    public void add(WWTask _task) {
        synchronized (mLock) {
            mTasksAvailable.add(_task);
        }
    }

    public WWTask get(int _task) {
        synchronized (mLock) {
            WWTask q = null;
            // There is no range check here; an index outside 0 to size-1 throws
            // IndexOutOfBoundsException.
            q =  mTasksAvailable.get(_task);
            return q;
        }
    }

    public void setUserType(String _mUserType) {
        synchronized (mLock) {
            mUserType = _mUserType;
        }
    }

    public String getUserType() {
        synchronized (mLock) {
            return mUserType;
        }
    }
}
