/*
 * Wraps the view tree of one text form item layout and exposes its eight named child views as
 * final fields next to the root ConstraintLayout. Callers either build the tree with inflate,
 * which always ends by handing the new view to bind, or pass an already inflated tree straight to
 * bind. bind looks up each child by id and builds the binding only when all eight are found.
 * Otherwise it throws, naming the first id that could not be found, so a returned binding never
 * holds a null view.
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

public final class SbViewFormItemTextComponentBinding implements ViewBinding {
    /**
     * The same object that getRoot returns; it is private, so callers reach the tree only through
     * getRoot.
     */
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

    private SbViewFormItemTextComponentBinding(@NonNull ConstraintLayout rootView,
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
    public static SbViewFormItemTextComponentBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToParent false lets the inflater build layout params from
        // parent without adding the view yet. parent may be null here, but it must be non-null
        // when attachToParent is true, because addView is then called on it.
        View root = inflater.inflate(R.layout.sb_view_form_item_text_component, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SbViewFormItemTextComponentBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // Lookups run in the field order below, and each one assigns id before searching. When the
        // block is exited, id therefore still holds the id that was being looked for. For example,
        // if answeredLayout and barrierFormItemTitle exist but etAnswer does not, id equals
        // R.id.etAnswer on exit.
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

            // Reached only after all eight lookups succeed; the cast throws ClassCastException if
            // the root of the tree is not a ConstraintLayout.
            return new SbViewFormItemTextComponentBinding((ConstraintLayout) rootView, answeredLayout, barrierFormItemTitle, etAnswer, etFormItem, iconDone, tvFormItemError, tvFormItemTitle, unansweredLayout);
        }
        // Turns the numeric id into its full resource name so the message identifies the absent
        // view. The failure is thrown as a NullPointerException instead of returning a partial
        // binding.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
