// Stand-in for Toro (im.ene.toro, not served): where a player stopped (window and position), to resume from.
package im.ene.toro.media;

public class PlaybackInfo {
    /** ExoPlayer's C.TIME_UNSET and C.INDEX_UNSET: start from the default position. */
    private long resumePosition = Long.MIN_VALUE + 1;
    private int resumeWindow = -1;

    public PlaybackInfo() {
    }

    public PlaybackInfo(int resumeWindow, long resumePosition) {
        this.resumeWindow = resumeWindow;
        this.resumePosition = resumePosition;
    }

    public long getResumePosition() {
        return resumePosition;
    }

    public void setResumePosition(long resumePosition) {
        this.resumePosition = resumePosition;
    }

    public int getResumeWindow() {
        return resumeWindow;
    }

    public void setResumeWindow(int resumeWindow) {
        this.resumeWindow = resumeWindow;
    }
}
