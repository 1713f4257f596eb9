/*
 * Binds the message input dialog layout, whose root FrameLayout is itself the message input panel,
 * so bind needs no id lookups. It checks for null, casts the root and stores it both as the root
 * and as messageInputPanel. The one-argument inflate builds the view with no parent.
 */
package com.sendbird.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.sendbird.uikit.R;

public final class SbViewMessageInputDialogBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FrameLayout messageInputPanel;

    private SbViewMessageInputDialogBinding(@NonNull FrameLayout rootView,
            @NonNull FrameLayout messageInputPanel) {
        this.rootView = rootView;
        this.messageInputPanel = messageInputPanel;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SbViewMessageInputDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means no layout params come from a parent, and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SbViewMessageInputDialogBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // The view is added only through addView below, so parent must be non-null when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.sb_view_message_input_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SbViewMessageInputDialogBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the root is not a FrameLayout.
        FrameLayout messageInputPanel = (FrameLayout) rootView;

        return new SbViewMessageInputDialogBinding((FrameLayout) rootView, messageInputPanel);
    }
}
