/*
 * Binds the sb_view_message_input_dialog_helper layout to typed fields: a ConstraintLayout root
 * and two FrameLayout children, contentView and pillarView. inflate builds the view tree and
 * passes it to bind. bind looks up each child by id and either returns a binding that holds all of
 * them or throws, naming the first id it could not find.
 */
package com.sendbird.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sendbird.uikit.R;

public final class SbViewMessageInputDialogHelperBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout contentView;

    @NonNull
    public final FrameLayout pillarView;

    private SbViewMessageInputDialogHelperBinding(@NonNull ConstraintLayout rootView,
            @NonNull FrameLayout contentView, @NonNull FrameLayout pillarView) {
        this.rootView = rootView;
        this.contentView = contentView;
        this.pillarView = pillarView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SbViewMessageInputDialogHelperBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Passing parent with false lets the inflater take layout params from parent without
        // attaching the view. Attaching happens only below, so parent must be non-null whenever
        // attachToParent is true.
        View root = inflater.inflate(R.layout.sb_view_message_input_dialog_helper, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SbViewMessageInputDialogHelperBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id for the error message.
        int id;
        // Children are checked in a fixed order, and id holds the last one tried. With contentView
        // present and pillarView absent, the exception text ends in the resource name of
        // pillarView, such as "<package>:id/pillarView".
        missingId: {
            id = R.id.contentView;
            FrameLayout contentView = ViewBindings.findChildViewById(rootView, id);
            if (contentView == null) {
                break missingId;
            }

            id = R.id.pillarView;
            FrameLayout pillarView = ViewBindings.findChildViewById(rootView, id);
            if (pillarView == null) {
                break missingId;
            }

            // The cast assumes the layout root is a ConstraintLayout; a root of any other class
            // throws ClassCastException here.
            return new SbViewMessageInputDialogHelperBinding((ConstraintLayout) rootView, contentView,
                    pillarView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
