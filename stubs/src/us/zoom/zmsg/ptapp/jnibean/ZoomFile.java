// Stand-in for the meeting SDK's native chat file (not rebuilt): one file of a message, with what the
// native side reports of it.
package us.zoom.zmsg.ptapp.jnibean;

import androidx.annotation.Nullable;

/**
 * getFileExt returns the text after the file name's last dot, or an empty string if there is no
 * dot ("clip.MP4" gives "MP4"). isPlayableVideo accepts only mp4 or mov, ignoring case.
 */
public class ZoomFile {

    public static class Dimension {
        private final int x;
        private final int y;

        public Dimension(int x, int y) {
            this.x = x;
            this.y = y;
        }

        public int getX() {
            return x;
        }

        public int getY() {
            return y;
        }
    }

    private final String fileName;
    private final int fileTransferState;
    @Nullable
    private final String localPath;
    @Nullable
    private final String previewPath;
    @Nullable
    private final Dimension previewDimension;

    public ZoomFile(String fileName, int fileTransferState, @Nullable String localPath,
            @Nullable String previewPath, @Nullable Dimension previewDimension) {
        this.fileName = fileName;
        this.fileTransferState = fileTransferState;
        this.localPath = localPath;
        this.previewPath = previewPath;
        this.previewDimension = previewDimension;
    }

    public int getFileTransferState() {
        return fileTransferState;
    }

    @Nullable
    public String getLocalPath() {
        return localPath;
    }

    @Nullable
    public String getPreviewPath() {
        return previewPath;
    }

    @Nullable
    public Dimension getPreviewDimension() {
        return previewDimension;
    }

    public String getFileExt() {
        int dot = fileName.lastIndexOf('.');
        return dot < 0 ? "" : fileName.substring(dot + 1);
    }

    public boolean isPlayableVideo() {
        String ext = getFileExt();
        return ext.equalsIgnoreCase("mp4") || ext.equalsIgnoreCase("mov");
    }
}
