/*
 * Provides typed access to the views of the textarea form item component layout. These are the
 * root ConstraintLayout plus eight children: separate answered and unanswered layouts, two
 * EditText fields, a done icon, and title and error texts. inflate creates the tree from the
 * layout resource and always finishes through bind, which callers may also use directly on an
 * existing tree. bind either returns a binding with every field set or throws, naming the first
 * child it could not find.
 */
package com.sendbird.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sendbird.uikit.R;

public final class SbViewFormItemTextareaComponentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout answeredLayout;

    @NonNull
    public final Barrier barrierFormItemTitle;

    @NonNull
    public final EditText etAnswer;

    @NonNull
    public final EditText etFormItem;

    @NonNull
    public final ImageView iconDone;

    @NonNull
    public final TextView tvFormItemError;

    @NonNull
    public final TextView tvFormItemTitle;

    @NonNull
    public final ConstraintLayout unansweredLayout;

    private SbViewFormItemTextareaComponentBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout answeredLayout, @NonNull Barrier barrierFormItemTitle,
            @NonNull EditText etAnswer, @NonNull EditText etFormItem, @NonNull ImageView iconDone,
            @NonNull TextView tvFormItemError, @NonNull TextView tvFormItemTitle,
            @NonNull ConstraintLayout unansweredLayout) {
        this.rootView = rootView;
        this.answeredLayout = answeredLayout;
        this.barrierFormItemTitle = barrierFormItemTitle;
        this.etAnswer = etAnswer;
        this.etFormItem = etFormItem;
        this.iconDone = iconDone;
        this.tvFormItemError = tvFormItemError;
        this.tvFormItemTitle = tvFormItemTitle;
        this.unansweredLayout = unansweredLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SbViewFormItemTextareaComponentBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // The view is created detached even when attachToParent is true. Here parent only shapes
        // its layout params, and the later addView does the attaching, so parent must not be null
        // in that case.
        View root = inflater.inflate(R.layout.sb_view_form_item_textarea_component, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SbViewFormItemTextareaComponentBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // Ids are searched in the fixed order answeredLayout, barrierFormItemTitle, etAnswer,
        // etFormItem, iconDone, tvFormItemError, tvFormItemTitle, unansweredLayout. id is updated
        // before each search, so only the first absent id is reported even when several are
        // absent.
        missingId: {
            id = R.id.answeredLayout;
            ConstraintLayout answeredLayout = ViewBindings.findChildViewById(rootView, id);
            if (answeredLayout == null) {
                break missingId;
            }

            id = R.id.barrierFormItemTitle;
            Barrier barrierFormItemTitle = ViewBindings.findChildViewById(rootView, id);
            if (barrierFormItemTitle == null) {
                break missingId;
            }

            id = R.id.etAnswer;
            EditText etAnswer = ViewBindings.findChildViewById(rootView, id);
            if (etAnswer == null) {
                break missingId;
            }

            id = R.id.etFormItem;
            EditText etFormItem = ViewBindings.findChildViewById(rootView, id);
            if (etFormItem == null) {
                break missingId;
            }

            id = R.id.iconDone;
            ImageView iconDone = ViewBindings.findChildViewById(rootView, id);
            if (iconDone == null) {
                break missingId;
            }

            id = R.id.tvFormItemError;
            TextView tvFormItemError = ViewBindings.findChildViewById(rootView, id);
            if (tvFormItemError == null) {
                break missingId;
            }

            id = R.id.tvFormItemTitle;
            TextView tvFormItemTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvFormItemTitle == null) {
                break missingId;
            }

            id = R.id.unansweredLayout;
            ConstraintLayout unansweredLayout = ViewBindings.findChildViewById(rootView, id);
            if (unansweredLayout == null) {
                break missingId;
            }

            // All eight children were found; the root is cast to ConstraintLayout here, which
            // fails with ClassCastException for any other root type.
            return new SbViewFormItemTextareaComponentBinding((ConstraintLayout) rootView, answeredLayout, barrierFormItemTitle, etAnswer, etFormItem, iconDone, tvFormItemError, tvFormItemTitle, unansweredLayout);
        }
        // getResourceName converts the integer id into the readable resource name used in the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
