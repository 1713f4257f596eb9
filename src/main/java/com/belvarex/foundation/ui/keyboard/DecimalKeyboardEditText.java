package com.belvarex.foundation.ui.keyboard;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.appcompat.widget.AppCompatEditText;

import com.belvarex.foundation.R;

/**
 * An {@link AppCompatEditText} that shows a custom decimal keyboard when focused.
 * Must call {@link #installKeyboardIfNecessary(Context, Window, View)} or {@link
 * #installKeyboardIfNecessary(Context, Window, View, boolean)} to enable the functionality
 * of this keyboard in your app. The XML for this EditText should specify the
 * "maxDigitsBeforeDecimal" and "maxDigitsAfterDecimal" attributes so that input can
 * be blocked if it exceeds the limits.
 */

public class DecimalKeyboardEditText extends AppCompatEditText {

    private DecimalKeyboard decimalKeyboard;
    private int maxDigitsBeforeDecimal;
    private int maxDigitsAfterDecimal;
    private OnClickListener onClickListener;
    private OnFocusChangeListener onFocusChangeListener;

    public DecimalKeyboardEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup(context, attrs);
    }

    private void setup(Context context, AttributeSet attrs) {
        setupPrecision(context, attrs);
        disableSoftKeyboardOnInitialFocus();
        setupClickListener();
        setupSoftKeyboardVisibilityOnFocusChange();
        setupDecimalFormatListener();
    }

    private void setupPrecision(Context context, AttributeSet attrs) {
        if (attrs == null) {
            this.maxDigitsBeforeDecimal = 3;
            this.maxDigitsAfterDecimal = 2;
        } else {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.DecimalKeyboardEditText);
            this.maxDigitsBeforeDecimal = a.getInt(R.styleable.DecimalKeyboardEditText_maxDigitsBeforeDecimal, 3);
            this.maxDigitsAfterDecimal = a.getInt(R.styleable.DecimalKeyboardEditText_maxDigitsAfterDecimal, 2);
            a.recycle();
        }
    }

    private void disableSoftKeyboardOnInitialFocus() {
        // Making the text selectable keeps the system soft keyboard from opening on first focus
        // while the field stays focusable.
        setTextIsSelectable(true);
    }

    private void setupClickListener() {
        // Registered on super so the keyboard is always shown; caller listeners are kept
        // separately and invoked afterwards.
        super.setOnClickListener(v -> {
            DecimalKeyboard decimalKeyboard = getDecimalKeyboard();
            if (decimalKeyboard != null) {
                decimalKeyboard.show();
            }
            if (DecimalKeyboardEditText.this.onClickListener != null) {
                DecimalKeyboardEditText.this.onClickListener.onClick(v);
            }
        });
    }

    @Override
    public void setOnClickListener(OnClickListener onClickListener) {
        // Stores the caller's listener instead of replacing the internal one that shows the
        // keyboard.
        this.onClickListener = onClickListener;
    }

    private void setupSoftKeyboardVisibilityOnFocusChange() {
        super.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (getDecimalKeyboard() != null) {
                    if (hasFocus) {
                        getDecimalKeyboard().show();
                    } else {
                        getDecimalKeyboard().hide();
                    }
                }
                if (DecimalKeyboardEditText.this.onFocusChangeListener != null) {
                    DecimalKeyboardEditText.this.onFocusChangeListener.onFocusChange(v, hasFocus);
                }
            }
        });
    }

    @Override
    public void setOnFocusChangeListener(OnFocusChangeListener onFocusChangeListener) {
        // Stores the caller's listener; the internal focus listener stays installed and forwards
        // to it.
        this.onFocusChangeListener = onFocusChangeListener;
    }

    private void setupDecimalFormatListener() {
        // The watcher copies the limits at construction, so the setters below have no effect on
        // input already being checked.
        addTextChangedListener(new DecimalKeyboardTextWatcher(getContext(), maxDigitsBeforeDecimal, maxDigitsAfterDecimal));
    }

    public void setMaxDigitsBeforeDecimal(int maxDigitsBeforeDecimal) {
        this.maxDigitsBeforeDecimal = maxDigitsBeforeDecimal;
    }

    public void setMaxDigitsAfterDecimal(int maxDigitsAfterDecimal) {
        this.maxDigitsAfterDecimal = maxDigitsAfterDecimal;
    }

    /**
     * Cached lazily because the keyboard may be installed on the root view after this field is
     * created.
     */
    private DecimalKeyboard getDecimalKeyboard() {
        if (decimalKeyboard == null) {
            decimalKeyboard = getDecimalKeyboard(getRootView());
        }
        return decimalKeyboard;
    }

    private static DecimalKeyboard getDecimalKeyboard(View rootView) {
        return (DecimalKeyboard) rootView.getTag(R.id.decimal_keyboard);
    }

    private static void setDecimalKeyboard(View rootView, DecimalKeyboard keyboard) {
        rootView.setTag(R.id.decimal_keyboard, keyboard);
    }

    /**
     * The result is cached as a tag on the root view; a non-null viewRoot forces a rescan of that
     * subtree and overwrites the cache.
     */
    private static boolean getUsesDecimalKeyboard(View rootView, View viewRoot) {
        Boolean usesDecimalKeyboard = (Boolean) rootView.getTag(R.id.uses_decimal_keyboard);
        View root = viewRoot == null ? rootView : viewRoot;
        if ((usesDecimalKeyboard == null || viewRoot != null) && root instanceof ViewGroup) {
            usesDecimalKeyboard = containsDecimalKeyboardEditText((ViewGroup) root);
            setUsesDecimalKeyboard(rootView, usesDecimalKeyboard);
        }
        // A null cache with a root that is not a ViewGroup counts as not using the keyboard.
        return usesDecimalKeyboard == null ? false : usesDecimalKeyboard;
    }

    private static void setUsesDecimalKeyboard(View rootView, Boolean usesDecimalKeyboard) {
        rootView.setTag(R.id.uses_decimal_keyboard, usesDecimalKeyboard);
    }

    /**
     * Depth-first search that stops at the first DecimalKeyboardEditText found.
     */
    private static boolean containsDecimalKeyboardEditText(ViewGroup viewGroup) {
        int numChildren = viewGroup.getChildCount();
        View child = null;
        boolean containsDecimalKeyboardEditText = false;
        for (int i = 0; i < numChildren; i++) {
            child = viewGroup.getChildAt(i);
            if (child instanceof DecimalKeyboardEditText ||
                    (child instanceof ViewGroup && containsDecimalKeyboardEditText((ViewGroup) child))) {
                containsDecimalKeyboardEditText = true;
                break;
            }
        }
        return containsDecimalKeyboardEditText;
    }

    /**
     * installs the custom decimal keyboard if this activity has a {@link DecimalKeyboardEditText},
     * and the keyboard is not yet installed.
     *
     * @param context the {@link Context} in which this is being set up
     * @param window the {@link Window} in which this is being set up
     * @param viewRoot the {@link View} that should be treated as the root for installation. This
     *                 may be null, which signals the root of the {@link Window}
     * @return whether the keyboard was installed
     */
    public static boolean installKeyboardIfNecessary(Context context, Window window, View viewRoot) {
        return installKeyboardIfNecessary(context, window, viewRoot, false);
    }

    /**
     * installs the custom decimal keyboard if this activity has a {@link DecimalKeyboardEditText},
     * and the keyboard is not yet installed.
     *
     * @param context the {@link Context} in which this is being set up
     * @param window the {@link Window} in which this is being set up
     * @param viewRoot the {@link View} that should be treated as the root for installation. This
     *                 may be null, which signals the root of the {@link Window}
     * @param isDialog Whether or not the keyboard is being shown on a dialog
     * @return whether the keyboard was installed
     */
    public static boolean installKeyboardIfNecessary(Context context, Window window, View viewRoot, boolean isDialog) {
        View rootView = window.getDecorView().getRootView();
        // Only one keyboard is installed per window, since the instance is stored as a tag on the
        // decor root.
        if (getUsesDecimalKeyboard(rootView, viewRoot) && getDecimalKeyboard(rootView) == null) {
            DecimalKeyboard decimalKeyboard = new DecimalKeyboard(context, window, isDialog);
            setDecimalKeyboard(rootView, decimalKeyboard);
            return true;
        }
        return false;
    }

    /**
     * hides the custom decimal keyboard for this window, if one is installed
     * @param window The {@link Window} in which this is triggered
     *
     * @return whether the keyboard was present, and is hidden by this call if it was present
     */
    public static boolean hideKeyboardIfVisible(Window window) {
        View rootView = window.getDecorView().getRootView();
        DecimalKeyboard decimalKeyboard = getDecimalKeyboard(rootView);
        // Returns false without scanning for a keyboard when none is installed or it is already
        // hidden.
        if (getUsesDecimalKeyboard(rootView,null) &&
                decimalKeyboard != null && decimalKeyboard.isVisible()) {
            decimalKeyboard.hide();
            return true;
        }
        return false;
    }
}
