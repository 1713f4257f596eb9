/*
 * Binds the sb_view_feed_notification layout, whose root is a FeedNotificationView, with no child
 * views looked up. inflate creates the view and passes it to bind, and bind casts the root once.
 * That single instance is stored as both the root and the feedNotification field, so getRoot and
 * the field always return the same view.
 */
package com.sendbird.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sendbird.uikit.R;

/**
 * {@link SbViewFeedNotificationBinding} used to inflate the xml layout {@code R.layout.sb_view_feed_notification}
 */
@SuppressWarnings("NullableProblems")
public final class SbViewFeedNotificationBinding implements ViewBinding {
    @NonNull
    private final com.sendbird.uikit.internal.ui.messages.FeedNotificationView rootView;

    @NonNull
    public final com.sendbird.uikit.internal.ui.messages.FeedNotificationView feedNotification;

    private SbViewFeedNotificationBinding(
            @NonNull com.sendbird.uikit.internal.ui.messages.FeedNotificationView rootView,
            @NonNull com.sendbird.uikit.internal.ui.messages.FeedNotificationView feedNotification
    ) {
        this.rootView = rootView;
        this.feedNotification = feedNotification;
    }

    @Override
    @NonNull
    public com.sendbird.uikit.internal.ui.messages.FeedNotificationView getRoot() {
        return rootView;
    }

    @NonNull
    public static SbViewFeedNotificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout parameters here; if attachToParent is true, the next
        // line adds the view by hand and then requires a non-null parent.
        View root = inflater.inflate(R.layout.sb_view_feed_notification, parent, false);
        if (attachToParent) parent.addView(root);
        return SbViewFeedNotificationBinding.bind(root);
    }

    @NonNull
    public static SbViewFeedNotificationBinding bind(@NonNull View rootView) {
        // Rejects null up front with a NullPointerException named rootView, before the cast is
        // tried.
        if (rootView == null) throw new NullPointerException("rootView");

        // A root of any type other than FeedNotificationView makes this cast throw
        // ClassCastException.
        com.sendbird.uikit.internal.ui.messages.FeedNotificationView feedNotification = (com.sendbird.uikit.internal.ui.messages.FeedNotificationView) rootView;
        return new SbViewFeedNotificationBinding(
                feedNotification,
                feedNotification
        );
    }
}
