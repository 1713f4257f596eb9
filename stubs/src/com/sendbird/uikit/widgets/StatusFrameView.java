// Stand-in for the Sendbird Chat UI kit (com.sendbird.sdk:uikit, not served), written from its callers in
// com.belvarex.wwchat: the status panel (layout sb_view_status_frame): its alert panel says why no items are shown, and is hidden
// while there are.
package com.sendbird.uikit.widgets;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.sendbird.uikit.R;

public class StatusFrameView extends FrameLayout {
    public enum Status { NONE, LOADING, EMPTY, CONNECTION_ERROR, ERROR }

    private Status status = Status.NONE;

    public StatusFrameView(@NonNull Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.sb_view_status_frame, this, true);
        setStatus(Status.LOADING);
    }

    @NonNull
    public Status getStatus() { return status; }

    public void setStatus(@NonNull Status status) {
        this.status = status;
        setVisibility(status == Status.NONE ? View.GONE : View.VISIBLE);
        TextView text = findViewById(R.id.tvAlertText);
        if (text == null) return;
        switch (status) {
            case LOADING: text.setText(R.string.sb_text_loading); break;
            case EMPTY: text.setText(R.string.sb_text_channel_list_empty); break;
            case CONNECTION_ERROR: text.setText(R.string.sb_text_error_connection); break;
            case ERROR: text.setText(R.string.sb_text_error_get_list); break;
            default: text.setText("");
        }
    }
}
