// Stand-in for the data binding adapters library (androidx.databinding.adapters), written from its
// callers in this app: generated bindings set android:text through it.
package androidx.databinding.adapters;

import android.text.TextUtils;
import android.widget.TextView;

public final class TextViewBindingAdapter {

    private TextViewBindingAdapter() {
    }

    /**
     * Leaves the view alone when it already shows the same characters, so a rebind does not reset
     * the cursor or selection of an edited field.
     */
    public static void setText(TextView view, CharSequence text) {
        CharSequence current = view.getText();
        if (text == current || (text == null && current.length() == 0)) {
            return;
        }
        if (text != null && current != null && TextUtils.equals(text.toString(), current.toString())
                && text.getClass() == current.getClass()) {
            return;
        }
        view.setText(text);
    }

    /** android:lineSpacingExtra in pixels, keeping the view's multiplier. */
    public static void setLineSpacingExtra(TextView view, float value) {
        view.setLineSpacing(value, view.getLineSpacingMultiplier());
    }

    /** android:textSize in pixels. */
    public static void setTextSize(TextView view, float size) {
        view.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, size);
    }
}
