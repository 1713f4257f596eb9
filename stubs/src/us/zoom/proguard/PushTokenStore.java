// Stand-in for the meeting SDK's phone push token store (a host that is not rebuilt): told the key type
// and schema the native side set up for Avaya push tokens; no push token is made on this machine, so
// it logs.
package us.zoom.proguard;

import android.util.Log;

import androidx.annotation.NonNull;

public final class PushTokenStore {

    private PushTokenStore() {
    }

    public static void saveKeySchema(@NonNull String keyType, @NonNull String keySchema) {
        Log.d("PushTokenStore", "key schema for " + keyType + ": " + keySchema);
    }
}
