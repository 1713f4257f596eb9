// Stand-in for the meeting screen's main content pane (the conference UI, a host that is not rebuilt):
// a plain frame that holds the video and share views the meeting puts in it.
package com.belrozo.videobox.conference.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ZmMainContentLayout extends FrameLayout {
    public ZmMainContentLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
