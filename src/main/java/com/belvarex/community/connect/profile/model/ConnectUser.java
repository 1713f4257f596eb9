/*
 * Models a Connect user. Gson reads it from JSON, using the snake_case keys in the SerializedName
 * annotations, and Android passes it between components as a Parcelable. Count and flag fields are
 * boxed and may be null, so the getters put a default in place of null: counts become 0, the
 * relationship becomes NONE, private becomes false and active becomes true. The Parcel constructor
 * and writeToParcel must read and write fields in the same order. Identity depends only on uuid,
 * through equals and hashCode.
 */
package com.belvarex.community.connect.profile.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.belvarex.community.common.baseclasses.model.BaseModel;
import com.belvarex.community.connect.post.model.Post;

import java.util.List;

public class ConnectUser extends BaseModel implements Parcelable {

    @SerializedName("avatar_url")
    private String avatarURL;

    @SerializedName("temp_avatar_url")
    private String tmpAvatarURL;

    private String locale;

    private String username;

    private String name;

    /**
     * New instances start at NONE, but setRelationship or a parcel can still make it null, so
     * getRelationship checks again.
     */
    private UserRelationship relationship = UserRelationship.NONE;

    /**
     * Count fields stay null when their key is missing; the getters below report that as 0.
     */
    @SerializedName("total_followers")
    private Number totalFollowers;

    @SerializedName("total_unread_notifications")
    private Number totalUnreadNotifications;

    @SerializedName("total_following")
    private Number totalFollowing;

    @SerializedName("total_requestors")
    private Number totalRequestors;

    @SerializedName("total_posts")
    private Number totalPosts;

    private String uuid;

    /**
     * No getter reads posts; this class only carries it through the parcel.
     */
    private List<Post> posts;

    @SerializedName("is_deleted")
    private Boolean isDeleted;

    @SerializedName("is_private")
    private Boolean isPrivate;

    @SerializedName("is_active")
    private Boolean isActive;

    public ConnectUser() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; any change to one order must be
     * mirrored in the other.
     */
    protected ConnectUser(Parcel in) {
        this.uuid = in.readString();
        this.username = in.readString();
        this.name = in.readString();
        this.avatarURL = in.readString();
        this.tmpAvatarURL = in.readString();
        // createTypedArrayList gives null when writeTypedList was given a null list, so a null
        // posts list stays null after the round trip.
        this.posts = in.createTypedArrayList(Post.CREATOR);
        // readSerializable returns null when null was written, so an unset count stays unset after
        // the round trip and its getter still reports 0.
        this.totalUnreadNotifications = (Number) in.readSerializable();
        this.totalFollowers = (Number) in.readSerializable();
        this.totalFollowing = (Number) in.readSerializable();
        this.totalRequestors = (Number) in.readSerializable();
        this.totalPosts = (Number) in.readSerializable();
        this.relationship = (UserRelationship) in.readSerializable();
        // writeValue and readValue keep a null Boolean apart from false, so the isPrivate and
        // isActive defaults still hold after unparcelling.
        this.isDeleted = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.isPrivate = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.isActive = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.locale = in.readString();
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String authorId) {
        this.uuid = authorId;
    }

    public String getUsername() {
        return username;
    }

    public String getName() {
        return name;
    }

    public void setName(String userName) {
        this.name = userName;
    }

    public String getAvatarURL() {
        return avatarURL;
    }

    public void setAvatarURL(String userImageURL) {
        this.avatarURL = userImageURL;
    }

    public String getTmpAvatarURL() {
        return tmpAvatarURL;
    }

    public void setTmpAvatarURL(String tmpAvatarURL) {
        this.tmpAvatarURL = tmpAvatarURL;
    }

    public Number getTotalUnreadNotifications() {
        // For example, a null field returns the boxed Integer 0; any other stored Number is
        // returned unchanged.
        return totalUnreadNotifications == null ? 0 : totalUnreadNotifications;
    }

    public Number getTotalFollowers() {
        return totalFollowers == null ? 0 : totalFollowers;
    }

    public Number getTotalFollowing() {
        return totalFollowing == null ? 0 : totalFollowing;
    }

    public Number getTotalRequestors() {
        return totalRequestors == null ? 0 : totalRequestors;
    }

    public void setTotalRequestors(Number totalRequestors) {
        this.totalRequestors = totalRequestors;
    }

    public Number getTotalPosts() {
        return totalPosts == null ? 0 : totalPosts;
    }

    public void setTotalPosts(Number totalPosts) {
        this.totalPosts = totalPosts;
    }

    public UserRelationship getRelationship() {
        return relationship == null ? UserRelationship.NONE : relationship;
    }

    public void setRelationship(UserRelationship relationship) {
        this.relationship = relationship;
    }

    public Boolean isPrivate() {
        // A missing is_private value counts as a public profile.
        return isPrivate == null ? false : isPrivate;
    }

    public void setIsPrivate(Boolean isPrivate) {
        this.isPrivate = isPrivate;
    }

    public Boolean isActive() {
        // A missing is_active value counts as an active user.
        return isActive == null ? true : isActive;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written to the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.uuid);
        dest.writeString(this.username);
        dest.writeString(this.name);
        dest.writeString(this.avatarURL);
        dest.writeString(this.tmpAvatarURL);
        dest.writeTypedList(this.posts);
        dest.writeSerializable(this.totalUnreadNotifications);
        dest.writeSerializable(this.totalFollowers);
        dest.writeSerializable(this.totalFollowing);
        dest.writeSerializable(this.totalRequestors);
        dest.writeSerializable(this.totalPosts);
        dest.writeSerializable(this.relationship);
        dest.writeValue(this.isDeleted);
        dest.writeValue(this.isPrivate);
        dest.writeValue(this.isActive);
        dest.writeString(this.locale);
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // Gives 31 * 1 + uuid.hashCode(), or 31 when uuid is null; only uuid is used, which
        // matches equals.
        result = prime * result + ((uuid == null) ? 0 : uuid.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        // Two users with the same uuid are equal even when their names, counts or relationships
        // differ.
        return this == obj || (obj instanceof ConnectUser && getUuid().equals(((ConnectUser) obj).getUuid()));
    }

    /**
     * Parcel uses CREATOR to rebuild instances; newArray returns an array of the given size filled
     * with nulls.
     */
    public static final Creator<ConnectUser> CREATOR = new Creator<ConnectUser>() {
        @Override
        public ConnectUser createFromParcel(Parcel source) {
            return new ConnectUser(source);
        }

        @Override
        public ConnectUser[] newArray(int size) {
            return new ConnectUser[size];
        }
    };

}
