/*
 * Binds a layout whose root is a FormMessageView. bind performs a null check and a cast, then
 * stores that same view both as the result of getRoot and as formsMessageView.
 */
package com.sendbird.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.sendbird.uikit.R;
import com.sendbird.uikit.internal.ui.messages.FormMessageView;

public final class SbViewFormMessageBinding implements ViewBinding {
    @NonNull
    private final FormMessageView rootView;

    @NonNull
    public final FormMessageView formsMessageView;

    private SbViewFormMessageBinding(@NonNull FormMessageView rootView,
            @NonNull FormMessageView formsMessageView) {
        this.rootView = rootView;
        this.formsMessageView = formsMessageView;
    }

    @Override
    @NonNull
    public FormMessageView getRoot() {
        return rootView;
    }

    @NonNull
    public static SbViewFormMessageBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // The inflater uses parent for layout params while the view stays detached. The view is
        // added only when attachToParent is true, and parent must then be non-null.
        View root = inflater.inflate(R.layout.sb_view_form_message, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SbViewFormMessageBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The cast throws ClassCastException if the root is some other view type.
        FormMessageView formsMessageView = (FormMessageView) rootView;

        return new SbViewFormMessageBinding((FormMessageView) rootView, formsMessageView);
    }
}
