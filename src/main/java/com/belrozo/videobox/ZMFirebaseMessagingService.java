package com.belrozo.videobox;

import android.util.Log;

import androidx.annotation.NonNull;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.belrozo.videobox.push.PushDispatcher;

import java.util.Map;

import us.zoom.libtools.storage.PreferenceUtil;

/**
 * Receives the push messages of the meeting and chat service and hands their data to the
 * {@link PushDispatcher}.
 */
public class ZMFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "ZMFirebaseMessagingService";

    private static final String KEY_AUTO_LOGIN_RECOVERY_TIME = "push_auto_login_recovery_time";

    /** Records when a push last came in; 0 asks the next start to recover the auto login. */
    public static void updateAutoLoginRecoveryTime(long time) {
        PreferenceUtil.saveLongValue(KEY_AUTO_LOGIN_RECOVERY_TIME, time);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        VideoBoxApplication.initialize(getApplicationContext());
        PreferenceUtil.initialize(getApplicationContext());
    }

    @Override
    public void onMessageReceived(@NonNull RemoteMessage message) {
        Map<String, String> data = message.getData();
        PushLogger.info(TAG, "onMessageReceived, messageId: " + message.getMessageId() + ", keys: " + data.keySet());
        if (data.isEmpty()) {
            return;
        }
        PushDispatcher.Companion.getInstance().dispatch(this, data, message);
    }

    public static final PushLogger logger = new PushLogger();

    /** The push log, written to the system log. */
    public static class PushLogger {

        public void log(String tag, String msg) {
            info(tag, msg);
        }

        public static void info(String tag, String msg) {
            Log.i(tag, String.valueOf(msg));
        }

        public static void error(String tag, String msg) {
            Log.e(tag, String.valueOf(msg));
        }

        public static void logException(String tag, Throwable e, String msg) {
            Log.e(tag, msg, e);
        }
    }
}
