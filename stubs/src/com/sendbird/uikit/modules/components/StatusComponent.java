// Stand-in for the Sendbird Chat UI kit (com.sendbird.sdk:uikit, not served), written from its callers in
// com.belvarex.wwchat: the panel a list shows instead of its items: loading, empty or an error.
package com.sendbird.uikit.modules.components;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sendbird.uikit.widgets.StatusFrameView;

public class StatusComponent {
    private StatusFrameView rootView;

    @NonNull
    public View onCreateView(@NonNull Context context, @NonNull LayoutInflater inflater, @NonNull ViewGroup parent, @Nullable Bundle args) {
        rootView = new StatusFrameView(context);
        return rootView;
    }

    @Nullable
    public View getRootView() { return rootView; }

    public void notifyStatusChanged(@NonNull StatusFrameView.Status status) {
        if (rootView != null) rootView.setStatus(status);
    }
}
