/*
 * Resolves the eleven child views of the sb_view_my_multiple_files_message_component layout into
 * final typed fields, with the ConstraintLayout root exposed through both getRoot() and the root
 * field. The layout matches the one bound by SbViewMyMessageComponentBinding, except that
 * rvMultipleFilesMessage, a MultipleFilesMessageView, takes the place of customContentPanel.
 * inflate builds the tree and delegates to bind. bind checks every id and either returns a
 * complete binding or throws, naming the first view that was not found.
 */
package com.sendbird.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sendbird.uikit.R;
import com.sendbird.uikit.internal.ui.messages.MultipleFilesMessageView;
import com.sendbird.uikit.internal.ui.messages.MyMessageStatusView;
import com.sendbird.uikit.internal.ui.messages.MyQuotedMessageView;
import com.sendbird.uikit.internal.ui.messages.ThreadInfoView;
import com.sendbird.uikit.internal.ui.reactions.EmojiReactionListView;

public final class SbViewMyMultipleFilesMessageComponentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Barrier brBottom;

    @NonNull
    public final Barrier contentBarrier;

    @NonNull
    public final View contentLeftView;

    @NonNull
    public final ConstraintLayout contentPanel;

    @NonNull
    public final View emojiReactionListBackground;

    @NonNull
    public final MyMessageStatusView ivStatus;

    @NonNull
    public final MyQuotedMessageView quoteReplyPanel;

    /**
     * This is the same instance as rootView. bind gets it by casting the root, so it is never
     * checked against an id.
     */
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final EmojiReactionListView rvEmojiReactionList;

    @NonNull
    public final MultipleFilesMessageView rvMultipleFilesMessage;

    @NonNull
    public final ThreadInfoView threadInfo;

    @NonNull
    public final TextView tvSentAt;

    /**
     * Private, so instances come only from bind, after each view has passed its null check.
     * brBottom and contentBarrier share a type, as do contentLeftView and
     * emojiReactionListBackground, so swapping them in the call would still compile.
     */
    private SbViewMyMultipleFilesMessageComponentBinding(@NonNull ConstraintLayout rootView,
            @NonNull Barrier brBottom, @NonNull Barrier contentBarrier,
            @NonNull View contentLeftView, @NonNull ConstraintLayout contentPanel,
            @NonNull View emojiReactionListBackground, @NonNull MyMessageStatusView ivStatus,
            @NonNull MyQuotedMessageView quoteReplyPanel, @NonNull ConstraintLayout root,
            @NonNull EmojiReactionListView rvEmojiReactionList,
            @NonNull MultipleFilesMessageView rvMultipleFilesMessage,
            @NonNull ThreadInfoView threadInfo, @NonNull TextView tvSentAt) {
        this.rootView = rootView;
        this.brBottom = brBottom;
        this.contentBarrier = contentBarrier;
        this.contentLeftView = contentLeftView;
        this.contentPanel = contentPanel;
        this.emojiReactionListBackground = emojiReactionListBackground;
        this.ivStatus = ivStatus;
        this.quoteReplyPanel = quoteReplyPanel;
        this.root = root;
        this.rvEmojiReactionList = rvEmojiReactionList;
        this.rvMultipleFilesMessage = rvMultipleFilesMessage;
        this.threadInfo = threadInfo;
        this.tvSentAt = tvSentAt;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SbViewMyMultipleFilesMessageComponentBinding inflate(
            @NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater builds layout params from parent without attaching the view. addView below
        // attaches it only on request, and then parent must be non-null.
        View root = inflater.inflate(R.layout.sb_view_my_multiple_files_message_component, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SbViewMyMultipleFilesMessageComponentBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id for the error message.
        int id;
        // Each lookup sets id before it searches, so on a break id names the view that failed. The
        // order is fixed: a layout missing both contentPanel and rvMultipleFilesMessage is
        // reported as missing contentPanel only.
        missingId: {
            id = R.id.brBottom;
            // The generic lookup casts its result to the variable's type. A view with this id but
            // of an unrelated class throws ClassCastException rather than taking the missing-view
            // path.
            Barrier brBottom = ViewBindings.findChildViewById(rootView, id);
            if (brBottom == null) {
                break missingId;
            }

            id = R.id.contentBarrier;
            Barrier contentBarrier = ViewBindings.findChildViewById(rootView, id);
            if (contentBarrier == null) {
                break missingId;
            }

            id = R.id.contentLeftView;
            View contentLeftView = ViewBindings.findChildViewById(rootView, id);
            if (contentLeftView == null) {
                break missingId;
            }

            id = R.id.contentPanel;
            ConstraintLayout contentPanel = ViewBindings.findChildViewById(rootView, id);
            if (contentPanel == null) {
                break missingId;
            }

            id = R.id.emojiReactionListBackground;
            View emojiReactionListBackground = ViewBindings.findChildViewById(rootView, id);
            if (emojiReactionListBackground == null) {
                break missingId;
            }

            id = R.id.ivStatus;
            MyMessageStatusView ivStatus = ViewBindings.findChildViewById(rootView, id);
            if (ivStatus == null) {
                break missingId;
            }

            id = R.id.quoteReplyPanel;
            MyQuotedMessageView quoteReplyPanel = ViewBindings.findChildViewById(rootView, id);
            if (quoteReplyPanel == null) {
                break missingId;
            }

            // The root comes from a cast, so it adds no id check between quoteReplyPanel and
            // rvEmojiReactionList.
            ConstraintLayout root = (ConstraintLayout) rootView;

            id = R.id.rvEmojiReactionList;
            EmojiReactionListView rvEmojiReactionList = ViewBindings.findChildViewById(rootView, id);
            if (rvEmojiReactionList == null) {
                break missingId;
            }

            id = R.id.rvMultipleFilesMessage;
            // This is the one lookup not found in the plain message binding. A layout that has
            // every other id but lacks this one fails here, with the name of
            // rvMultipleFilesMessage.
            MultipleFilesMessageView rvMultipleFilesMessage = ViewBindings.findChildViewById(rootView, id);
            if (rvMultipleFilesMessage == null) {
                break missingId;
            }

            id = R.id.threadInfo;
            ThreadInfoView threadInfo = ViewBindings.findChildViewById(rootView, id);
            if (threadInfo == null) {
                break missingId;
            }

            id = R.id.tvSentAt;
            TextView tvSentAt = ViewBindings.findChildViewById(rootView, id);
            if (tvSentAt == null) {
                break missingId;
            }

            return new SbViewMyMultipleFilesMessageComponentBinding((ConstraintLayout) rootView,
                    brBottom, contentBarrier, contentLeftView, contentPanel,
                    emojiReactionListBackground, ivStatus, quoteReplyPanel, root,
                    rvEmojiReactionList, rvMultipleFilesMessage, threadInfo, tvSentAt);
        }
        // This line is reached only through a break. The int id is turned back into its resource
        // name, so the message reads "Missing required view with ID: " followed by something like
        // "…:id/rvMultipleFilesMessage".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
