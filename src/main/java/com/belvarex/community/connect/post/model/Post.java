/*
 * Parcelable model of one community post, filled from JSON through the Gson @SerializedName
 * mappings and passed as the request body by the post service. It holds the text, the author,
 * media and video data, like and reply counts and the group and pin info. Its display helpers turn
 * counts, view totals and dates into strings using the Context's resources. Equality and hashing
 * rest only on uuid. writeToParcel and Post(Parcel) must read and write the same fields in the
 * same order, and copy() makes a shallow clone that also carries the local playback position.
 */
package com.belvarex.community.connect.post.model;

import android.content.Context;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.belvarex.community.R;
import com.belvarex.community.common.baseclasses.model.BaseModel;
import com.belvarex.community.common.extensions.NumberExtensions;
import com.belvarex.community.connect.media.model.Media;
import com.belvarex.community.connect.profile.model.ConnectUser;
import com.belvarex.community.connect.replies.model.Reply;
import com.belvarex.foundation.video.model.VideoManifests;
import com.belvarex.foundation.video.model.VideoMedia;

import java.util.ArrayList;
import java.util.List;

public class Post extends BaseModel implements Parcelable {

    @Expose(deserialize = false, serialize = false) // Not used in the API at all - just keeping track of it here.
    private long videoPosition = 0;

    private String uuid;
    private Type type;
    private String content;
    private ConnectUser user;
    private String temp_media_url;
    private String temp_before_media_url;
    private String temp_after_media_url;
    private Media media;
    private Boolean invisible;
    private Boolean share_disabled;
    private Number total_likes;
    private Number total_comments;
    /**
     * Defaults to false, so the value stays false when the JSON omits the key, but a parcel read
     * replaces it with whatever was written, null included.
     */
    private Boolean user_has_liked = false;

    /**
     * Filled from the JSON key "comments"; a null value is hidden by getReplies, which hands back
     * a fresh empty list that is not stored, so adding to that list changes nothing here.
     */
    @SerializedName("comments")
    private List<Reply> replies;

    private Number date;
    private Boolean is_deleted;
    private Boolean is_expanded;
    private long video_id;
    private VideoMedia video_media;
    private VideoManifests video_manifests;

    @SerializedName("is_video_only")
    private Boolean isVideoOnly;

    @SerializedName("views")
    private Number videoViews;

    @SerializedName("group_uuid")
    private String groupId;

    @SerializedName("pinned_by")
    private String pinnedBy;

    /**
     * Gson maps each constant to the JSON name shown; VIDEO reads either "UserVideoPost" or
     * "VideoPost" but is written as "UserVideoPost". The parcel stores name() instead, so renaming
     * a constant changes what valueOf accepts.
     */
    public enum Type {
        @SerializedName("TextPost")
        TEXT,

        @SerializedName("PhotoPost")
        PHOTO,

        @SerializedName("BeforeAfterPost")
        BEFORE_AFTER,

        @SerializedName(value = "UserVideoPost", alternate = {"VideoPost"})
        VIDEO

    }

    public Post() {
    }


    /**
     * Leaves uuid null, so every post built this way is equal to every other unsaved post until
     * the server assigns one.
     */
    public Post(Type PostType, String content, String mediaName, Boolean shareDisabled, Boolean isVideoOnly) {
        setPostType(PostType);
        setContent(content);
        setTempMediaUrl(mediaName);
        setShareDisabled(shareDisabled);
        setIsVideoOnly(isVideoOnly);
    }

    public String getUuid() {
        return uuid;
    }

    public Type getPostType() {
        return type;
    }

