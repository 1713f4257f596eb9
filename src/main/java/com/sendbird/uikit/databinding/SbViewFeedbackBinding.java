/*
 * Wraps the sb_view_feedback layout: a ConstraintLayout root holding two FrameLayouts, for bad and
 * for good feedback, each paired with an AppCompatImageView. inflate creates the tree and passes
 * it to bind, and bind resolves the four views by ID before constructing the binding. If any of
 * them is missing, no binding is created and bind throws instead.
 */
package com.sendbird.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sendbird.uikit.R;

/**
 * {@link SbViewFeedbackBinding} used to inflate the xml layout {@code R.layout.sb_view_feedback}
 */
@SuppressWarnings("NullableProblems")
public final class SbViewFeedbackBinding implements ViewBinding {
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;

    /**
     * The FrameLayouts and their images are bound separately, so callers can act on the container
     * and the icon independently.
     */
    @NonNull
    public final FrameLayout badFeedbackLayout;

    @NonNull
    public final FrameLayout goodFeedbackLayout;

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivBadFeedback;

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivGoodFeedback;

    private SbViewFeedbackBinding(
            @NonNull androidx.constraintlayout.widget.ConstraintLayout rootView,
            @NonNull FrameLayout badFeedbackLayout,
            @NonNull FrameLayout goodFeedbackLayout,
            @NonNull androidx.appcompat.widget.AppCompatImageView ivBadFeedback,
            @NonNull androidx.appcompat.widget.AppCompatImageView ivGoodFeedback
    ) {
        this.rootView = rootView;
        this.badFeedbackLayout = badFeedbackLayout;
        this.goodFeedbackLayout = goodFeedbackLayout;
        this.ivBadFeedback = ivBadFeedback;
        this.ivGoodFeedback = ivGoodFeedback;
    }

    @Override
    @NonNull
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SbViewFeedbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating unattached makes the call return the inflated root; the manual addView
        // afterwards needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.sb_view_feedback, parent, false);
        if (attachToParent) parent.addView(root);
        return SbViewFeedbackBinding.bind(root);
    }

    @NonNull
    public static SbViewFeedbackBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this block, and the code after it builds the error from
        // whatever id was set last.
        missingId: {
            id = R.id.badFeedbackLayout;
            // The bad-feedback container is checked first, so a layout missing every view reports
            // badFeedbackLayout.
            FrameLayout badFeedbackLayout = ViewBindings.findChildViewById(rootView, id);
            if (badFeedbackLayout == null) break missingId;

            id = R.id.goodFeedbackLayout;
            FrameLayout goodFeedbackLayout = ViewBindings.findChildViewById(rootView, id);
            if (goodFeedbackLayout == null) break missingId;

            id = R.id.ivBadFeedback;
            androidx.appcompat.widget.AppCompatImageView ivBadFeedback = ViewBindings.findChildViewById(rootView, id);
            if (ivBadFeedback == null) break missingId;

            id = R.id.ivGoodFeedback;
            androidx.appcompat.widget.AppCompatImageView ivGoodFeedback = ViewBindings.findChildViewById(rootView, id);
            // All four must be found; a missing ivGoodFeedback is detected only after the other
            // three lookups have succeeded.
            if (ivGoodFeedback == null) break missingId;

            // The cast to ConstraintLayout throws ClassCastException if the root is of another
            // type.
            return new SbViewFeedbackBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, badFeedbackLayout, goodFeedbackLayout, ivBadFeedback, ivGoodFeedback);
        }
        // Turns the integer ID back into its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
