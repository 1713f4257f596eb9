// Stand-in for the meeting SDK's native phone side (a host that is not rebuilt), written from its
// callers: one incoming call announced by a push (NOS: the notification server).
package com.belrozo.videobox.sip.server;

public class NosSIPCallItem {

    private String sid;
    private String traceId;
    private String fromName;
    private String fromExtName;
    private String from;
    private long timestamp;

    public String getSid() { return sid; }
    public void setSid(String sid) { this.sid = sid; }
    public String getTraceId() { return traceId; }
    public void setTraceId(String traceId) { this.traceId = traceId; }
    public String getFromName() { return fromName; }
    public void setFromName(String fromName) { this.fromName = fromName; }
    public String getFromExtName() { return fromExtName; }
    public void setFromExtName(String fromExtName) { this.fromExtName = fromExtName; }
    public String getFrom() { return from; }
    public void setFrom(String from) { this.from = from; }
    public long getTimestamp() { return timestamp; }
    public void setTimestamp(long timestamp) { this.timestamp = timestamp; }
}
