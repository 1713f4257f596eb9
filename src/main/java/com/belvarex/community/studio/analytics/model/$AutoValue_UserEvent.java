/*
 * Holds a UserEvent's nine properties as immutable fields and gives them value equality, a
 * readable toString and a builder. The constructor rejects null for the four required reference
 * properties; the builder checks that all six required properties were set, then creates
 * AutoValue_UserEvent. videoSessionId, elapsedTime and totalTime may stay null throughout.
 */
package com.belvarex.community.studio.analytics.model;

/**
 * The value class behind {@link UserEvent} (its properties, equality and {@link UserEvent.Builder}), which
 * {@code AutoValue_UserEvent} extends with its Gson type adapter. Written from those callers: the tree holds no copy.
 */
abstract class $AutoValue_UserEvent extends UserEvent {

    private final UserEvent.EventType eventType;
    private final String postId;
    private final String connectSessionId;
    private final String videoSessionId;
    /**
     * Float, not float: the times may be null, and equals and hashCode accept that.
     */
    private final Float elapsedTime;
    private final Float totalTime;
    private final String operatingSystem;
    /**
     * Primitives here, so they always hold a number; the builder is where an unset value is
     * caught.
     */
    private final int autoPlay;
    private final int version;

    $AutoValue_UserEvent(UserEvent.EventType eventType, String postId, String connectSessionId, String videoSessionId,
            Float elapsedTime, Float totalTime, String operatingSystem, int autoPlay, int version) {
        // Only these four are checked, and a null throws before any field is assigned; the other
        // reference properties may be null.
        if (eventType == null) throw new NullPointerException("Null eventType");
        if (postId == null) throw new NullPointerException("Null postId");
        if (connectSessionId == null) throw new NullPointerException("Null connectSessionId");
        if (operatingSystem == null) throw new NullPointerException("Null operatingSystem");
        this.eventType = eventType;
        this.postId = postId;
        this.connectSessionId = connectSessionId;
        this.videoSessionId = videoSessionId;
        this.elapsedTime = elapsedTime;
        this.totalTime = totalTime;
        this.operatingSystem = operatingSystem;
        this.autoPlay = autoPlay;
        this.version = version;
    }

    @Override public UserEvent.EventType eventType() { return eventType; }
    @Override public String postId() { return postId; }
    @Override public String connectSessionId() { return connectSessionId; }
    @Override public String videoSessionId() { return videoSessionId; }
    @Override public Float elapsedTime() { return elapsedTime; }
    @Override public Float totalTime() { return totalTime; }
    @Override public String operatingSystem() { return operatingSystem; }
    @Override public int autoPlay() { return autoPlay; }
    @Override public int version() { return version; }

    @Override
    public String toString() {
        return "UserEvent{eventType=" + eventType + ", postId=" + postId + ", connectSessionId=" + connectSessionId
                + ", videoSessionId=" + videoSessionId + ", elapsedTime=" + elapsedTime + ", totalTime=" + totalTime
                + ", operatingSystem=" + operatingSystem + ", autoPlay=" + autoPlay + ", version=" + version + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        // Any UserEvent can be equal, not only this class, since the other side is read through
        // its accessors.
        if (!(o instanceof UserEvent)) return false;
        UserEvent that = (UserEvent) o;
        // The nullable properties go through Objects.equals, which treats two nulls as equal; the
        // rest were checked non-null in the constructor, so calling equals on them directly cannot
        // throw.
        return eventType.equals(that.eventType()) && postId.equals(that.postId())
                && connectSessionId.equals(that.connectSessionId())
                && java.util.Objects.equals(videoSessionId, that.videoSessionId())
                && java.util.Objects.equals(elapsedTime, that.elapsedTime())
                && java.util.Objects.equals(totalTime, that.totalTime())
                && operatingSystem.equals(that.operatingSystem()) && autoPlay == that.autoPlay()
                && version == that.version();
    }

    @Override
    public int hashCode() {
        // Hashes the same nine properties that equals compares, so equal events get equal hashes;
        // a null property hashes as 0.
        return java.util.Objects.hash(eventType, postId, connectSessionId, videoSessionId, elapsedTime, totalTime,
                operatingSystem, autoPlay, version);
    }

    static final class Builder extends UserEvent.Builder {
        private UserEvent.EventType eventType;
        private String postId;
        private String connectSessionId;
        private String videoSessionId;
        private Float elapsedTime;
        private Float totalTime;
        private String operatingSystem;
        /**
         * Integer instead of int, so build can tell an unset autoPlay or version apart from an
         * explicit 0.
         */
        private Integer autoPlay;
        private Integer version;

        Builder() {
        }

        @Override public UserEvent.Builder setEventType(UserEvent.EventType eventType) { this.eventType = eventType; return this; }
        @Override public UserEvent.Builder setPostId(String postId) { this.postId = postId; return this; }
        @Override public UserEvent.Builder setConnectSessionId(String connectSessionId) { this.connectSessionId = connectSessionId; return this; }
        @Override public UserEvent.Builder setVideoSessionId(String videoSessionId) { this.videoSessionId = videoSessionId; return this; }
        @Override public UserEvent.Builder setElapsedTime(Float elapsedTime) { this.elapsedTime = elapsedTime; return this; }
        @Override public UserEvent.Builder setTotalTime(Float totalTime) { this.totalTime = totalTime; return this; }
        @Override public UserEvent.Builder setOperatingSystem(String operatingSystem) { this.operatingSystem = operatingSystem; return this; }
        @Override public UserEvent.Builder setAutoPlay(int autoPlay) { this.autoPlay = autoPlay; return this; }
        @Override public UserEvent.Builder setVersion(int version) { this.version = version; return this; }

        @Override
        public UserEvent build() {
            // Names of unset required properties are appended one by one, so one exception lists
            // all of them; with postId and version unset the message reads "Missing required
            // properties: postId version".
            String missing = "";
            if (eventType == null) missing += " eventType";
            if (postId == null) missing += " postId";
            if (connectSessionId == null) missing += " connectSessionId";
            if (operatingSystem == null) missing += " operatingSystem";
            if (autoPlay == null) missing += " autoPlay";
            if (version == null) missing += " version";
            if (!missing.isEmpty()) throw new IllegalStateException("Missing required properties:" + missing);
            // The optional properties pass on as they are, null when never set; autoPlay and
            // version unbox here after the checks above proved them set.
            return new AutoValue_UserEvent(eventType, postId, connectSessionId, videoSessionId, elapsedTime, totalTime,
                    operatingSystem, autoPlay, version);
        }
    }
}
