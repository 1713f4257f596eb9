// Stand-in for the meeting SDK's chat client (not rebuilt): whether a message's file is checked against
// the blocked file types (a received file message).
package us.zoom.proguard;

import androidx.annotation.NonNull;

import us.zoom.zmsg.view.mm.MMMessageItem;

public final class MessageFileUtils {

    private MessageFileUtils() {
    }

    public static boolean shouldCheckFileType(@NonNull MMMessageItem item) {
        return !item.isComeFromMe;
    }
}
