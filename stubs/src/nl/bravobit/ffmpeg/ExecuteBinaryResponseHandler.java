// Stand-in for FFmpeg-Android (nl.bravobit.ffmpeg, not served): the callbacks of a command, on the main thread.
package nl.bravobit.ffmpeg;

public class ExecuteBinaryResponseHandler {
    public void onStart() {
    }

    public void onSuccess(String message) {
    }

    public void onFailure(String message) {
    }

    public void onFinish() {
    }
}
