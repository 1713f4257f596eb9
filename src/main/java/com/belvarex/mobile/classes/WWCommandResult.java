/*
 * Carries a command's outcome: an array of result strings, an int error code and a done flag. Each
 * of these is read and written under one lock that belongs to the instance.
 */
package com.belvarex.mobile.classes;

public class WWCommandResult {
    private final Object mLock = new Object();
    private String[] results;
    private int error;
    /**
     * A fresh result reads as not done with error 0 until the setters change these values.
     */
    private boolean done;
    
    public void setResults(String[] results) {
        synchronized (mLock) {
            this.results  = results;
        }
    }
    /**
     * Returns the stored array itself, not a copy.
     */
    public String[] getResults() {
        synchronized (mLock) {
            return this.results;
        }
    }
    public void setError(int error) {
        synchronized (mLock) {
            this.error  = error;
        }
    }
    public int getError() {
        synchronized (mLock) {
            return this.error;
        }
    }
    public void setDone(boolean done) {
        synchronized (mLock) {
            this.done  = done;
        }
    }
    public boolean isDone() {
        synchronized (mLock) {
            return this.done;
        }
    }

}
