package com.sendbird.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.sendbird.uikit.R;
import com.sendbird.uikit.internal.ui.messages.FormItemTextAreaView;

/**
 * Binding whose layout root is itself the form item view, so both fields refer to the same object.
 */
public final class SbViewFormItemTextareaBinding implements ViewBinding {
    @NonNull
    private final FormItemTextAreaView rootView;

    @NonNull
    public final FormItemTextAreaView formItemView;

    private SbViewFormItemTextareaBinding(@NonNull FormItemTextAreaView rootView,
            @NonNull FormItemTextAreaView formItemView) {
        this.rootView = rootView;
        this.formItemView = formItemView;
    }

    @Override
    @NonNull
    public FormItemTextAreaView getRoot() {
        return rootView;
    }

    @NonNull
    public static SbViewFormItemTextareaBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflated detached; bind then gets the layout root, not the parent.
        View root = inflater.inflate(R.layout.sb_view_form_item_textarea, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SbViewFormItemTextareaBinding bind(@NonNull View rootView) {
        // Guards against a null argument despite the annotation, failing with a short message
        // instead of a cast error.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The root is the only bound view. A root of another type throws ClassCastException.
        FormItemTextAreaView formItemView = (FormItemTextAreaView) rootView;

        return new SbViewFormItemTextareaBinding((FormItemTextAreaView) rootView, formItemView);
    }
}
