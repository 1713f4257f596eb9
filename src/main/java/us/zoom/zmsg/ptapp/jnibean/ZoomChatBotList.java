/*
 * Java wrapper around a native chat-bot list object whose address is kept in mNativeHandle. Each
 * public method checks that the handle is non-zero and that its string or list arguments are
 * non-empty. Only then does it call the matching native method with the handle.
 */
package us.zoom.zmsg.ptapp.jnibean;

import androidx.annotation.NonNull;

import java.util.Collection;
import java.util.List;

import us.zoom.proguard.StringUtil2;
import us.zoom.proguard.ZmListUtils;

public class ZoomChatBotList {
    private final static String TAG = "ZoomChatBotList";

    private final long mNativeHandle; // native object address

    public ZoomChatBotList(long nativeHandle) {
        this.mNativeHandle = nativeHandle;

    }

    /**
     * add apps to group
     */
    @NonNull
    public String addAppToGroup(String groupId, List<String> appIds) {

        // A zero handle, an empty group id or an empty app list returns an empty string without
        // calling native code, which keeps the NonNull promise.
        if (mNativeHandle == 0L || StringUtil2.isEmptyOrNull(groupId) || ZmListUtils.isEmpty((Collection)appIds)) {
            return "";
        }
        return addAppToGroupImpl(mNativeHandle, groupId, appIds);
    }

    /**
     * whether adding an app to the group can be offered when mentioning it
     */

    public boolean canDisplayAddAppToGroupWhenMention(String jid) {
        boolean canDisplay = false;
        // Returns false without a native call on a zero handle or empty jid. The jid is handed to
        // the native parameter named groupId.
        if (mNativeHandle == 0L || StringUtil2.isEmptyOrNull(jid)) {
            return canDisplay;
        }
        canDisplay = canDisplayAddAppToGroupWhenMentionImpl(mNativeHandle,jid);

        return canDisplay;
    }

    /**
     *  fetch group apps by group id from xms
     */

    public void fetchGroupAppsByGroupIdFromXMS(String group_id) {
        // A zero handle or empty group id makes this return quietly, and no fetch is started.
        if (mNativeHandle == 0L || StringUtil2.isEmptyOrNull(group_id)) {
            return;
        }
        fetchGroupAppsByGroupIdFromXMSImpl(mNativeHandle,group_id);

    }

    /**
     * whether mentioning apps is enabled
     */

    public boolean isMentionAppEnabled() {
        boolean isEnabled = false;
        // A zero handle reports mentioning apps as disabled.
        if (mNativeHandle == 0L) {
            return isEnabled;
        }

        isEnabled = isMentionAppEnabledImpl(mNativeHandle);

        return isEnabled;
    }

    @NonNull
    private native String addAppToGroupImpl(long handle, @NonNull String groupId, @NonNull List<String> appids);
    private native boolean canDisplayAddAppToGroupWhenMentionImpl(long handle,@NonNull String groupId);
    private native void fetchGroupAppsByGroupIdFromXMSImpl(long handle,@NonNull String groupId);
    private native boolean isMentionAppEnabledImpl(long handle);




}
