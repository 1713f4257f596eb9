/*
 * Puts a custom decimal KeyboardView under a window's content. setup loads the key layout,
 * detaches the android.R.id.content view and inflates a wrapper layout, picking a dialog variant
 * when isDialog is set. It nests the content inside the wrapper's top frame and puts the wrapper
 * back in the old parent. Key presses go to a DecimalKeyboardListener bound to the window. show
 * hides the system soft keyboard first, and show and hide both toggle visibility and enabled state
 * together.
 */
package com.belvarex.foundation.ui.keyboard;

import android.content.Context;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.belvarex.foundation.R;
import com.belvarex.foundation.ui.util.UIUtil;

public class DecimalKeyboard {

    private Keyboard keyboard;
    private KeyboardView keyboardView;
    private View contentFrame;
    private boolean isDialog;

    /**
     * Must be assigned before setup runs, because replaceContentFrame reads it to choose the
     * layout.
     */
    public DecimalKeyboard(Context context, Window window, boolean isDialog) {
        this.isDialog = isDialog;
        setup(context, window);
    }

    public void setup(Context context, Window window) {
        this.keyboard = new Keyboard(context, R.xml.decimal_keyboard);
        this.contentFrame = window.getDecorView().findViewById(android.R.id.content);

        replaceContentFrame(context, window);
    }

    private void replaceContentFrame(Context context, Window window) {
        ViewGroup parent = (ViewGroup) contentFrame.getParent();
        // The content view is detached first because a view can have only one parent, and addView
        // throws if it still has one.
        parent.removeView(contentFrame);

        View contentFrameWrapper = LayoutInflater.from(context).inflate(
                this.isDialog ?
                        R.layout.content_frame_plus_kbd_in_dialog : R.layout.content_frame_plus_kbd,
                parent, false
        );
        ViewGroup kbdContentFrame = contentFrameWrapper.findViewById(R.id.top_content_frame);
        kbdContentFrame.addView(contentFrame);
        // addView without an index appends the wrapper as the parent's last child, in the place
        // the content view left.
        parent.addView(contentFrameWrapper);

        setupKeyboardView(window, contentFrameWrapper);
    }

    private void setupKeyboardView(Window window, View contentFrameWrapper) {
        keyboardView = contentFrameWrapper.findViewById(R.id.decimal_keyboard_view);
        keyboardView.setKeyboard(keyboard);
        // Turns off the pop-up preview shown above a pressed key.
        keyboardView.setPreviewEnabled(false);
        keyboardView.setOnKeyboardActionListener(new DecimalKeyboardListener(window));
    }

    public void hide() {
        keyboardView.setVisibility(View.GONE);
        keyboardView.setEnabled(false);
    }

    public void show() {
        // The system input method is dismissed first, so it and this keyboard are not on screen at
        // the same time.
        hideSoftKeyboard();
        keyboardView.setVisibility(View.VISIBLE);
        keyboardView.setEnabled(true);
    }

    public boolean isVisible() {
        // Both GONE and INVISIBLE count as not visible.
        return keyboardView.getVisibility() == View.VISIBLE;
    }

    private void hideSoftKeyboard() {
        UIUtil.hideKeyboard(keyboardView);
    }
}
