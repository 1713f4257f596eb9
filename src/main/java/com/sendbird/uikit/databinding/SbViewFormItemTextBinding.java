/*
 * Binds the sb_view_form_item_text layout, whose root view is a FormItemTextView, with no child
 * lookups. inflate creates the view and delegates to bind. bind casts the root once and stores it
 * in both fields, so getRoot and formItemView share one instance.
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
 * {@link SbViewFormItemTextBinding} used to inflate the xml layout {@code R.layout.sb_view_form_item_text}
 */
@SuppressWarnings("NullableProblems")
public final class SbViewFormItemTextBinding implements ViewBinding {
    @NonNull
    private final com.sendbird.uikit.internal.ui.messages.FormItemTextView rootView;

    @NonNull
    public final com.sendbird.uikit.internal.ui.messages.FormItemTextView formItemView;

    private SbViewFormItemTextBinding(
            @NonNull com.sendbird.uikit.internal.ui.messages.FormItemTextView rootView,
            @NonNull com.sendbird.uikit.internal.ui.messages.FormItemTextView formItemView
    ) {
        this.rootView = rootView;
        this.formItemView = formItemView;
    }

    @Override
    @NonNull
    public com.sendbird.uikit.internal.ui.messages.FormItemTextView getRoot() {
        return rootView;
    }

    @NonNull
    public static SbViewFormItemTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent only sets the root's layout parameters; with attachToParent true the
        // next line requires a non-null parent.
        View root = inflater.inflate(R.layout.sb_view_form_item_text, parent, false);
        if (attachToParent) parent.addView(root);
        return SbViewFormItemTextBinding.bind(root);
    }

    @NonNull
    public static SbViewFormItemTextBinding bind(@NonNull View rootView) {
        // Null is rejected explicitly, because the @NonNull annotation is not enforced at run
        // time.
        if (rootView == null) throw new NullPointerException("rootView");

        // The cast throws ClassCastException if the root is any view other than a
        // FormItemTextView.
        com.sendbird.uikit.internal.ui.messages.FormItemTextView formItemView = (com.sendbird.uikit.internal.ui.messages.FormItemTextView) rootView;
        return new SbViewFormItemTextBinding(
                formItemView,
                formItemView
        );
    }
}
