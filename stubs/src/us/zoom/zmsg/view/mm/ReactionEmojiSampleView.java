// Stand-in for the meeting SDK's chat client (not rebuilt): the row of sample reaction emojis under a
// message, one text view each (ids emoji1..emoji6); a subclass chooses the emojis in loadEmojis.
package us.zoom.zmsg.view.mm;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import us.zoom.proguard.ReactionDataHelper;
import us.zoom.proguard.SettingsStore;
import us.zoom.videomeetings.R;

public class ReactionEmojiSampleView extends LinearLayout {

    private static final int[] EMOJI_IDS = {R.id.emoji1, R.id.emoji2, R.id.emoji3, R.id.emoji4, R.id.emoji5,
            R.id.emoji6};

    public ReactionEmojiSampleView(@NonNull Context context) {
        this(context, null);
    }

    public ReactionEmojiSampleView(@NonNull Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ReactionEmojiSampleView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public ReactionEmojiSampleView(@NonNull Context context, AttributeSet attrs, int defStyleAttr,
            int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        for (int id : EMOJI_IDS) {
            TextView emoji = new TextView(context);
            emoji.setId(id);
            addView(emoji);
        }
    }

    public void loadEmojis(@NonNull SettingsStore settingsStore, @NonNull ReactionDataHelper reactionDataHelper) {
    }

    protected void bindEmoji(@NonNull ReactionDataHelper reactionDataHelper, int viewId, @NonNull String key,
            @NonNull String emoji) {
        reactionDataHelper.put(key, emoji);
        TextView view = findViewById(viewId);
        if (view != null) {
            view.setText(emoji);
            view.setTag(key);
        }
    }
}
