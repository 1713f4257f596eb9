// Stand-in for the meeting SDK's contact store (a host that is not rebuilt; the native chat client
// fills it), written from its callers: the contacts' records by jid, in memory.
package us.zoom.proguard;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import us.zoom.zmsg.model.ZmBuddyMetaInfo;

public class BuddyRepository {

    @NonNull
    private final Map<String, ZmBuddyMetaInfo> buddies = new ConcurrentHashMap<>();

    /** Called by the native side when it learns of a contact. */
    public void put(@NonNull ZmBuddyMetaInfo buddy) {
        if (buddy.getJid() != null) {
            buddies.put(buddy.getJid(), buddy);
        }
    }

    public void clear() {
        buddies.clear();
    }

    @Nullable
    public ZmBuddyMetaInfo getBuddyByJid(@Nullable String jid) {
        return jid == null ? null : buddies.get(jid);
    }

    /** The same lookup; the flag (a lookup of the native side's cache first) makes no difference here. */
    @Nullable
    public ZmBuddyMetaInfo getBuddyByJid(@Nullable String jid, boolean fromCache) {
        return getBuddyByJid(jid);
    }
}
