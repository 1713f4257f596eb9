/*
 * Restricts a sticker input view to emoji only. It swaps in its own layout and hides both tabs and
 * the sticker panel. A flag chooses whether the selected-emojis panel or the full emoji panel is
 * shown. Changing that flag through the setter redoes the whole visibility pass.
 */
package com.belrozo.videobox.view.sip.sms.sticker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;

import us.zoom.proguard.NavigationContext;
import us.zoom.proguard.SettingsStore;
import us.zoom.videomeetings.R;
import us.zoom.zmsg.view.mm.sticker.StickerInputView;

public class ZmPhoneStickerInputView extends StickerInputView {

    public ZmPhoneStickerInputView(@NonNull SettingsStore settingsStore,
            @NonNull NavigationContext navigationContext, Context context) {
        super(settingsStore, navigationContext, context);
    }

    public ZmPhoneStickerInputView(@NonNull SettingsStore settingsStore,
            @NonNull NavigationContext navigationContext, Context context, AttributeSet attrs) {
        super(settingsStore, navigationContext, context, attrs);
    }

    @Override
    protected void updateVisibility() {
        // The mode is forced to emoji only on every pass, whatever it was set to before.
        emojiOnly = true;

        // Each child view may be null, so every view is checked before it is touched.
        if (stickerTabView != null) {
            stickerTabView.setVisibility(GONE);
        }
        if (emojiTabView != null) {
            emojiTabView.setVisibility(GONE);
            // The hidden emoji tab is still marked selected, keeping the tab state consistent with
            // the emoji-only content.
            emojiTabView.setSelected(true);
        }
        showStickerPanel(false);

        // Exactly one of the two emoji panels ends up visible, as long as both views exist.
        if (selectedEmojisEnabled) {
            if (selectedEmojisPanel != null) {
                selectedEmojisPanel.setVisibility(VISIBLE);
            }
            if (emojiPanel != null) {
                emojiPanel.setVisibility(GONE);
            }
        } else {
            if (selectedEmojisPanel != null) {
                selectedEmojisPanel.setVisibility(GONE);
            }
            if (emojiPanel != null) {
                emojiPanel.setVisibility(VISIBLE);
            }
        }
    }

    @Override
    protected void inflateLayout() {
        // Attaches the emoji input layout with this view as its root.
        inflate(getContext(), R.layout.zm_pbx_mm_emoji_input_view, this);
    }

    public void setSelectedEmojisEnable(boolean enabled) {
        // Setting the value it already has does nothing, so repeated calls skip the visibility
        // pass.
        if (selectedEmojisEnabled != enabled) {
            selectedEmojisEnabled = enabled;
            updateVisibility();
        }
    }
}
