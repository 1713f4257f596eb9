/*
 * Action of type chat that names the agent skill and agent id to reach. It also holds channel
 * options, both as a ChannelOptions object and as a string map. getInstance builds a ready
 * instance from code, while Gson or a Parcel can fill every field. All four added fields take part
 * in equals, hashCode, toString and the parcel, after the base fields.
 */
package com.zalnovex.expertconnect.api.model.action;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalnovex.expertconnect.api.model.conversationengine.ChannelOptions;
import com.zalnovex.expertconnect.util.Objects;

import java.util.HashMap;
import java.util.Map;

public class ChatAction extends Action implements Parcelable {
    private String agentSkill;
    private String agentId;
    private ChannelOptions channelOptions;
    private HashMap<String, String> channelOptionsMap;

    public ChatAction() {
        super("chat");
    }

    public String getAgentSkill() {
        return agentSkill;
    }

    public String getAgentId() {
        return agentId;
    }

    public ChannelOptions getChannelOptions() {
        return channelOptions;
    }

    public HashMap<String, String> getChannelOptionsMap() {
        return channelOptionsMap;
    }

    @SuppressWarnings("WeakerAccess")
    public static ChatAction getInstance(String agentSkill, String agentId, String icon, ChannelOptions channelOptions) {
        ChatAction action = new ChatAction();
        action.agentId = agentId;
        action.agentSkill = agentSkill;
        action.type = "chat";
        action.displayName = "Chat";
        action.icon = icon != null ? icon : "ic_nav_zalnovex";
        action.channelOptions = channelOptions;

        return action;
    }

    @Override
    public String toString() {
        return
                getToStringBuilder()
                .field("agentSkill", agentSkill)
                .field("agentId", agentId)
                .field("channelOptions", channelOptions)
                .field("channelOptionsMap", channelOptionsMap)
                .toString();
    }

    @Override
    public boolean equals(Object o) {
        if (o == null || getClass() != o.getClass()) return false;
        ChatAction that = (ChatAction) o;
        return super.equals(o) &&
                Objects.equals(agentSkill, that.agentSkill) &&
                Objects.equals(agentId, that.agentId) &&
                Objects.equals(channelOptions, that.channelOptions) &&
                Objects.equals(channelOptionsMap, that.channelOptionsMap);
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), agentSkill, agentId, channelOptions, channelOptionsMap);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Base fields go first, then these four in the same order the Parcel constructor reads
        // them.
        super.writeToParcel(dest, flags);
        dest.writeString(agentSkill);
        dest.writeString(agentId);
        dest.writeParcelable(channelOptions, flags);
        // writeMap stores each key and value together with its type. The matching read is
        // readHashMap in the Parcel constructor.
        dest.writeMap(channelOptionsMap);
    }

    private ChatAction(Parcel in) {
        super(in);
        agentSkill = in.readString();
        agentId = in.readString();
        channelOptions = in.readParcelable(ChannelOptions.class.getClassLoader());
        channelOptionsMap = in.readHashMap(Map.class.getClassLoader());
    }

    public static final Creator<ChatAction> CREATOR = new Creator<ChatAction>() {
        @Override
        public ChatAction createFromParcel(Parcel in) {
            return new ChatAction(in);
        }

        @Override
        public ChatAction[] newArray(int size) {
            return new ChatAction[size];
        }
    };
}
