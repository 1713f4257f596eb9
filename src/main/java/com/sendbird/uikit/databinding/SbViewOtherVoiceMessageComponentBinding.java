/*
 * Binds the views of an inflated voice-message layout, including its quote, reaction list, thread
 * info and barrier views, to typed fields. inflate inflates the layout detached, optionally
 * attaches it, and hands it to bind; bind can also be called on any view inflated from the same
 * layout. bind performs thirteen child lookups in a fixed order and throws on the first one that
 * finds nothing, so every field of a constructed binding is non-null. The root appears twice, as
 * the private rootView returned by getRoot and as the public root field.
 */
package com.sendbird.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sendbird.uikit.R;
import com.sendbird.uikit.internal.ui.messages.OtherQuotedMessageView;
import com.sendbird.uikit.internal.ui.messages.ThreadInfoView;
import com.sendbird.uikit.internal.ui.messages.VoiceMessageView;
import com.sendbird.uikit.internal.ui.reactions.EmojiReactionListView;

public final class SbViewOtherVoiceMessageComponentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Barriers are required like every other child, so a layout without one fails in bind.
     */
    @NonNull
    public final Barrier brBottom;

    @NonNull
    public final Barrier contentBarrier;

    @NonNull
    public final ConstraintLayout contentPanel;

    @NonNull
    public final ConstraintLayout contentPanelWithReactions;

    @NonNull
    public final Barrier contentTopBarrier;

    /**
     * Typed only as View, so bind applies no cast and any view class with this ID is accepted.
     */
    @NonNull
    public final View emojiReactionListBackground;

    @NonNull
    public final ImageView ivProfileView;

    @NonNull
    public final OtherQuotedMessageView quoteReplyPanel;

    /**
     * Filled by casting the root itself, not by a child lookup.
     */
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final EmojiReactionListView rvEmojiReactionList;

    @NonNull
    public final ThreadInfoView threadInfo;

    @NonNull
    public final TextView tvNickname;

    @NonNull
    public final TextView tvSentAt;

    @NonNull
    public final VoiceMessageView voiceMessage;

    /**
     * Private; the only caller is bind, after every argument has been found.
     */
    private SbViewOtherVoiceMessageComponentBinding(@NonNull ConstraintLayout rootView,
            @NonNull Barrier brBottom, @NonNull Barrier contentBarrier,
            @NonNull ConstraintLayout contentPanel,
            @NonNull ConstraintLayout contentPanelWithReactions, @NonNull Barrier contentTopBarrier,
            @NonNull View emojiReactionListBackground, @NonNull ImageView ivProfileView,
            @NonNull OtherQuotedMessageView quoteReplyPanel, @NonNull ConstraintLayout root,
            @NonNull EmojiReactionListView rvEmojiReactionList, @NonNull ThreadInfoView threadInfo,
            @NonNull TextView tvNickname, @NonNull TextView tvSentAt,
            @NonNull VoiceMessageView voiceMessage) {
        this.rootView = rootView;
        this.brBottom = brBottom;
        this.contentBarrier = contentBarrier;
        this.contentPanel = contentPanel;
        this.contentPanelWithReactions = contentPanelWithReactions;
        this.contentTopBarrier = contentTopBarrier;
        this.emojiReactionListBackground = emojiReactionListBackground;
        this.ivProfileView = ivProfileView;
        this.quoteReplyPanel = quoteReplyPanel;
        this.root = root;
        this.rvEmojiReactionList = rvEmojiReactionList;
        this.threadInfo = threadInfo;
        this.tvNickname = tvNickname;
        this.tvSentAt = tvSentAt;
        this.voiceMessage = voiceMessage;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SbViewOtherVoiceMessageComponentBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflated detached so the call returns the layout root instead of parent, which must be
        // non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.sb_view_other_voice_message_component, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SbViewOtherVoiceMessageComponentBinding bind(@NonNull View rootView) {
        int id;
        // id is set before every lookup, so a break leaves it holding the ID that failed. For
        // example, with quoteReplyPanel absent, the lookups from rvEmojiReactionList onward are
        // skipped and the exception names quoteReplyPanel.
        missingId: {
            id = R.id.brBottom;
            // findChildViewById searches the children of rootView and their descendants. If a view
            // found under this ID has a different type, the cast throws ClassCastException, not
            // the missing-view error.
            Barrier brBottom = (Barrier) ViewBindings.findChildViewById(rootView, id);
            if (brBottom == null) {
                break missingId;
            }

            id = R.id.contentBarrier;
            Barrier contentBarrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
            if (contentBarrier == null) {
                break missingId;
            }

            id = R.id.contentPanel;
            ConstraintLayout contentPanel = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (contentPanel == null) {
                break missingId;
            }

            id = R.id.contentPanelWithReactions;
            ConstraintLayout contentPanelWithReactions = (ConstraintLayout) ViewBindings.findChildViewById(rootView,
                    id);
            if (contentPanelWithReactions == null) {
                break missingId;
            }

            id = R.id.contentTopBarrier;
            Barrier contentTopBarrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
            if (contentTopBarrier == null) {
                break missingId;
            }

            id = R.id.emojiReactionListBackground;
            // No cast here, so this lookup can fail only by finding nothing.
            View emojiReactionListBackground = ViewBindings.findChildViewById(rootView, id);
            if (emojiReactionListBackground == null) {
                break missingId;
            }

            id = R.id.ivProfileView;
            ImageView ivProfileView = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivProfileView == null) {
                break missingId;
            }

            id = R.id.quoteReplyPanel;
            OtherQuotedMessageView quoteReplyPanel = (OtherQuotedMessageView) ViewBindings.findChildViewById(rootView,
                    id);
            if (quoteReplyPanel == null) {
                break missingId;
            }

            // rootView is not matched by the child search, so it is cast directly. A root that is
            // not a ConstraintLayout throws ClassCastException before the remaining lookups run.
            ConstraintLayout root = (ConstraintLayout) rootView;

            id = R.id.rvEmojiReactionList;
            EmojiReactionListView rvEmojiReactionList = (EmojiReactionListView) ViewBindings.findChildViewById(
                    rootView, id);
            if (rvEmojiReactionList == null) {
                break missingId;
            }

            id = R.id.threadInfo;
            ThreadInfoView threadInfo = (ThreadInfoView) ViewBindings.findChildViewById(rootView, id);
            if (threadInfo == null) {
                break missingId;
            }

            id = R.id.tvNickname;
            TextView tvNickname = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvNickname == null) {
                break missingId;
            }

            id = R.id.tvSentAt;
            TextView tvSentAt = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvSentAt == null) {
                break missingId;
            }

            id = R.id.voiceMessage;
            VoiceMessageView voiceMessage = (VoiceMessageView) ViewBindings.findChildViewById(rootView, id);
            if (voiceMessage == null) {
                break missingId;
            }

            // The root view is passed twice: once cast for the private rootView and once as root.
            return new SbViewOtherVoiceMessageComponentBinding((ConstraintLayout) rootView, brBottom,
                    contentBarrier, contentPanel, contentPanelWithReactions, contentTopBarrier,
                    emojiReactionListBackground, ivProfileView, quoteReplyPanel, root, rvEmojiReactionList,
                    threadInfo, tvNickname, tvSentAt, voiceMessage);
        }
        // Only reached via break; the numeric ID is resolved to its resource name so the message
        // shows the layout's ID name rather than a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
