// Stand-in for the data binding adapters library (androidx.databinding.adapters), written from its
// callers in this app: generated bindings set android:text through it.
package androidx.databinding.adapters;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.TextView;
import androidx.databinding.InverseBindingListener;

public final class TextViewBindingAdapter {

    /** The watcher that setTextWatcher gave each view. */
    private static final java.util.Map<TextView, TextWatcher> WATCHERS = new java.util.WeakHashMap<>();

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

    /** The text a two-way binding reads back from the view. */
    public static String getTextString(TextView view) {
        return view.getText().toString();
    }

    public interface BeforeTextChanged {
        void beforeTextChanged(CharSequence s, int start, int count, int after);
    }

    public interface OnTextChanged {
        void onTextChanged(CharSequence s, int start, int before, int count);
    }

    public interface AfterTextChanged {
        void afterTextChanged(Editable s);
    }

    /**
     * Tells the given callbacks of each edit, and a two-way binding's [textAttrChanged] once the text changed.
     * The watcher set before by this method is replaced.
     */
    public static void setTextWatcher(TextView view, final BeforeTextChanged before, final OnTextChanged on,
            final AfterTextChanged after, final InverseBindingListener textAttrChanged) {
        TextWatcher old = WATCHERS.remove(view);
        if (old != null) {
            view.removeTextChangedListener(old);
        }
        TextWatcher watcher = null;
        if (before != null || on != null || after != null || textAttrChanged != null) {
            watcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int afterCount) {
                    if (before != null) before.beforeTextChanged(s, start, count, afterCount);
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int beforeCount, int count) {
                    if (on != null) on.onTextChanged(s, start, beforeCount, count);
                    if (textAttrChanged != null) textAttrChanged.onChange();
                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (after != null) after.afterTextChanged(s);
                }
            };
            view.addTextChangedListener(watcher);
        }
        if (watcher != null) {
            WATCHERS.put(view, watcher);
        }
    }
}
