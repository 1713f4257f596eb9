/*
 * Wraps the sb_view_form_item_chip_component layout: a ConstraintLayout root with a title Barrier,
 * a Material ChipGroup, an error TextView and a title TextView. inflate builds the tree and hands
 * it to bind. bind finds each of the four by ID and returns a binding only when all are present,
 * so every public field is non-null.
 */
package com.sendbird.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sendbird.uikit.R;

/**
 * {@link SbViewFormItemChipComponentBinding} used to inflate the xml layout {@code R.layout.sb_view_form_item_chip_component}
 */
@SuppressWarnings("NullableProblems")
public final class SbViewFormItemChipComponentBinding implements ViewBinding {
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;

    @NonNull
    public final Barrier barrierFormItemTitle;

    /**
     * The ChipGroup is the container the chips are placed in; the binding holds only the group,
     * not any individual chip.
     */
    @NonNull
    public final com.google.android.material.chip.ChipGroup chipGroupFormItem;

    @NonNull
    public final TextView tvFormItemError;

    @NonNull
    public final TextView tvFormItemTitle;

    private SbViewFormItemChipComponentBinding(
            @NonNull androidx.constraintlayout.widget.ConstraintLayout rootView,
            @NonNull Barrier barrierFormItemTitle,
            @NonNull com.google.android.material.chip.ChipGroup chipGroupFormItem,
            @NonNull TextView tvFormItemError,
            @NonNull TextView tvFormItemTitle
    ) {
        this.rootView = rootView;
        this.barrierFormItemTitle = barrierFormItemTitle;
        this.chipGroupFormItem = chipGroupFormItem;
        this.tvFormItemError = tvFormItemError;
        this.tvFormItemTitle = tvFormItemTitle;
    }

    @Override
    @NonNull
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SbViewFormItemChipComponentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false here so that the returned view is the layout root; when attaching is
        // requested, addView is used with a parent that must not be null.
        View root = inflater.inflate(R.layout.sb_view_form_item_chip_component, parent, false);
        if (attachToParent) parent.addView(root);
        return SbViewFormItemChipComponentBinding.bind(root);
    }

    @NonNull
    public static SbViewFormItemChipComponentBinding bind(@NonNull View rootView) {
        int id;
        // id tracks the lookup in progress, so breaking out of this block leaves it pointing at
        // the missing view.
        missingId: {
            id = R.id.barrierFormItemTitle;
            Barrier barrierFormItemTitle = ViewBindings.findChildViewById(rootView, id);
            // The Barrier comes first in the sequence, so a layout lacking it fails before the
            // chip group is even searched.
            if (barrierFormItemTitle == null) break missingId;

            id = R.id.chipGroupFormItem;
            com.google.android.material.chip.ChipGroup chipGroupFormItem = ViewBindings.findChildViewById(rootView, id);
            if (chipGroupFormItem == null) break missingId;

            id = R.id.tvFormItemError;
            TextView tvFormItemError = ViewBindings.findChildViewById(rootView, id);
            if (tvFormItemError == null) break missingId;

            id = R.id.tvFormItemTitle;
            TextView tvFormItemTitle = ViewBindings.findChildViewById(rootView, id);
            // For example, if only tvFormItemTitle is missing, the first three lookups succeed and
            // the error names tvFormItemTitle.
            if (tvFormItemTitle == null) break missingId;

            // Reached only when all four views are found; a root that is not a ConstraintLayout
            // throws ClassCastException here.
            return new SbViewFormItemChipComponentBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, barrierFormItemTitle, chipGroupFormItem, tvFormItemError, tvFormItemTitle);
        }
        // The resource name makes the thrown message identify the view by name rather than by
        // number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
