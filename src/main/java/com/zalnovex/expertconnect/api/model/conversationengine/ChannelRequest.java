/*
 * Holds the fields of a channel request and carries them across Android parcels. Callers create a
 * Builder from a Context, optionally with an Action, chain its setters, then call build(), which
 * hands the builder's values to the private constructor. That constructor also derives the
 * "options" map from a ChatAction. Both the request and its Builder are Parcelable, and each
 * writes its fields in exactly the order its Parcel constructor reads them back. For Gson,
 * channelFeatures is named "features" and channelOptionsMap "options", while the transient action
 * and channelOptions stay out of the JSON.
 */
package com.zalnovex.expertconnect.api.model.conversationengine;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.zalnovex.expertconnect.api.IdentityManager;
import com.zalnovex.expertconnect.api.model.action.Action;
import com.zalnovex.expertconnect.api.model.action.ChatAction;
import com.zalnovex.expertconnect.util.Objects;
import com.zalnovex.expertconnect.util.ToStringBuilder;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * This class contains the data required to request a channel.
 */
@SuppressWarnings({"unused", "UnusedReturnValue"})
public class ChannelRequest implements Parcelable {
    // Gson skips transient fields, so the action never reaches the JSON body, but it is still
    // written to and read from the parcel.
    private transient Action action;
    private String deviceId;
    @SerializedName("features")
    private ChannelFeatures channelFeatures;
    private String location;
    private String to;
    private String from;
    private String subject;
    private int minimumProficiency;
    private int priority;
    private String mediaType;
    private String sourceType;
    private String sourceAddress;
    // Besides the Parcel constructor, nothing in this class assigns this field, so it is null on a
    // freshly built request. The options travel in channelOptionsMap instead.
    private transient ChannelOptions channelOptions;
    @SerializedName("options")
    private HashMap<String,String> channelOptionsMap;

    public String getMediaType() {
        return mediaType;
    }

    public Action getAction(){
        return action;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ChannelRequest that = (ChannelRequest) o;

        return Objects.equals(priority, that.priority) &&
                Objects.equals(deviceId, that.deviceId) &&
                Objects.equals(channelFeatures, that.channelFeatures) &&
                Objects.equals(location, that.location) &&
                Objects.equals(to, that.to) &&
                Objects.equals(from, that.from) &&
                Objects.equals(subject, that.subject) &&
                Objects.equals(mediaType, that.mediaType) &&
                Objects.equals(sourceType, that.sourceType) &&
                Objects.equals(sourceAddress,that.sourceAddress) &&
                Objects.equals(channelOptions, that.channelOptions) &&
                Objects.equals(channelOptionsMap, that.channelOptionsMap) &&
                Objects.equals(action, that.action);
    }

    @Override
    public int hashCode() {
        return Objects.hash(deviceId, channelFeatures, location, to, from, subject,
                minimumProficiency, priority, mediaType, sourceType, sourceAddress,
                channelOptions, channelOptionsMap, action);
    }

    // Only Builder.build() reaches this constructor. channelFeatures gets a fresh default instance
    // here rather than the builder's.
    private ChannelRequest(String deviceId,
                           String location,
                           String to,
                           String from,
                           String subject,
                           int minimumProficiency,
                           int priority,
                           String mediaType,
                           String sourceType,
                           String sourceAddress,
                           Action action) {
        this.deviceId = deviceId;
        this.channelFeatures = new ChannelFeatures();
        this.location = location;
        this.to = to;
        this.from = from;
        this.subject = subject;
        this.minimumProficiency = minimumProficiency;
        this.priority = priority;
        this.mediaType = mediaType;
        this.sourceType = sourceType;
        this.sourceAddress = sourceAddress;
        this.action = action;
        // A null action, or any Action that is not a ChatAction, fails this check and leaves
        // channelOptionsMap null.
        if(action instanceof ChatAction){
            ChatAction chatAction = (ChatAction) action;
            ChannelOptions channelOptions = chatAction.getChannelOptions();
            // The typed ChannelOptions take precedence. The action's own map is used only when
            // getChannelOptions() returns null, and it is then used as is.
            if(channelOptions != null){
               channelOptionsMap = getHashMap(channelOptions);
            }else{
                channelOptionsMap = chatAction.getChannelOptionsMap();
            }
        }
    }

