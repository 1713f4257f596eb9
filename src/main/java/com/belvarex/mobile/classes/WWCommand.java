/*
 * Describes one command to run: an int command code, an execution id, optional parameters and the
 * WWCommandResult that receives its outcome. Unlike the cheat classes, the lock here is per
 * instance, so threads working on different commands never wait on each other.
 */
package com.belvarex.mobile.classes;

import android.os.Handler;

public class WWCommand {
    /**
     * Guards command, executionid, result and params. The handler field is read and written
     * without it.
     */
    private final Object mLock = new Object();
    private int command; 
    /**
     * Stays 0 until setExecutionid is called, since neither constructor sets it.
     */
    private int executionid; 
    private WWCommandResult result; 
    private Object params = null; 
    private Handler handler = null;
    
    public WWCommand(int _command, WWCommandResult _commandresult) {
        this.setCommand(_command);
        this.setResult(_commandresult);
    }

    /**
     * The String[] is stored in the Object-typed params, so callers of getParams must cast it
     * back.
     */
    public WWCommand(int _command, WWCommandResult _commandresult, String[] _params) {
        this.setCommand(_command);
        this.setResult(_commandresult);
        this.setParams(_params);
    }

    @Override
    public String toString() {
        return "id=" + this.command + ";executionId=" + this.executionid + ";params=" + (this.params!=null ? this.params.toString() : "<null>");
    }
    
    public void setCommand(int command) {
        synchronized (this.mLock) {
            this.command = command;
        }
    }

    public int getCommand() {
        synchronized (this.mLock) {
            return this.command;    
        }
    }

    public void setResult(WWCommandResult result) {
        synchronized (this.mLock) {
            this.result = result;
        }
    }

    public WWCommandResult getResult() {
        synchronized (this.mLock) {
            return this.result;
        }
    }

    public void setParams(Object params) {
        synchronized (this.mLock) {
            this.params = params;
        }
    }

    public Object getParams() {
        synchronized (this.mLock) {
            return this.params;
        }
    }

    public void setExecutionid(int executionid) {
        synchronized (this.mLock) {
            this.executionid = executionid;
        }
    }

    public int getExecutionid() {
        synchronized (this.mLock) {
            return this.executionid;
        }
    }

    /**
     * Not synchronized, unlike the other setters.
     */
    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    public Handler getHandler() {
        return this.handler;
    }
    
    

}
