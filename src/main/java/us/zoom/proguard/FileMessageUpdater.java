/*
 * Fills the file-specific display fields of a message item after the base class has filled the
 * common ones. It first refreshes a pending transfer state and local path from the content
 * manager's copy of the file. It then copies video and preview details from the message's first
 * file. Last, it sets the item's message type from the message direction and from whether the file
 * extension passes the settings check.
 */
package us.zoom.proguard;

import android.content.Context;

import androidx.annotation.NonNull;

import us.zoom.zmsg.ptapp.jnibean.ZoomFile;
import us.zoom.zmsg.ptapp.jnibean.ZoomMessage;
import us.zoom.zmsg.ptapp.mgr.MMFileContentMgr;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.view.mm.MMMessageItem;

public class FileMessageUpdater extends Screen2 {
    @Override
    @NonNull
    public MMMessageItem fillFileMessageInfo(
            @NonNull MMMessageItem mMMessageItem,
            @NonNull SettingsStore PreferenceData,
            @NonNull NavigationContext zmBuddyMetaInfo,
            @NonNull Context context,
            @NonNull ZoomMessenger zoomMessenger,
            @NonNull ZoomMessage zoomMessage,
            @NonNull MMMessageItem.ItemOptions itemOptions) {
        // The base fields are filled first, so the fields assigned below, including messageType,
        // overwrite whatever the base class set.
        super.fillFileMessageInfo(mMMessageItem, PreferenceData, zmBuddyMetaInfo, context, zoomMessenger, zoomMessage, itemOptions);
        MMFileContentMgr fileContentMgr = PreferenceData.getFileContentMgr();
        ZoomMessage.FileTransferInfo fileTransferInfo = mMMessageItem.getFileTransferInfo(0L);
        if (fileTransferInfo != null) {
            int state = fileTransferInfo.state;
            // Only a transfer state of 0 is refreshed, and only when a content manager exists; any
            // other state on the item is kept.
            if (state == 0 && fileContentMgr != null) {
                ZoomFile fileWithWebFileID = fileContentMgr.getFileWithWebFileID(mMMessageItem.webFileID);
                if (fileWithWebFileID != null) {
                    int fileTransferState = fileWithWebFileID.getFileTransferState();
                    String localPath = fileWithWebFileID.getLocalPath();
                    // The local path is copied only when the state actually differs, so an item
                    // whose state already matches keeps its existing path.
                    if (state != fileTransferState) {
                        fileTransferInfo.state = fileTransferState;
                        mMMessageItem.localFilePath = localPath;
                    }
                    // The looked-up file object is destroyed after its state and path are read,
                    // whether or not they were copied.
                    fileContentMgr.destroyFileObject(fileWithWebFileID);
                }
            }
        }
        // Starts as supported and turns false only when the type check below runs and rejects the
        // file, so a missing manager or missing file leaves the item supported.
        boolean z3 = true;
        if (fileContentMgr != null) {
            ZoomFile fileWithFileIndex = zoomMessage.getFileWithFileIndex(0L);
            if (fileWithFileIndex != null) {
                mMMessageItem.isPlayableVideo = fileWithFileIndex.isPlayableVideo();
                mMMessageItem.previewPath = fileWithFileIndex.getPreviewPath();
                // Width and height are copied only when a dimension is present; otherwise the
                // item's previous preview size stays.
                if (fileWithFileIndex.getPreviewDimension() != null) {
                    mMMessageItem.previewWidth = fileWithFileIndex.getPreviewDimension().getX();
                    mMMessageItem.previewHeight = fileWithFileIndex.getPreviewDimension().getY();
                }
                fileContentMgr.destroyFileObject(fileWithFileIndex);
                if (MessageFileUtils.shouldCheckFileType(mMMessageItem)) {
                    z3 = isFileTypeSupported(PreferenceData, zoomMessage);
                }
            }
        }
        // Outgoing items get type 11 whatever the check said; incoming items get 66 when the check
        // rejected the file and 10 otherwise.
        if (itemOptions.isOutgoing()) {
            mMMessageItem.messageType = 11;
        } else if (!z3) {
            mMMessageItem.messageType = 66;
        } else {
            mMMessageItem.messageType = 10;
        }
        return mMMessageItem;
    }

    /**
     * Returns false only when the settings check on the first file's extension gives 9 or 0; a
     * null message or a missing file counts as supported. The extension gets a leading dot, so
     * "pdf" is checked as ".pdf" against the message's receiver ID.
     */
    private boolean isFileTypeSupported(@NonNull SettingsStore PreferenceData, ZoomMessage zoomMessage) {
        boolean z = true;
        if (zoomMessage == null) {
            return true;
        }
        ZoomFile fileWithFileIndex = zoomMessage.getFileWithFileIndex(0L);
        if (fileWithFileIndex != null) {
            int c = PreferenceData.checkFileExtension(StringConcat.concat(".", fileWithFileIndex.getFileExt()), zoomMessage.getReceiverID());
            MMFileContentMgr fileContentMgr = PreferenceData.getFileContentMgr();
            if (fileContentMgr != null) {
                fileContentMgr.destroyFileObject(fileWithFileIndex);
            }
            if (c == 9 || c == 0) {
                z = false;
            }
        }
        return z;
    }
}
