// Stand-in for the meeting SDK's emoji panel (a host that is not rebuilt), written from its
// callers: a row with one tab per emoji category that getEmojiCategories gives.
package us.zoom.zmeetingmsg.emoji;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.belrozo.videobox.emoji.EmojiParseHandler;

import java.util.List;

import us.zoom.proguard.EmojiCategory;

public class ZmMeetEmojiPanelView extends LinearLayout {

    public ZmMeetEmojiPanelView(Context context) {
        this(context, null);
    }

    public ZmMeetEmojiPanelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        for (EmojiCategory category : getEmojiCategories()) {
            TextView tab = new TextView(context);
            tab.setText(category.getName());
            addView(tab);
        }
    }

    @NonNull
    protected List<EmojiCategory> getEmojiCategories() {
        return EmojiParseHandler.getInstance().getCategories();
    }
}
