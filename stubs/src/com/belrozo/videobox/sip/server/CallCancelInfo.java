// Stand-in for the meeting SDK's native phone side (a host that is not rebuilt), written from its
// callers: the cancel of a call announced by a push.
package com.belrozo.videobox.sip.server;

public class CallCancelInfo {

    private String sid;
    private String traceId;
    private long timestamp;
    private int reason;

    public String getSid() { return sid; }
    public void setSid(String sid) { this.sid = sid; }
    public String getTraceId() { return traceId; }
    public void setTraceId(String traceId) { this.traceId = traceId; }
    public long getTimestamp() { return timestamp; }
    public void setTimestamp(long timestamp) { this.timestamp = timestamp; }
    public int getReason() { return reason; }
}
