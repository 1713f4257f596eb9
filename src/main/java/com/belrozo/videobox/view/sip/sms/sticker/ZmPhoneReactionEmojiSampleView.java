/*
 * Fills a reaction sample view's emoji slots with a fixed set of six emoji. Each slot is bound
 * from a hex code point and the same character written as a Java string, and the data helper is
 * passed along with each one.
 */
package com.belrozo.videobox.view.sip.sms.sticker;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;

import us.zoom.proguard.ReactionDataHelper;
import us.zoom.proguard.SettingsStore;
import us.zoom.videomeetings.R;
import us.zoom.zmsg.view.mm.ReactionEmojiSampleView;

public class ZmPhoneReactionEmojiSampleView extends ReactionEmojiSampleView {

    public ZmPhoneReactionEmojiSampleView(@NonNull Context context) {
        super(context);
    }

    public ZmPhoneReactionEmojiSampleView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZmPhoneReactionEmojiSampleView(@NonNull Context context, AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ZmPhoneReactionEmojiSampleView(@NonNull Context context, AttributeSet attrs,
            int defStyleAttr,
            int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void loadEmojis(@NonNull SettingsStore settingsStore,
            @NonNull ReactionDataHelper reactionDataHelper) {
        bindEmoji(reactionDataHelper, R.id.emoji1, "1f44f", "\ud83d\udc4f");
        bindEmoji(reactionDataHelper, R.id.emoji2, "1f44d", "\ud83d\udc4d");
        bindEmoji(reactionDataHelper, R.id.emoji3, "1f602", "\ud83d\ude02");
        bindEmoji(reactionDataHelper, R.id.emoji4, "1f62f", "\ud83d\ude2f");
        bindEmoji(reactionDataHelper, R.id.emoji5, "2764", "\u2764\ufe0f");
        bindEmoji(reactionDataHelper, R.id.emoji6, "1f389", "\ud83c\udf89");
    }
}
