/*
 * Wraps a layout whose root view is itself the voice message view, so binding needs no child
 * lookup. getRoot and otherVoiceMessageView both return the same object, and inflate builds the
 * layout and delegates to bind.
 */
package com.sendbird.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.sendbird.uikit.R;
import com.sendbird.uikit.internal.ui.messages.OtherVoiceMessageView;

public final class SbViewOtherVoiceMessageBinding implements ViewBinding {
    @NonNull
    private final OtherVoiceMessageView rootView;

    @NonNull
    public final OtherVoiceMessageView otherVoiceMessageView;

    private SbViewOtherVoiceMessageBinding(@NonNull OtherVoiceMessageView rootView,
            @NonNull OtherVoiceMessageView otherVoiceMessageView) {
        this.rootView = rootView;
        this.otherVoiceMessageView = otherVoiceMessageView;
    }

    @Override
    @NonNull
    public OtherVoiceMessageView getRoot() {
        return rootView;
    }

    @NonNull
    public static SbViewOtherVoiceMessageBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflating detached returns the layout root rather than parent; parent must be non-null
        // when attachToParent is true.
        View root = inflater.inflate(R.layout.sb_view_other_voice_message, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SbViewOtherVoiceMessageBinding bind(@NonNull View rootView) {
        // Fails with the parameter name on a null argument instead of letting a later cast or call
        // fail.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The layout has no children to look up; a root of another type throws ClassCastException
        // here.
        OtherVoiceMessageView otherVoiceMessageView = (OtherVoiceMessageView) rootView;

        return new SbViewOtherVoiceMessageBinding((OtherVoiceMessageView) rootView, otherVoiceMessageView);
    }
}
