// Stand-in for the meeting SDK's phone call history entry (the native phone module is a host that is
// not rebuilt): an entry made from the native side's call history message.
package com.belrozo.videobox.sip;

import androidx.annotation.NonNull;

import com.belrozo.videobox.ptapp.PhoneProtos;

public class CallHistory {

    private final String id;

    private CallHistory(String id) {
        this.id = id;
    }

    @NonNull
    public static CallHistory fromProto(@NonNull PhoneProtos.CallHistoryProto proto) {
        return new CallHistory(proto.getId());
    }

    @NonNull
    public String getId() {
        return id;
    }
}
