// Stand-in for the Sendbird Chat UI kit (com.sendbird.sdk:uikit, not served), written from its callers in
// com.belvarex.wwchat: the message box under a channel: a left button (attachments), the text and a send button that hands the
// text on and clears it.
package com.sendbird.uikit.modules.components;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sendbird.uikit.R;

public class MessageInputComponent {
    public interface OnSendListener { void onSend(@NonNull String text); }

    private LinearLayout rootView;
    private EditText input;
    private View.OnClickListener inputLeftButtonClickListener;
    private OnSendListener sendListener;

    @NonNull
    public View onCreateView(@NonNull Context context, @NonNull LayoutInflater inflater, @NonNull ViewGroup parent, @Nullable Bundle args) {
        rootView = new LinearLayout(context);
        Button left = new Button(context);
        left.setText("+");
        left.setOnClickListener(v -> { if (inputLeftButtonClickListener != null) inputLeftButtonClickListener.onClick(v); });
        input = new EditText(context);
        input.setId(R.id.etInputText);
        Button send = new Button(context);
        send.setId(R.id.ibtnSend);
        send.setText(R.string.sb_text_button_send);
        send.setOnClickListener(v -> {
            String text = input.getText().toString().trim();
            if (text.isEmpty() || sendListener == null) return;
            sendListener.onSend(text);
            input.setText("");
        });
        rootView.addView(left);
        rootView.addView(input, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        rootView.addView(send);
        return rootView;
    }

    @Nullable
    public View getRootView() { return rootView; }

    public void setOnInputLeftButtonClickListener(@Nullable View.OnClickListener listener) { inputLeftButtonClickListener = listener; }

    public void setOnSendListener(@Nullable OnSendListener listener) { sendListener = listener; }
}
