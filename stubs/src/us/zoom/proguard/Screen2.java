// Stand-in for the meeting SDK's chat client (not rebuilt): the base that fills a list item from a native
// message; for a file message it takes the first file's transfer state from the message.
package us.zoom.proguard;

import android.content.Context;

import androidx.annotation.NonNull;

import us.zoom.zmsg.ptapp.jnibean.ZoomMessage;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.view.mm.MMMessageItem;

public class Screen2 {

    @NonNull
    public MMMessageItem fillFileMessageInfo(@NonNull MMMessageItem item, @NonNull SettingsStore settingsStore,
            @NonNull NavigationContext navContext, @NonNull Context context, @NonNull ZoomMessenger zoomMessenger,
            @NonNull ZoomMessage zoomMessage, @NonNull MMMessageItem.ItemOptions itemOptions) {
        item.isComeFromMe = itemOptions.isOutgoing();
        if (zoomMessage.getFileWithFileIndex(0L) != null) {
            item.setFileTransferInfo(0L, new ZoomMessage.FileTransferInfo(0));
        }
        return item;
    }
}
