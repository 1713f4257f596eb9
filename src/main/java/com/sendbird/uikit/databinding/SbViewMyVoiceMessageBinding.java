/*
 * The root of the sb_view_my_voice_message layout is itself a MyVoiceMessageView. bind therefore
 * only checks the view for null and casts it, then stores the same instance as rootView for
 * getRoot() and as the myVoiceMessageView field.
 */
package com.sendbird.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.sendbird.uikit.R;
import com.sendbird.uikit.internal.ui.messages.MyVoiceMessageView;

public final class SbViewMyVoiceMessageBinding implements ViewBinding {
    @NonNull
    private final MyVoiceMessageView rootView;

    @NonNull
    public final MyVoiceMessageView myVoiceMessageView;

    private SbViewMyVoiceMessageBinding(@NonNull MyVoiceMessageView rootView,
            @NonNull MyVoiceMessageView myVoiceMessageView) {
        this.rootView = rootView;
        this.myVoiceMessageView = myVoiceMessageView;
    }

    @Override
    @NonNull
    public MyVoiceMessageView getRoot() {
        return rootView;
    }

    @NonNull
    public static SbViewMyVoiceMessageBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params, but the view is added to it only when attachToParent
        // is true, which needs a non-null parent.
        View root = inflater.inflate(R.layout.sb_view_my_voice_message, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SbViewMyVoiceMessageBinding bind(@NonNull View rootView) {
        // The annotation is not enforced at run time, so a null argument is rejected here with the
        // message "rootView".
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // This throws ClassCastException if the inflated root is not a MyVoiceMessageView.
        MyVoiceMessageView myVoiceMessageView = (MyVoiceMessageView) rootView;

        return new SbViewMyVoiceMessageBinding((MyVoiceMessageView) rootView, myVoiceMessageView);
    }
}
