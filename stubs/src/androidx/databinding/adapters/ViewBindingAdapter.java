// Stand-in for the data binding adapters library (androidx.databinding.adapters), written from its
// callers in this app: generated bindings set android:onClick together with android:clickable, and a background.
package androidx.databinding.adapters;

import android.graphics.drawable.Drawable;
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

    /** Sets the view's background drawable (android:background bound to an expression). */
    public static void setBackground(View view, Drawable drawable) {
        view.setBackground(drawable);
    }
}
