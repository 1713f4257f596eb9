/*
 * Wraps the sb_view_feed_notification_component layout: a ConstraintLayout root with five required
 * descendants. These are a content panel, a Barrier, an unread indicator image, a label and a
 * sent-at text. inflate builds the tree and calls bind, and bind finds each descendant by ID. The
 * binding is constructed only when all five exist; otherwise bind throws with the name of the
 * first ID that was not found.
 */
package com.sendbird.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sendbird.uikit.R;

/**
 * {@link SbViewFeedNotificationComponentBinding} used to inflate the xml layout {@code R.layout.sb_view_feed_notification_component}
 */
@SuppressWarnings("NullableProblems")
public final class SbViewFeedNotificationComponentBinding implements ViewBinding {
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;

    @NonNull
    public final com.sendbird.uikit.internal.ui.widgets.RoundCornerLayout contentPanel;

    /**
     * A Barrier is a View subclass, so it is found by ID like the other views and can be read or
     * adjusted after binding.
     */
    @NonNull
    public final Barrier contentTopBarrier;

    @NonNull
    public final ImageView ivUnreadIndicator;

    @NonNull
    public final TextView tvLabel;

    @NonNull
    public final TextView tvSentAt;

    private SbViewFeedNotificationComponentBinding(
            @NonNull androidx.constraintlayout.widget.ConstraintLayout rootView,
            @NonNull com.sendbird.uikit.internal.ui.widgets.RoundCornerLayout contentPanel,
            @NonNull Barrier contentTopBarrier,
            @NonNull ImageView ivUnreadIndicator,
            @NonNull TextView tvLabel,
            @NonNull TextView tvSentAt
    ) {
        this.rootView = rootView;
        this.contentPanel = contentPanel;
        this.contentTopBarrier = contentTopBarrier;
        this.ivUnreadIndicator = ivUnreadIndicator;
        this.tvLabel = tvLabel;
        this.tvSentAt = tvSentAt;
    }

    @Override
    @NonNull
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SbViewFeedNotificationComponentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false so that inflate returns the root itself; attachToParent true is then
        // handled by addView, which needs a non-null parent.
        View root = inflater.inflate(R.layout.sb_view_feed_notification_component, parent, false);
        if (attachToParent) parent.addView(root);
        return SbViewFeedNotificationComponentBinding.bind(root);
    }

    @NonNull
    public static SbViewFeedNotificationComponentBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block puts one shared error path after all the lookups, so each missing view
        // is handled in a single line.
        missingId: {
            id = R.id.contentPanel;
            com.sendbird.uikit.internal.ui.widgets.RoundCornerLayout contentPanel = ViewBindings.findChildViewById(rootView, id);
            if (contentPanel == null) break missingId;

            id = R.id.contentTopBarrier;
            // Barriers are looked up in the same way; a layout that drops the Barrier fails
            // binding even if every visible view is present.
            Barrier contentTopBarrier = ViewBindings.findChildViewById(rootView, id);
            if (contentTopBarrier == null) break missingId;

            id = R.id.ivUnreadIndicator;
            ImageView ivUnreadIndicator = ViewBindings.findChildViewById(rootView, id);
            if (ivUnreadIndicator == null) break missingId;

            id = R.id.tvLabel;
            TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvLabel == null) break missingId;

            id = R.id.tvSentAt;
            TextView tvSentAt = ViewBindings.findChildViewById(rootView, id);
            // For example, if ivUnreadIndicator is missing, the block exits at its check while id
            // equals R.id.ivUnreadIndicator, and tvLabel and tvSentAt are never searched.
            if (tvSentAt == null) break missingId;

            // The root must be a ConstraintLayout, or this cast throws ClassCastException after
            // all the lookups have succeeded.
            return new SbViewFeedNotificationComponentBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, contentPanel, contentTopBarrier, ivUnreadIndicator, tvLabel, tvSentAt);
        }
        // Looks up the resource name of the failing ID so that the NullPointerException message is
        // readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
