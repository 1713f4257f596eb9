/*
 * Base model for something the SDK can do: a type string, id, display name, icon, flags, an
 * optional presurvey and an optional parent action. Gson fills the fields and maps action_id and
 * journeybegin through SerializedName. Subclasses such as ChatAction add fields, extend
 * getToStringBuilder, equals and hashCode, and append to the parcel after the base fields. The
 * parent link forms a chain that getNavContext walks, equals compares and writeToParcel serializes
 * as a nested Parcelable.
 */
package com.zalnovex.expertconnect.api.model.action;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.zalnovex.expertconnect.api.model.Presurvey;
import com.zalnovex.expertconnect.util.Objects;
import com.zalnovex.expertconnect.util.ToStringBuilder;

/**
 * Base class for actions that can be performed by the SDK
 */
@SuppressWarnings("WeakerAccess")
public abstract class Action implements Parcelable {
    @SerializedName("action_id")
    protected String id;
    protected String type;
    protected boolean autoRoute;
    protected String displayName;
    protected String icon;
    /**
     * Defaults to true, so an action is enabled unless something sets it otherwise.
     */
    protected boolean enabled = true;
    protected Presurvey presurvey;
    /**
     * Set through setParent or copied by reference, so copies share the same parent object.
     */
    protected Action parent;
    @SerializedName("journeybegin")
    protected boolean journeyBegin;

    public Action(String type) {
        this.type = type;
    }

    public Action(Action action) {
        copyFrom(action);
    }

    /**
     * Public entry to the copy. It accepts only an UnknownAction and forwards to the private copy
     * of all base fields.
     */
    public void copyFrom(UnknownAction action) {
        copyFrom((Action) action);
    }

    /**
     * Shallow copy: presurvey and parent are shared with the source, not duplicated.
     */
    private void copyFrom(Action action) {
        this.type = action.getType();
        this.id = action.getId();
        this.displayName = action.getDisplayName();
        this.autoRoute = action.isAutoRoute();
        this.icon = action.getIcon();
        this.enabled = action.isEnabled();
        this.presurvey = action.getPresurvey();
        this.parent = action.getParent();
        this.journeyBegin = action.isJourneyBegin();
    }

    public void setParent(Action parent) {
        this.parent = parent;
    }

    public String getType() {
        return type;
    }

    public String getId() {
        return id;
    }

    public boolean isAutoRoute() {
        return autoRoute;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getIcon() {
        return icon;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public Presurvey getPresurvey() {
        return presurvey;
    }

    public boolean isJourneyBegin() {
        return journeyBegin;
    }

    /**
     * Returns the context of this action
     * @return Action's context; null is returned if there is none
     */
    public String getNavContext() {
        // Defers to the parent, so the answer comes from the top of the chain. An action without a
        // parent gives null unless a subclass overrides this method.
        return parent != null ? parent.getNavContext() : null;
    }

    /**
     * Gets the action's parent
     * @return Action's parent, or null if it has none
     */
    public Action getParent() {
        return parent;
    }

    protected ToStringBuilder getToStringBuilder()  {
        return ToStringBuilder.from(this)
                .field("parent", this.parent)
                .field("type", type)
                .field("id", id)
                .field("autoRoute", autoRoute)
                .field("displayName", displayName)
                .field("icon", icon)
                .field("enabled", enabled)
                .field("presurvey", presurvey)
                .field("journeyBegin", journeyBegin);
    }

    @Override
    public String toString() {
        return getToStringBuilder().toString();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Action action = (Action) o;
        // The parent is included, so two actions are equal only if their whole parent chains are
        // also equal.
        return
                Objects.equals(autoRoute, action.autoRoute) &&
                Objects.equals(enabled, action.enabled) &&
                Objects.equals(journeyBegin, action.journeyBegin) &&
                Objects.equals(parent, action.parent) &&
                Objects.equals(type, action.type) &&
                Objects.equals(id, action.id) &&
                Objects.equals(displayName, action.displayName) &&
                Objects.equals(icon, action.icon) &&
                Objects.equals(presurvey, action.presurvey);
    }

    @Override
    public int hashCode() {
        return Objects.hash(parent, id, type, autoRoute, displayName, icon, enabled, presurvey, journeyBegin);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parent is written first and recursively, so a parceled action carries its full
        // parent chain. The field order must match the Parcel constructor, and subclasses write
        // their own fields after these.
        dest.writeParcelable(parent, 0);
        dest.writeString(type);
        dest.writeString(id);
        // Booleans travel as bytes, 1 for true and 0 for false. They are read back as not zero.
        dest.writeByte((byte) (autoRoute ? 1 : 0));
        dest.writeString(displayName);
        dest.writeString(icon);
        dest.writeByte((byte) (enabled ? 1 : 0));
        dest.writeParcelable(presurvey, 0);
        dest.writeByte((byte) (journeyBegin ? 1 : 0));
    }

    protected Action(Parcel in) {
        // Uses Action's class loader so the parent is recreated as whatever subclass was written.
        parent = in.readParcelable(Action.class.getClassLoader());
        type = in.readString();
        id = in.readString();
        autoRoute = in.readByte() != 0;
        displayName = in.readString();
        icon = in.readString();
        enabled = in.readByte() != 0;
        presurvey = in.readParcelable(Presurvey.class.getClassLoader());
        journeyBegin = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
