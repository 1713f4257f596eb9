// Stand-in for the meeting SDK's native client app (a host that is not rebuilt), written from its
// callers: its phone app's call history, kept in memory on this machine.
package com.belrozo.videobox.ptapp;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.sip.CallHistory;

import java.util.ArrayList;
import java.util.List;

public class ZmPTApp {

    private static final ZmPTApp instance = new ZmPTApp();

    private final SipApp sipApp = new SipApp();

    @NonNull
    public static ZmPTApp getInstance() {
        return instance;
    }

    @NonNull
    public SipApp getSipApp() {
        return sipApp;
    }

    public static class SipApp {
        private final CallHistoryMgr callHistoryMgr = new CallHistoryMgr();

        @Nullable
        public CallHistoryMgr getCallHistoryMgr() {
            return callHistoryMgr;
        }
    }

    /** The phone's call history: an entry inserted again under its id replaces the older one. */
    public static class CallHistoryMgr {
        private final List<CallHistory> entries = new ArrayList<>();

        public synchronized boolean insertCallHistory(@NonNull CallHistory history) {
            for (int i = 0; i < entries.size(); i++) {
                if (entries.get(i).getId().equals(history.getId())) {
                    entries.set(i, history);
                    return true;
                }
            }
            entries.add(history);
            return true;
        }

        @NonNull
        public synchronized List<CallHistory> getCallHistories() {
            return new ArrayList<>(entries);
        }
    }
}
