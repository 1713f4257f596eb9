/*
 * Binds a layout whose root view is an ImageFileView. bind casts the root and stores it twice, as
 * the private root and as imageFileView. Unlike the three-argument form, the one-argument inflate
 * needs no parent.
 */
package com.sendbird.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.sendbird.uikit.R;

public final class SbViewImageFileBinding implements ViewBinding {
    @NonNull
    private final com.sendbird.uikit.internal.ui.messages.ImageFileView rootView;

    @NonNull
    public final com.sendbird.uikit.internal.ui.messages.ImageFileView imageFileView;

    private SbViewImageFileBinding(@NonNull com.sendbird.uikit.internal.ui.messages.ImageFileView rootView,
                                   @NonNull com.sendbird.uikit.internal.ui.messages.ImageFileView imageFileView) {
        this.rootView = rootView;
        this.imageFileView = imageFileView;
    }

    @Override
    @NonNull
    public com.sendbird.uikit.internal.ui.messages.ImageFileView getRoot() {
        return rootView;
    }

    @NonNull
    public static SbViewImageFileBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and no attaching, the inflated root gets no layout params from a
        // parent, so whatever later adds it must supply them.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SbViewImageFileBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The view is attached only through addView below, so parent must be non-null when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.sb_view_image_file, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SbViewImageFileBinding bind(@NonNull View rootView) {
        // Checks for null despite the annotation, so the failure names rootView instead of
        // surfacing at the cast.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the root is not an ImageFileView.
        com.sendbird.uikit.internal.ui.messages.ImageFileView imageFileView = (com.sendbird.uikit.internal.ui.messages.ImageFileView) rootView;

        return new SbViewImageFileBinding((com.sendbird.uikit.internal.ui.messages.ImageFileView) rootView, imageFileView);
    }
}
