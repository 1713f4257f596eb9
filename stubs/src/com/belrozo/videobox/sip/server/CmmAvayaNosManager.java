// Stand-in for the meeting SDK's native phone side (a host that is not rebuilt), written from its
// callers: keeps the calls that Avaya pushes announce and cancel, in memory. The native side
// would ring them; here they are only recorded.
package com.belrozo.videobox.sip.server;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class CmmAvayaNosManager {

    private static final CmmAvayaNosManager instance = new CmmAvayaNosManager();

    /** Ringing calls by sid. */
    private final Map<String, NosSIPCallItem> calls = new LinkedHashMap<>();
    /** Calls that came in while the phone module was down, waiting for it. */
    private final List<NosSIPCallItem> backgroundCalls = new ArrayList<>();
    private final Map<String, String> sidByTraceId = new HashMap<>();
    private final Set<String> cancelledTraceIds = new HashSet<>();
    private final Set<String> answeredElsewhere = new HashSet<>();
    private final List<String> receivedPushes = new ArrayList<>();

    @NonNull
    public static CmmAvayaNosManager getInstance() {
        return instance;
    }

    private boolean isNew(@NonNull NosSIPCallItem item) {
        return !calls.containsKey(item.getSid()) && !cancelledTraceIds.contains(item.getTraceId());
    }

    private void remember(@NonNull NosSIPCallItem item) {
        if (item.getTraceId() != null) {
            sidByTraceId.put(item.getTraceId(), item.getSid());
        }
    }

    /** Rings a call unless it is already ringing or was cancelled before its push came in. */
    public void handleDuplicateCheckNewNosCall(@NonNull NosSIPCallItem item) {
        remember(item);
        if (isNew(item)) {
            calls.put(item.getSid(), item);
        }
    }

    /** Queues a new call for the phone module to ring once it is up. */
    public boolean isNewNosCallInBKG(@NonNull NosSIPCallItem item) {
        remember(item);
        if (!isNew(item)) {
            return false;
        }
        for (NosSIPCallItem queued : backgroundCalls) {
            if (queued.getSid().equals(item.getSid())) {
                return false;
            }
        }
        backgroundCalls.add(item);
        return true;
    }

    /** Rings the queued calls. */
    public void handleNewNosCallInBKG() {
        for (NosSIPCallItem item : backgroundCalls) {
            if (isNew(item)) {
                calls.put(item.getSid(), item);
            }
        }
        backgroundCalls.clear();
    }

    @Nullable
    public String getSidByTraceId(@Nullable String traceId) {
        return traceId == null ? null : sidByTraceId.get(traceId);
    }

    public void markSidCancelled(@Nullable String traceId) {
        if (traceId != null) {
            cancelledTraceIds.add(traceId);
        }
    }

    /** A cancel applies to a call that is still ringing. */
    public boolean isCancelNosSIPCall(@NonNull CallCancelInfo info) {
        return info.getSid() != null && calls.containsKey(info.getSid());
    }

    public void cancelNosSipCallRequest(@NonNull CallCancelInfo info) {
        calls.remove(info.getSid());
    }

    /** The call was taken on another device: nothing rings here. */
    public void answerBySelfNosSIPCall(@NonNull CallCancelInfo info) {
        if (info.getSid() != null) {
            answeredElsewhere.add(info.getSid());
        }
    }

    public void notifyReceivedPushCall(@NonNull String pushContent) {
        receivedPushes.add(pushContent);
    }

    @NonNull
    public List<NosSIPCallItem> getRingingCalls() {
        return new ArrayList<>(calls.values());
    }

    @NonNull
    public List<String> getReceivedPushes() {
        return new ArrayList<>(receivedPushes);
    }
}
