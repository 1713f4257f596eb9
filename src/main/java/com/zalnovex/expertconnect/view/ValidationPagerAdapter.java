/*
 * Pager adapter whose pages each report validity. Subclasses answer isValid and call
 * notifyValidationChanged, which forwards the page position to one package-set listener.
 */
package com.zalnovex.expertconnect.view;

import androidx.viewpager.widget.PagerAdapter;

public abstract class ValidationPagerAdapter extends PagerAdapter {

    interface OnValidationChangedListener {
        void onValidationChanged(int position);
    }
    /**
     * Only one listener is held. Setting another replaces it, and null silences notifications.
     */
    private OnValidationChangedListener listener;

    public abstract boolean isValid(int position);

    public void notifyValidationChanged(int position) {
        if (listener != null) {
            listener.onValidationChanged(position);
        }
    }

    void setOnValidationChangedListener(OnValidationChangedListener listener) {
        this.listener = listener;
    }
}