    @Override
    public String toString() {
        return ToStringBuilder.from(this)
                .field("deviceId", deviceId)
                .field("channelFeatures", channelFeatures)
                .field("location", location)
                .field("to", to)
                .field("from", from)
                .field("subject", subject)
                .field("minimumProficiency", minimumProficiency)
                .field("priority", priority)
                .field("mediaType", mediaType)
                .field("sourceType", sourceType)
                .field("sourceAddress",sourceAddress)
                .field("channelOptions",channelOptions)
                .field("channelOptionsMap",channelOptionsMap)
                .field("action",action)
                .toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    // The write order must match ChannelRequest(Parcel) field for field. Adding or reordering a
    // write without the same change in the reader shifts every later value.
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.deviceId);
        dest.writeParcelable(this.channelFeatures, flags);
        dest.writeString(this.location);
        dest.writeString(this.to);
        dest.writeString(this.from);
        dest.writeString(this.subject);
        dest.writeInt(this.minimumProficiency);
        dest.writeInt(this.priority);
        dest.writeString(this.mediaType);
        dest.writeString(this.sourceType);
        dest.writeString(this.sourceAddress);
        dest.writeParcelable(this.channelOptions,flags);
        // A null map is written as a marker that readHashMap turns back into null, so a request
        // without options round-trips unchanged.
        dest.writeMap(channelOptionsMap);
        dest.writeParcelable(action,flags);
    }

    private ChannelRequest(Parcel in) {
        this.deviceId = in.readString();
        this.channelFeatures = in.readParcelable(ChannelFeatures.class.getClassLoader());
        this.location = in.readString();
        this.to = in.readString();
        this.from = in.readString();
        this.subject = in.readString();
        this.minimumProficiency = in.readInt();
        this.priority = in.readInt();
        this.mediaType = in.readString();
        this.sourceType = in.readString();
        this.sourceAddress = in.readString();
        this.channelOptions = in.readParcelable(ChannelOptions.class.getClassLoader());
        // The class loader only matters for values that are not platform types, and this map holds
        // strings.
        channelOptionsMap = in.readHashMap(Map.class.getClassLoader());
        // readParcelable looks up the class name that writeParcelable recorded and resolves it
        // with ChatAction's class loader.
        this.action = in.readParcelable(ChatAction.class.getClassLoader());
    }

    // Flattens the options into a String map through a Gson round trip: the object is serialized
    // to JSON, then parsed back as HashMap<String,String>. Gson leaves out null fields by default,
    // so an options object with one field set and another null yields a one-entry map. Transient
    // fields of ChannelOptions are dropped as well.
    private HashMap<String,String> getHashMap(ChannelOptions object) {
        Gson gson = new Gson();
        String json = gson.toJson(object);

        // The anonymous TypeToken subclass keeps the generic arguments that erasure would lose, so
        // Gson parses keys and values as strings.
        Type type = new TypeToken<HashMap<String, String>>(){}.getType();
        return gson.fromJson(json,type);
    }

    public static final Creator<ChannelRequest> CREATOR = new Creator<ChannelRequest>() {
        @Override
        public ChannelRequest createFromParcel(Parcel source) {
            return new ChannelRequest(source);
        }

        @Override
        public ChannelRequest[] newArray(int size) {
            return new ChannelRequest[size];
        }
    };

    /**
     * The builder for the {@link ChannelRequest}.
     */
    public static class Builder implements Parcelable {
        private String deviceId;
        private ChannelFeatures channelFeatures;
        private String location;
        private String to;
        private String from;
        private String subject;
        private int minimumProficiency;
        /**
         * When no setter is called, these defaults apply: priority 1, mediaType "Chat" and
         * sourceType "Mobile". minimumProficiency has no setter and always stays 0.
         */
        private int priority = 1;
        private String mediaType = "Chat";
        private String sourceType = "Mobile";
        private Action action;
        private String sourceAddress;

        /**
         * Field initializers run before this body, so location copies the default "Mobile". A
         * later setSourceType changes sourceType only, never location. The deviceId is read from
         * IdentityManager once, when the builder is constructed.
         */
        public Builder(Context context) {
            this.deviceId = IdentityManager.getInstance(context).getDeviceId();
            this.channelFeatures = new ChannelFeatures();
            this.location = sourceType;
        }

        public Builder(Context context, Action action){
            // Delegating first ensures deviceId, features and location are set before the action
            // is stored.
            this(context);
            this.action = action;
        }

        public Builder setTo(String to) {
            this.to = to;
            return this;
        }

        public Builder setFrom(String from) {
            this.from = from;
            return this;
        }

        public Builder setSubject(String subject) {
            this.subject = subject;
            return this;
        }

        public Builder setMediaType(String mediaType) {
            this.mediaType = mediaType;
            return this;
        }

        public Builder setSourceType(String sourceType){
            this.sourceType = sourceType;
            return this;
        }

        public Builder setPriority(int priority) {
            this.priority = priority;
            return this;
        }

        public Builder setSourceAddress(String address){
            this.sourceAddress = address;
            return this;
        }

        @Override
        public String toString() {
            return ToStringBuilder.from(this)
                    .field("deviceId", deviceId)
                    .field("channelFeatures", channelFeatures)
                    .field("location", location)
                    .field("to", to)
                    .field("from", from)
                    .field("subject", subject)
                    .field("minimumProficiency", minimumProficiency)
                    .field("priority", priority)
                    .field("mediaType", mediaType)
                    .field("sourceType", sourceType)
                    .field("sourceAddress",sourceAddress)
                    .field("action",action)
                    .toString();
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            Builder builder = (Builder) o;

            return Objects.equals(minimumProficiency, builder.minimumProficiency) &&
                    Objects.equals(priority, builder.priority) &&
                    Objects.equals(deviceId, builder.deviceId) &&
                    Objects.equals(channelFeatures, builder.channelFeatures) &&
                    Objects.equals(location, builder.location) &&
                    Objects.equals(to, builder.to) &&
                    Objects.equals(from, builder.from) &&
                    Objects.equals(subject, builder.subject) &&
                    Objects.equals(mediaType, builder.mediaType) &&
                    Objects.equals(sourceType, builder.sourceType) &&
                    Objects.equals(sourceAddress,builder.sourceAddress) &&
                    Objects.equals(action, builder.action);
        }

        @Override
        public int hashCode() {
            return Objects.hash(deviceId, channelFeatures, location, to, from, subject,
                    minimumProficiency, priority, mediaType, sourceType,sourceAddress, action);
        }

        /**
         * Each call creates a new request, so one builder can produce several requests; they all
         * share the same action object.
         */
        public ChannelRequest build() {
            return new ChannelRequest(
                    deviceId,
                    location,
                    to,
                    from,
                    subject,
                    minimumProficiency,
                    priority,
                    mediaType,
                    sourceType,
                    sourceAddress,
                    action);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes the same fields as the outer class minus the options, in the order
         * Builder(Parcel) reads them.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.deviceId);
            dest.writeParcelable(this.channelFeatures, flags);
            dest.writeString(this.location);
            dest.writeString(this.to);
            dest.writeString(this.from);
            dest.writeString(this.subject);
            dest.writeInt(this.minimumProficiency);
            dest.writeInt(this.priority);
            dest.writeString(this.mediaType);
            dest.writeString(this.sourceType);
            dest.writeString(this.sourceAddress);
            dest.writeParcelable(action,flags);
        }

        /**
         * Must read in the exact order writeToParcel wrote; the action is resolved with
         * ChatAction's class loader.
         */
        private Builder(Parcel in) {
            this.deviceId = in.readString();
            this.channelFeatures = in.readParcelable(ChannelFeatures.class.getClassLoader());
            this.location = in.readString();
            this.to = in.readString();
            this.from = in.readString();
            this.subject = in.readString();
            this.minimumProficiency = in.readInt();
            this.priority = in.readInt();
            this.mediaType = in.readString();
            this.sourceType = in.readString();
            this.sourceAddress = in.readString();
            this.action = in.readParcelable(ChatAction.class.getClassLoader());
        }

        public static final Creator<Builder> CREATOR = new Creator<Builder>() {
            @Override
            public Builder createFromParcel(Parcel source) {
                return new Builder(source);
            }

            @Override
            public Builder[] newArray(int size) {
                return new Builder[size];
            }
        };
    }
}
