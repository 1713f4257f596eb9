/*
 * Gives typed access to the sb_view_multiple_files_message_component layout, a ConstraintLayout
 * root that holds one RecyclerView. inflate creates the tree and defers to bind. bind finds the
 * list by id and throws with that id's resource name if it is absent, so a binding that exists
 * always has a non-null list.
 */
package com.sendbird.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sendbird.uikit.R;

public final class SbViewMultipleFilesMessageComponentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView multipleFilesMessageRecyclerView;

    /**
     * This is the same object as rootView and getRoot(). bind fills it by casting the root, not by
     * an id lookup, so it can never be the missing view.
     */
    @NonNull
    public final ConstraintLayout root;

    private SbViewMultipleFilesMessageComponentBinding(@NonNull ConstraintLayout rootView,
            @NonNull RecyclerView multipleFilesMessageRecyclerView,
            @NonNull ConstraintLayout root) {
        this.rootView = rootView;
        this.multipleFilesMessageRecyclerView = multipleFilesMessageRecyclerView;
        this.root = root;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SbViewMultipleFilesMessageComponentBinding inflate(
            @NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater takes layout params from parent but does not attach the view; that happens
        // only when attachToParent is true, and then parent must be non-null.
        View root = inflater.inflate(R.layout.sb_view_multiple_files_message_component, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SbViewMultipleFilesMessageComponentBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id for the error message.
        int id;
        // Only the RecyclerView lookup can break out of this block, so a thrown message always
        // names multiple_files_message_recycler_view.
        missingId: {
            id = R.id.multiple_files_message_recycler_view;
            RecyclerView multipleFilesMessageRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (multipleFilesMessageRecyclerView == null) {
                break missingId;
            }

            ConstraintLayout root = (ConstraintLayout) rootView;

            return new SbViewMultipleFilesMessageComponentBinding((ConstraintLayout) rootView,
                    multipleFilesMessageRecyclerView, root);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
