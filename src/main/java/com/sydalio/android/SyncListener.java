/*
 * Callback for sync outcomes: a result with its Branch, and completion.
 */
package com.sydalio.android;

public interface SyncListener {
        void onSyncResult(boolean success, Branch branch);
        void onSyncFinished();
    }
