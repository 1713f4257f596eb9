/*
 * The root of the sb_view_my_multiple_files_message layout is itself a MyMultipleFilesMessageView,
 * so bind does no child lookups. It casts the given view and stores it twice: as rootView for
 * getRoot() and as the public myMultipleFilesMessageView field.
 */
package com.sendbird.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.sendbird.uikit.R;
import com.sendbird.uikit.internal.ui.messages.MyMultipleFilesMessageView;

public final class SbViewMyMultipleFilesMessageBinding implements ViewBinding {
    @NonNull
    private final MyMultipleFilesMessageView rootView;

    /**
     * This refers to the same instance that getRoot() returns.
     */
    @NonNull
    public final MyMultipleFilesMessageView myMultipleFilesMessageView;

    private SbViewMyMultipleFilesMessageBinding(@NonNull MyMultipleFilesMessageView rootView,
            @NonNull MyMultipleFilesMessageView myMultipleFilesMessageView) {
        this.rootView = rootView;
        this.myMultipleFilesMessageView = myMultipleFilesMessageView;
    }

    @Override
    @NonNull
    public MyMultipleFilesMessageView getRoot() {
        return rootView;
    }

    @NonNull
    public static SbViewMyMultipleFilesMessageBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // The view is attached only when attachToParent is true, and parent must then be non-null.
        View root = inflater.inflate(R.layout.sb_view_my_multiple_files_message, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SbViewMyMultipleFilesMessageBinding bind(@NonNull View rootView) {
        // @NonNull is only an annotation, so this explicit check is what turns a null argument
        // into a NullPointerException with the message "rootView".
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root of any other class throws ClassCastException here.
        MyMultipleFilesMessageView myMultipleFilesMessageView = (MyMultipleFilesMessageView) rootView;

        return new SbViewMyMultipleFilesMessageBinding((MyMultipleFilesMessageView) rootView, myMultipleFilesMessageView);
    }
}