    public void setPostType(Type PostType) {
        this.type = PostType;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public ConnectUser getUser() {
        return user;
    }

    public void setUser(ConnectUser user) {
        this.user = user;
    }

    public void setTempMediaUrl(String mediaName) {
        this.temp_media_url = mediaName;
    }

    public Media getMedia() {
        return media;
    }

    @SuppressWarnings("SameParameterValue")
    public void setMedia(Media media) {
        this.media = media;
    }

    public Boolean isInvisible() {
        return invisible;
    }

    public void setShareDisabled(Boolean shareDisabled) {
        this.share_disabled = shareDisabled;
    }

    public Number getTotalLikes() {
        return total_likes;
    }

    /**
     * intValue truncates, so a null count, a count of 0 or a fractional 0.7 all fall to the "like"
     * label string; 12 goes through formatOneDecimal.
     */
    public String getFormattedTotalLikes(Context context) {
        if (total_likes != null && total_likes.intValue() > 0) {
            return NumberExtensions.formatOneDecimal(total_likes, context);
        } else {
            return context.getResources().getString(R.string.community_post_like);
        }
    }

    public void setTotalLikes(Number total_likes) {
        this.total_likes = total_likes;
    }

    public Number getTotalComments() {
        return total_comments;
    }

    /**
     * Same rule as the like count, using total_comments and the "reply" label.
     */
    public String getFormattedTotalReplies(Context context) {
        if (total_comments != null && total_comments.intValue() > 0) {
            return NumberExtensions.formatOneDecimal(total_comments, context);
        } else {
            return context.getResources().getString(R.string.community_post_reply);
        }
    }

    public void setTotalComments(Number total_comments) {
        this.total_comments = total_comments;
    }

    public Boolean getUserHasLiked() {
        return user_has_liked;
    }

    public void setUserHasLiked(Boolean user_has_liked) {
        this.user_has_liked = user_has_liked;
    }

    public List<Reply> getReplies() {
        return replies == null ? new ArrayList<>() : replies;
    }

    public void setReplies(List<Reply> replies) {
        this.replies = replies;
    }

    public Boolean isExpanded() {
        return is_expanded;
    }

    public void setIsExpanded(Boolean isExpanded) {
        this.is_expanded = isExpanded;
    }


    /**
     * A null date yields an empty string instead of calling the base formatter.
     */
    public String getFormattedDateLong(Context context) {
        if (date != null) {
            return super.longFormattedDate(date, context);
        }
        return "";
    }

    /**
     * A null or zero view count is shown as 1, so a fresh video reads as one view instead of zero.
     */
    public String getFormattedViews(Context context) {
        return NumberExtensions.formatOneDecimal(videoViewsZero() ? 1 : videoViews, context);
    }

    /**
     * longValue truncates, so a value of 0.4 also counts as zero here.
     */
    private boolean videoViewsZero() {
        return videoViews == null || videoViews.longValue() == 0;
    }

    /**
     * Applies the same floor as getFormattedViews, so callers never get null or 0 back.
     */
    public Number getVideoViews() {
        return videoViewsZero() ? 1 : videoViews;
    }

    public Boolean isDeleted() {
        return is_deleted;
    }

    public long getVideoId() {
        return video_id;
    }

    public VideoMedia getVideoMedia() {
        return video_media;
    }

    public VideoManifests getVideoManifests() {
        return video_manifests;
    }

    public void setVideoPosition(long videoPosition) {
        this.videoPosition = videoPosition;
    }

    public long getVideoPosition() {
        return videoPosition;
    }

    public void setIsVideoOnly(Boolean isVideoOnly) {
        this.isVideoOnly = isVideoOnly;
    }

    /**
     * Compares the enum by identity; the boxed result is never null, and a null type gives false.
     */
    public Boolean isVideoType() {
        return getPostType() == Post.Type.VIDEO;
    }


    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getPinnedBy() {
        return pinnedBy;
    }

    public void setPinnedBy(String pinnedBy) {
        this.pinnedBy = pinnedBy;
    }


    /**
     * Non-video posts and video posts without manifests both get Uri.EMPTY; otherwise the result
     * is whatever the manifests object returns.
     */
    public Uri getVideoUri() {
        return isVideoType() && getVideoManifests() != null ? getVideoManifests().getManifest() : Uri.EMPTY;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeString(uuid);
        // The enum is stored by constant name, and null is kept as a null string.
        dest.writeString(type == null ? null : type.name());
        dest.writeString(content);
        dest.writeParcelable(user, flags);
        dest.writeString(temp_media_url);
        dest.writeString(temp_before_media_url);
        dest.writeString(temp_after_media_url);
        dest.writeParcelable(media, flags);
        // writeValue keeps nulls for the Boolean fields, which writeInt could not.
        dest.writeValue(invisible);
        dest.writeValue(share_disabled);
        dest.writeSerializable(total_likes);
        dest.writeSerializable(total_comments);
        dest.writeValue(user_has_liked);
        // A null list is written as a null marker, so createTypedArrayList gives null back instead
        // of an empty list.
        dest.writeTypedList(replies);
        dest.writeSerializable(date);
        dest.writeValue(is_deleted);
        dest.writeValue(is_expanded);
        // Primitive long, so it is written directly and reads back as 0 when never set.
        dest.writeLong(video_id);
        dest.writeParcelable(video_media, flags);
        dest.writeParcelable(video_manifests, flags);
        dest.writeValue(isVideoOnly);
        dest.writeSerializable(videoViews);
        dest.writeString(groupId);
        dest.writeString(pinnedBy);
    }

    /**
     * A null parcel leaves every field at its default; otherwise reads run in exactly the
     * writeToParcel order.
     */
    public Post(Parcel in) {

        if (in == null) {
            return;
        }

        uuid = in.readString();
        String typeName = in.readString();
        // valueOf throws IllegalArgumentException if the stored name matches no constant.
        type = typeName == null ? null : Type.valueOf(typeName);
        content = in.readString();
        user = in.readParcelable(ConnectUser.class.getClassLoader());
        temp_media_url = in.readString();
        temp_before_media_url = in.readString();
        temp_after_media_url = in.readString();
        media = in.readParcelable(Media.class.getClassLoader());
        invisible = (Boolean) in.readValue(Boolean.class.getClassLoader());
        share_disabled = (Boolean) in.readValue(Boolean.class.getClassLoader());
        total_likes = (Number) in.readSerializable();
        total_comments = (Number) in.readSerializable();
        user_has_liked = (Boolean) in.readValue(Boolean.class.getClassLoader());
        replies = in.createTypedArrayList(Reply.CREATOR);
        date = (Number) in.readSerializable();
        is_deleted = (Boolean) in.readValue(Boolean.class.getClassLoader());
        is_expanded = (Boolean) in.readValue(Boolean.class.getClassLoader());
        video_id = in.readLong();
        video_media = in.readParcelable(VideoMedia.class.getClassLoader());
        video_manifests = in.readParcelable(VideoManifests.class.getClassLoader());
        isVideoOnly = (Boolean) in.readValue(Boolean.class.getClassLoader());
        videoViews = (Number) in.readSerializable();
        groupId = in.readString();
        pinnedBy = in.readString();
    }

    /**
     * Lets Parcel and Bundle rebuild posts and arrays of posts through the parcel constructor.
     */
    public static final Parcelable.Creator<Post> CREATOR = new Parcelable.Creator<Post>() {
        @Override
        public Post createFromParcel(Parcel source) {
            return new Post(source);
        }

        @Override
        public Post[] newArray(int size) {
            return new Post[size];
        }
    };

    /**
     * Hashes only uuid to stay consistent with equals; a null uuid gives 31 * 1 + 0 = 31, so all
     * unsaved posts share one bucket.
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((uuid == null) ? 0 : uuid.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof Post)) return false;
        String otherUuid = ((Post) obj).getUuid();
        // Posts not yet saved have no uuid
        return getUuid() == null ? otherUuid == null : getUuid().equals(otherUuid);
    }

    /**
     * Field-by-field shallow copy: user, media, video objects and the replies list are shared
     * references, so changing the copy's replies list also changes this post's list.
     */
    public Post copy() {
        Post post = new Post();
        post.uuid = uuid;
        post.type = type;
        post.content = content;
        post.user = user;
        post.temp_media_url = temp_media_url;
        post.temp_before_media_url = temp_before_media_url;
        post.temp_after_media_url = temp_after_media_url;
        post.media = media;
        post.invisible = invisible;
        post.share_disabled = share_disabled;
        post.total_likes = total_likes;
        post.total_comments = total_comments;
        post.user_has_liked = user_has_liked;
        post.replies = replies;
        post.date = date;
        post.is_deleted = is_deleted;
        post.is_expanded = is_expanded;
        post.video_id = video_id;
        post.video_media = video_media;
        post.video_manifests = video_manifests;
        post.videoPosition = videoPosition;
        post.isVideoOnly = isVideoOnly;
        post.videoViews = videoViews;
        post.groupId = groupId;
        post.pinnedBy = pinnedBy;

        return post;
    }
}
