/*
 * Binds the sb_view_form_item_chip layout, whose root is a FormItemChipView, without looking up
 * any children. inflate inflates the layout and then calls bind, which casts the root and stores
 * it twice. As a result, getRoot and formItemView return the same object.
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
 * {@link SbViewFormItemChipBinding} used to inflate the xml layout {@code R.layout.sb_view_form_item_chip}
 */
@SuppressWarnings("NullableProblems")
public final class SbViewFormItemChipBinding implements ViewBinding {
    @NonNull
    private final com.sendbird.uikit.internal.ui.messages.FormItemChipView rootView;

    @NonNull
    public final com.sendbird.uikit.internal.ui.messages.FormItemChipView formItemView;

    private SbViewFormItemChipBinding(
            @NonNull com.sendbird.uikit.internal.ui.messages.FormItemChipView rootView,
            @NonNull com.sendbird.uikit.internal.ui.messages.FormItemChipView formItemView
    ) {
        this.rootView = rootView;
        this.formItemView = formItemView;
    }

    @Override
    @NonNull
    public com.sendbird.uikit.internal.ui.messages.FormItemChipView getRoot() {
        return rootView;
    }

    @NonNull
    public static SbViewFormItemChipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent gives the root fitting layout parameters, but attaching is done separately,
        // so a true attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.sb_view_form_item_chip, parent, false);
        if (attachToParent) parent.addView(root);
        return SbViewFormItemChipBinding.bind(root);
    }

    @NonNull
    public static SbViewFormItemChipBinding bind(@NonNull View rootView) {
        // A null view fails here with a message naming rootView, not later at the cast.
        if (rootView == null) throw new NullPointerException("rootView");

        // Any root that is not a FormItemChipView causes ClassCastException here.
        com.sendbird.uikit.internal.ui.messages.FormItemChipView formItemView = (com.sendbird.uikit.internal.ui.messages.FormItemChipView) rootView;
        return new SbViewFormItemChipBinding(
                formItemView,
                formItemView
        );
    }
}
