// Stand-in for the meeting SDK's emoji library (a host that is not rebuilt), written from its
// callers: one named group of the emoji panel.
package us.zoom.proguard;

import androidx.annotation.NonNull;

public class EmojiCategory {

    @NonNull
    private final String name;

    public EmojiCategory(@NonNull String name) {
        this.name = name;
    }

    @NonNull
    public String getName() {
        return name;
    }
}
