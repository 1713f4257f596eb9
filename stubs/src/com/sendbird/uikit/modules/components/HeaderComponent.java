// Stand-in for the Sendbird Chat UI kit (com.sendbird.sdk:uikit, not served), written from its callers in
// com.belvarex.wwchat: a screen'"'"'s header: its title with a left (back) and a right button.
package com.sendbird.uikit.modules.components;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Builds a header row in code: a left button, the title and a right button, each button passing
 * its clicks to its own listener. In this stub the buttons are plain text buttons labelled "<" and
 * ">", whereas Sendbird's UIKit header shows icon buttons.
 */
public class HeaderComponent {
    private View rootView;
    private CharSequence title = "";
    private View.OnClickListener leftButtonClickListener;
    private View.OnClickListener rightButtonClickListener;

    @NonNull
    public View onCreateView(@NonNull Context context, @NonNull LayoutInflater inflater, @NonNull ViewGroup parent, @Nullable Bundle args) {
        LinearLayout bar = new LinearLayout(context);
        Button left = new Button(context);
        left.setText("<");
        left.setOnClickListener(this::onLeftButtonClicked);
        TextView titleView = new TextView(context);
        titleView.setText(title);
        Button right = new Button(context);
        right.setText(">");
        right.setOnClickListener(this::onRightButtonClicked);
        bar.addView(left);
        bar.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        bar.addView(right);
        rootView = bar;
        return bar;
    }

    @Nullable
    public View getRootView() { return rootView; }

    public void setTitle(@NonNull CharSequence title) { this.title = title; }

    public void setOnLeftButtonClickListener(@Nullable View.OnClickListener listener) { leftButtonClickListener = listener; }

    public void setOnRightButtonClickListener(@Nullable View.OnClickListener listener) { rightButtonClickListener = listener; }

    protected void onLeftButtonClicked(@NonNull View view) {
        if (leftButtonClickListener != null) leftButtonClickListener.onClick(view);
    }

    protected void onRightButtonClicked(@NonNull View view) {
        if (rightButtonClickListener != null) rightButtonClickListener.onClick(view);
    }
}
