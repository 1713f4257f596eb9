// Stand-in for the meeting SDK's chat client (not rebuilt): the messenger instance that the chat screens
// ask for the native messenger, its listeners, files and settings. It holds them in memory: one
// messenger with its listeners, the file contents the native side has put in, the file extensions
// that the web settings block (none unless set) and the contacts (SettingsManager's store). No
// deep-link handler of the native client is here: no link is its deep link.
package us.zoom.proguard;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

import us.zoom.zmsg.ptapp.MessengerUIListenerMgr;
import us.zoom.zmsg.ptapp.callback.SharedSpaceHelperUI;
import us.zoom.zmsg.ptapp.callback.ZoomMessageTemplateUI;
import us.zoom.zmsg.ptapp.mgr.MMFileContentMgr;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

public class SettingsStore implements IMessengerInst {

    /** checkFileExtension's answers: the extension is blocked, or allowed. */
    public static final int FILE_EXTENSION_BLOCKED = 0;
    public static final int FILE_EXTENSION_ALLOWED = 1;

    @NonNull
    private final ZoomMessenger zoomMessenger = new ZoomMessenger();
    @NonNull
    private final MMFileContentMgr fileContentMgr = new MMFileContentMgr();
    @NonNull
    private final Set<String> blockedExtensions = new HashSet<>();
    @NonNull
    private final MessengerUIListenerMgr messengerUIListenerMgr = new MessengerUIListenerMgr();
    @NonNull
    private final SharedSpaceHelperUI sharedSpaceHelperUI = new SharedSpaceHelperUI();
    @NonNull
    private final ZoomMessageTemplateUI zoomMessageTemplateUI = new ZoomMessageTemplateUI();

    @NonNull
    public MessengerUIListenerMgr getMessengerUIListenerMgr() {
        return messengerUIListenerMgr;
    }

    @NonNull
    public SharedSpaceHelperUI getSharedSpaceHelperUI() {
        return sharedSpaceHelperUI;
    }

    @NonNull
    public ZoomMessageTemplateUI getZoomMessageTemplateUI() {
        return zoomMessageTemplateUI;
    }

    @NonNull
    public BuddyRepository getBuddyRepository() {
        return SettingsManager.getInstance().getBuddyRepository();
    }

    public boolean isDeepLink(@Nullable String url) {
        return false;
    }

    @Nullable
    public ZoomMessenger getZoomMessenger() {
        return zoomMessenger;
    }

    @Nullable
    public MMFileContentMgr getFileContentMgr() {
        return fileContentMgr;
    }

    public void blockFileExtension(@NonNull String extension) {
        blockedExtensions.add(extension.toLowerCase(Locale.ROOT));
    }

    /** Whether a file of this extension (".pdf") may be shown to the receiver. */
    public int checkFileExtension(@Nullable String extension, @Nullable String receiverId) {
        return extension != null && blockedExtensions.contains(extension.toLowerCase(Locale.ROOT))
                ? FILE_EXTENSION_BLOCKED : FILE_EXTENSION_ALLOWED;
    }
}
