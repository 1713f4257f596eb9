/*
 * Models one gallery entry: its path, numeric media type, folder name, raw duration string and
 * date, plus a mutable selection flag. The constructor passes each value through its setter. The
 * file URI, the minutes:seconds label and the type and marker checks are recomputed on every call,
 * not stored.
 */
package com.belvarex.community.connect.posting.gallery.data.model;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * This is POJO for retrieving all the images from the gallery.
 */
public class GalleryItem {

    private String mediaPath;
    /**
     * The single constructor always overwrites this default with its argument.
     */
    private int mediaType = 1;
    private String folderName;
    private String duration;
    private String date;
    private boolean selected = false;

    public GalleryItem(String mediaPath, int mediaType, String folderName, String duration, String date) {
        setMediaPath(mediaPath);
        setMediaType(mediaType);
        setFolderName(folderName);
        setDuration(duration);
        setDate(date);
    }

    public boolean isVideo() {
        return getMediaType() == 2;
    }

    public String getMediaPath() {
        return mediaPath;
    }

    /**
     * Plain string prefixing with no escaping, so a path containing spaces or other reserved
     * characters is passed through unchanged.
     */
    public String getMediaUri() {
        return "file://" + getMediaPath();
    }

    public void setMediaPath(String mediaPath) {
        this.mediaPath = mediaPath;
    }

    public int getMediaType() {
        return mediaType;
    }

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }

    public String getFolderName() {
        return folderName;
    }

    public void setFolderName(String folderName) {
        this.folderName = folderName;
    }

    /**
     * Splits milliseconds into whole minutes and leftover seconds: "125000" gives 2 minutes and
     * 125 seconds, minus 120, so "02:05". Minutes are not folded into hours, so 6000000 gives
     * "100:00".
     */
    public String getDuration() {
        long videoDuration = getDurationMs();
        long duration_minute = TimeUnit.MILLISECONDS.toMinutes(videoDuration);
        long duration_seconds = TimeUnit.MILLISECONDS.toSeconds(videoDuration);
        long actualSeconds = duration_seconds - TimeUnit.MINUTES.toSeconds(duration_minute);
        return String.format(Locale.getDefault(),"%02d:%02d", duration_minute, actualSeconds);
    }

    /**
     * A null or non-numeric duration becomes 0 ms, so getDuration returns "00:00" instead of
     * throwing.
     */
    private long getDurationMs() {
        if (duration == null) {
            return 0;
        }

        try {
            return Long.valueOf(duration);
        } catch (NumberFormatException nfe) {
            return 0;
        }
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * Returns false for a null path; otherwise it is a case-sensitive substring match against the
     * fixed marker.
     */
    public boolean isCaptured() {
        return mediaPath != null && mediaPath.contains("BelvaRex");
    }
}
