// Stand-in for the meeting SDK's chat contact record (a host that is not rebuilt; the native chat
// client fills it from its buddy list), written from its callers: a contact's id, name, email and
// the kinds and memberships the contact lists filter on (all false until the native side sets them).
package us.zoom.zmsg.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashSet;
import java.util.Set;

import us.zoom.business.buddy.IBuddyExtendInfo;

public class ZmBuddyMetaInfo {

    /** The kinds of contact the native side tells apart. */
    public enum Kind { PERSON, ROBOT, MIO_BOT, AUDIT_ROBOT, ROOM_DEVICE, ZOOM_ROOM, PERSONAL_CONTACT }

    @Nullable
    private final String jid;
    @Nullable
    private final String screenName;
    @Nullable
    private final String email;
    private final boolean deactivated;
    @NonNull
    private Kind kind = Kind.PERSON;
    @NonNull
    private final Set<String> groups = new HashSet<>();
    @NonNull
    private final Set<String> pendingGroups = new HashSet<>();
    @Nullable
    private IBuddyExtendInfo buddyExtendInfo;
    private boolean externalContact;
    @Nullable
    private String avatarPath;

    public void setAvatarPath(@Nullable String avatarPath) {
        this.avatarPath = avatarPath;
    }

    @Nullable
    public String getAvatarPath() {
        return avatarPath;
    }

    public ZmBuddyMetaInfo(@Nullable String jid, @Nullable String screenName, @Nullable String email, boolean deactivated) {
        this.jid = jid;
        this.screenName = screenName;
        this.email = email;
        this.deactivated = deactivated;
    }

    /** Set by the native side. */
    public void setKind(@NonNull Kind kind) {
        this.kind = kind;
    }

    /** Set by the native side: the contact is of another account. */
    public void setExternalContact(boolean external) {
        externalContact = external;
    }

    /** Set by the native side: the contact is a member (or a pending member) of the group. */
    public void addGroup(@NonNull String groupId, boolean pending) {
        (pending ? pendingGroups : groups).add(groupId);
    }

    @Nullable
    public String getJid() {
        return jid;
    }

    @Nullable
    public String getScreenName() {
        return screenName;
    }

    @Nullable
    public String getEmail() {
        return email;
    }

    public boolean getAccountStatusDeactivated() {
        return deactivated;
    }

    @Nullable
    public IBuddyExtendInfo getBuddyExtendInfo() {
        return buddyExtendInfo;
    }

    public boolean getIsExternalContact() {
        return externalContact;
    }

    public boolean getIsRobot() {
        return kind == Kind.ROBOT;
    }

    public boolean isMioBot() {
        return kind == Kind.MIO_BOT;
    }

    public boolean getIsAuditRobot() {
        return kind == Kind.AUDIT_ROBOT;
    }

    public boolean getIsRoomDevice() {
        return kind == Kind.ROOM_DEVICE;
    }

    public boolean isZoomRoomContact() {
        return kind == Kind.ZOOM_ROOM;
    }

    public boolean isPersonalContact() {
        return kind == Kind.PERSONAL_CONTACT;
    }

    public boolean getIsGroupMember(@Nullable String groupId) {
        return groupId != null && groups.contains(groupId);
    }

    public boolean getIsChannelPendingMember(@Nullable String groupId) {
        return groupId != null && pendingGroups.contains(groupId);
    }
}
