/*
 * Wraps the sb_view_chat_notification_component layout: a ConstraintLayout root with four required
 * descendants, which are the content panel, profile image, label and sent-at text. inflate builds
 * the tree and passes it to bind. bind looks up each child by ID and constructs the binding only
 * once all four are found. The fields are final, so the references stay fixed for the life of the
 * binding.
 */
package com.sendbird.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sendbird.uikit.R;

/**
 * {@link SbViewChatNotificationComponentBinding} used to inflate the xml layout {@code R.layout.sb_view_chat_notification_component}
 */
@SuppressWarnings("NullableProblems")
public final class SbViewChatNotificationComponentBinding implements ViewBinding {
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;

    @NonNull
    public final com.sendbird.uikit.internal.ui.widgets.RoundCornerLayout contentPanel;

    @NonNull
    public final ImageView ivProfileView;

    @NonNull
    public final TextView tvLabel;

    @NonNull
    public final TextView tvSentAt;

    private SbViewChatNotificationComponentBinding(
            @NonNull androidx.constraintlayout.widget.ConstraintLayout rootView,
            @NonNull com.sendbird.uikit.internal.ui.widgets.RoundCornerLayout contentPanel,
            @NonNull ImageView ivProfileView,
            @NonNull TextView tvLabel,
            @NonNull TextView tvSentAt
    ) {
        this.rootView = rootView;
        this.contentPanel = contentPanel;
        this.ivProfileView = ivProfileView;
        this.tvLabel = tvLabel;
        this.tvSentAt = tvSentAt;
    }

    @Override
    @NonNull
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SbViewChatNotificationComponentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With attach set to false, inflate returns the layout's own root rather than the parent,
        // and bind needs that root; when attaching is requested it is done afterwards by hand.
        View root = inflater.inflate(R.layout.sb_view_chat_notification_component, parent, false);
        if (attachToParent) parent.addView(root);
        return SbViewChatNotificationComponentBinding.bind(root);
    }

    @NonNull
    public static SbViewChatNotificationComponentBinding bind(@NonNull View rootView) {
        int id;
        // Any failed lookup breaks out of this labeled block straight to the error code below, and
        // id still holds the ID that was being searched for.
        missingId: {
            id = R.id.contentPanel;
            // findChildViewById searches the views beneath rootView and returns null when no view
            // has this ID.
            com.sendbird.uikit.internal.ui.widgets.RoundCornerLayout contentPanel = ViewBindings.findChildViewById(rootView, id);
            if (contentPanel == null) break missingId;

            id = R.id.ivProfileView;
            ImageView ivProfileView = ViewBindings.findChildViewById(rootView, id);
            if (ivProfileView == null) break missingId;

            id = R.id.tvLabel;
            TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvLabel == null) break missingId;

            id = R.id.tvSentAt;
            TextView tvSentAt = ViewBindings.findChildViewById(rootView, id);
            // Lookups run in a fixed order, so only the first missing view is reported; for
            // example, if tvLabel is absent the message names tvLabel and tvSentAt is never
            // searched.
            if (tvSentAt == null) break missingId;

            // The cast throws ClassCastException if the bound root is not a ConstraintLayout, even
            // when all four children were found.
            return new SbViewChatNotificationComponentBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, contentPanel, ivProfileView, tvLabel, tvSentAt);
        }
        // Converts the numeric ID into its resource name, in the form package:id/entry, so the
        // exception text names the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
