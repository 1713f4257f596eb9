/*
 * Emoji panel for meeting chat that shows the categories supplied by ZmMeetEmojiPanelView, minus
 * the first one whose name matches the Animated special category. It changes and returns the list
 * it gets from the superclass.
 */
package us.zoom.zmeetingmsg.emoji;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;

import com.belrozo.videobox.emoji.EmojiParseHandler;

import java.util.List;

import us.zoom.proguard.EmojiCategory;
import us.zoom.proguard.StringUtil2;

public class ZmMeetChatEmojiPanelView extends ZmMeetEmojiPanelView {

    public ZmMeetChatEmojiPanelView(Context context) {
        super(context);
    }

    public ZmMeetChatEmojiPanelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @NonNull
    @Override
    protected List<EmojiCategory> getEmojiCategories() {
        List<EmojiCategory> emojiCategories = super.getEmojiCategories();

        if (!emojiCategories.isEmpty()) {
            for (EmojiCategory categoriesOfEmoji : emojiCategories) {
                // Only the first matching category is removed. The break right after the removal
                // stops the for-each loop before its iterator moves on over a list that has just
                // changed.
                if (categoriesOfEmoji != null
                        && StringUtil2.isSameString(categoriesOfEmoji.getName(),
                        EmojiParseHandler.SpecialCategory.Animated.name())) {
                    //After removing the animation tab, it will not be displayed.
                    emojiCategories.remove(categoriesOfEmoji);
                    break;
                }

            }
        }

        return emojiCategories;
    }
}
