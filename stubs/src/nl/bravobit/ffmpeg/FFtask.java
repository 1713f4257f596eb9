// Stand-in for FFmpeg-Android (nl.bravobit.ffmpeg, not served): a running command, to ask about or stop.
package nl.bravobit.ffmpeg;

public interface FFtask {
    boolean isProcessCompleted();

    boolean killRunningProcess();
}
