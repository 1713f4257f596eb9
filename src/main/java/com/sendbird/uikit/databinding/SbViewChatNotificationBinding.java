/*
 * Binds the sb_view_chat_notification layout, whose root view is itself a ChatNotificationView, so
 * no child lookups are needed. Callers either use inflate, which builds the view tree and then
 * hands it to bind, or call bind on a view they already hold. On both paths the rootView and
 * chatNotification fields refer to the same object.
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
 * {@link SbViewChatNotificationBinding} used to inflate the xml layout {@code R.layout.sb_view_chat_notification}
 */
@SuppressWarnings("NullableProblems")
public final class SbViewChatNotificationBinding implements ViewBinding {
    @NonNull
    private final com.sendbird.uikit.internal.ui.messages.ChatNotificationView rootView;

    @NonNull
    public final com.sendbird.uikit.internal.ui.messages.ChatNotificationView chatNotification;

    private SbViewChatNotificationBinding(
            @NonNull com.sendbird.uikit.internal.ui.messages.ChatNotificationView rootView,
            @NonNull com.sendbird.uikit.internal.ui.messages.ChatNotificationView chatNotification
    ) {
        this.rootView = rootView;
        this.chatNotification = chatNotification;
    }

    @Override
    @NonNull
    public com.sendbird.uikit.internal.ui.messages.ChatNotificationView getRoot() {
        return rootView;
    }

    @NonNull
    public static SbViewChatNotificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed here only so the root gets layout parameters that suit it;
        // attaching happens on the next line, so parent must be non-null whenever attachToParent
        // is true or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.sb_view_chat_notification, parent, false);
        if (attachToParent) parent.addView(root);
        return SbViewChatNotificationBinding.bind(root);
    }

    @NonNull
    public static SbViewChatNotificationBinding bind(@NonNull View rootView) {
        // An explicit check, because the @NonNull annotation does not stop a null at run time.
        if (rootView == null) throw new NullPointerException("rootView");

        // Throws ClassCastException if the view is not a ChatNotificationView; the one instance
        // then fills both constructor arguments.
        com.sendbird.uikit.internal.ui.messages.ChatNotificationView chatNotification = (com.sendbird.uikit.internal.ui.messages.ChatNotificationView) rootView;
        return new SbViewChatNotificationBinding(
                chatNotification,
                chatNotification
        );
    }
}
