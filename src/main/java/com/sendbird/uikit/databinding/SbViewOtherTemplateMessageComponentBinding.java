/*
 * Binds the views of an inflated template-message layout to typed fields, so callers reach them
 * without repeated lookups. Callers either use inflate, which inflates the layout and passes the
 * result to bind, or call bind directly on a view already inflated from the same layout. bind
 * looks up each required child by ID in a fixed order and throws if any is absent, so a
 * constructed binding always holds every field non-null.
 */
package com.sendbird.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sendbird.uikit.R;
import com.sendbird.uikit.internal.ui.messages.MessageTemplateView;
import com.sendbird.uikit.widgets.FeedbackView;

public final class SbViewOtherTemplateMessageComponentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FeedbackView feedback;

    @NonNull
    public final LinearLayout headerContainer;

    @NonNull
    public final ImageView ivProfileView;

    @NonNull
    public final MessageTemplateView messageTemplateView;

    /**
     * Not a looked-up child: bind fills it by casting the root view itself, so it is identical to
     * rootView.
     */
    @NonNull
    public final ConstraintLayout root;

    /**
     * Held as an unexpanded stub; nothing in this binding inflates it.
     */
    @NonNull
    public final ViewStub suggestedRepliesViewStub;

    @NonNull
    public final TextView tvNickname;

    @NonNull
    public final TextView tvSentAt;

    /**
     * Private so instances come only from bind, which has found each argument before calling this.
     */
    private SbViewOtherTemplateMessageComponentBinding(@NonNull ConstraintLayout rootView,
            @NonNull FeedbackView feedback, @NonNull LinearLayout headerContainer,
            @NonNull ImageView ivProfileView, @NonNull MessageTemplateView messageTemplateView,
            @NonNull ConstraintLayout root, @NonNull ViewStub suggestedRepliesViewStub,
            @NonNull TextView tvNickname, @NonNull TextView tvSentAt) {
        this.rootView = rootView;
        this.feedback = feedback;
        this.headerContainer = headerContainer;
        this.ivProfileView = ivProfileView;
        this.messageTemplateView = messageTemplateView;
        this.root = root;
        this.suggestedRepliesViewStub = suggestedRepliesViewStub;
        this.tvNickname = tvNickname;
        this.tvSentAt = tvSentAt;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SbViewOtherTemplateMessageComponentBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false so the call returns the layout's own root rather than
        // parent, and attaching is then done by hand. parent must be non-null when attachToParent
        // is true, since addView is called on it.
        View root = inflater.inflate(R.layout.sb_view_other_template_message_component, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SbViewOtherTemplateMessageComponentBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its ID in id before searching, so a break out of this labeled block
        // leaves id naming the first missing view. For example, if tvNickname is absent, the
        // tvSentAt lookup never runs and the message names tvNickname.
        missingId: {
            id = R.id.feedback;
            // findChildViewById searches below rootView. If a view with this ID has another type,
            // the cast throws ClassCastException rather than the missing-view error.
            FeedbackView feedback = (FeedbackView) ViewBindings.findChildViewById(rootView, id);
            if (feedback == null) {
                break missingId;
            }

            id = R.id.headerContainer;
            LinearLayout headerContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (headerContainer == null) {
                break missingId;
            }

            id = R.id.ivProfileView;
            ImageView ivProfileView = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivProfileView == null) {
                break missingId;
            }

            id = R.id.messageTemplateView;
            MessageTemplateView messageTemplateView = (MessageTemplateView) ViewBindings.findChildViewById(rootView,
                    id);
            if (messageTemplateView == null) {
                break missingId;
            }

            // The root is cast rather than found, because the child search does not match rootView
            // itself; a root that is not a ConstraintLayout throws ClassCastException here.
            ConstraintLayout root = (ConstraintLayout) rootView;

            id = R.id.suggestedRepliesViewStub;
            ViewStub suggestedRepliesViewStub = (ViewStub) ViewBindings.findChildViewById(rootView, id);
            if (suggestedRepliesViewStub == null) {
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

            return new SbViewOtherTemplateMessageComponentBinding((ConstraintLayout) rootView, feedback,
                    headerContainer, ivProfileView, messageTemplateView, root, suggestedRepliesViewStub, tvNickname,
                    tvSentAt);
        }
        // Reached only through a break; getResourceName turns the numeric ID into its resource
        // name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
