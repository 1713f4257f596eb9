/*
 * Lets a text form view fire a callback on one chosen editor action.
 */
package com.zalnovex.expertconnect.view.form;

public interface TextInputFormView {
    interface OnActionListener {
        void onAction();
    }

    void setOnActionListener(int editorAction, OnActionListener onActionListener);
}
