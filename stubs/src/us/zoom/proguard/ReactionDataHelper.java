// Stand-in for the meeting SDK's chat client (not rebuilt): the reaction emojis a chat view shows, by key
// (the emoji's code points, "1f44d") as a view binds them.
package us.zoom.proguard;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.LinkedHashMap;
import java.util.Map;

public class ReactionDataHelper {

    private final Map<String, String> emojis = new LinkedHashMap<>();

    public void put(@NonNull String key, @NonNull String emoji) {
        emojis.put(key, emoji);
    }

    @Nullable
    public String get(@NonNull String key) {
        return emojis.get(key);
    }
}
