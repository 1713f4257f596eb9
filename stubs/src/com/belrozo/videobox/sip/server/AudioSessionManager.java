// Stand-in for the native phone module's audio session manager (a host that is not rebuilt): told when a
// meeting takes or gives back the audio session; no phone audio runs on this machine, so it only logs.
package com.belrozo.videobox.sip.server;

import android.util.Log;

import androidx.annotation.NonNull;

public class AudioSessionManager {

    private static final AudioSessionManager instance = new AudioSessionManager();

    @NonNull
    public static AudioSessionManager getInstance() {
        return instance;
    }

    public void setMeetingAudioSessionStatus(boolean active) {
        Log.d("AudioSessionManager", "meeting audio session active: " + active);
    }

    public void handleMeetingAudioSessionStatus(boolean active) {
        Log.d("AudioSessionManager", "meeting audio session active: " + active);
    }
}
