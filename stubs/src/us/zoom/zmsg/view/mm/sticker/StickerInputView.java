// Stand-in for the meeting SDK's chat client (not rebuilt): the emoji and sticker input panel of a chat.
// A subclass inflates its layout (inflateLayout); the tabs and panels are its views of ids zm_sticker_tab,
// zm_emoji_tab, zm_sticker_panel, zm_emoji_panel and zm_selected_emojis_panel, where it has them.
package us.zoom.zmsg.view.mm.sticker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.proguard.NavigationContext;
import us.zoom.proguard.SettingsStore;
import us.zoom.videomeetings.R;

public class StickerInputView extends LinearLayout {

    protected boolean emojiOnly;
    protected boolean selectedEmojisEnabled;
    @Nullable
    protected View stickerTabView;
    @Nullable
    protected View emojiTabView;
    @Nullable
    protected View stickerPanel;
    @Nullable
    protected View emojiPanel;
    @Nullable
    protected View selectedEmojisPanel;

    public StickerInputView(@NonNull SettingsStore settingsStore, @NonNull NavigationContext navigationContext,
            Context context) {
        this(settingsStore, navigationContext, context, null);
    }

    public StickerInputView(@NonNull SettingsStore settingsStore, @NonNull NavigationContext navigationContext,
            Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        inflateLayout();
        stickerTabView = findViewById(R.id.zm_sticker_tab);
        emojiTabView = findViewById(R.id.zm_emoji_tab);
        stickerPanel = findViewById(R.id.zm_sticker_panel);
        emojiPanel = findViewById(R.id.zm_emoji_panel);
        selectedEmojisPanel = findViewById(R.id.zm_selected_emojis_panel);
        updateVisibility();
    }

    protected void inflateLayout() {
    }

    /** Shows the sticker tab and panel unless the input is emoji-only. */
    protected void updateVisibility() {
        if (stickerTabView != null) {
            stickerTabView.setVisibility(emojiOnly ? GONE : VISIBLE);
        }
        showStickerPanel(!emojiOnly);
    }

    protected void showStickerPanel(boolean show) {
        if (stickerPanel != null) {
            stickerPanel.setVisibility(show ? VISIBLE : GONE);
        }
    }
}
