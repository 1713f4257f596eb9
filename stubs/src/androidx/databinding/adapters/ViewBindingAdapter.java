// Stand-in for the data binding adapters library (androidx.databinding.adapters), written from its
// callers in this app: generated bindings set android:onClick together with android:clickable.
package androidx.databinding.adapters;

import android.view.View;

public final class ViewBindingAdapter {

    private ViewBindingAdapter() {
    }

    /**
     * Sets the listener, then the clickable state (setting a listener alone makes a view clickable).
     */
    public static void setOnClick(View view, View.OnClickListener clickListener, boolean clickable) {
        view.setOnClickListener(clickListener);
        view.setClickable(clickable);
    }
}
