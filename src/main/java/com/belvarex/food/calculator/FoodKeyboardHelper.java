/*
 * Drives an on-screen KeyboardView that replaces the system soft keyboard for registered EditText
 * fields. The constructor loads a Keyboard from an XML resource, attaches it to a view found in
 * rootView and tells the window to keep the system keyboard hidden; context must be a
 * BaseActivity, since it is cast to reach the window. registerEditTextView ties each field's
 * focus, click and touch to show and hide. Key presses go to the listener, which edits whichever
 * view holds focus in the window. onBackPressed lets the host close the keyboard before its normal
 * back handling.
 */
package com.belvarex.food.calculator;

import android.content.Context;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.annotation.XmlRes;
import android.support.v7.widget.SearchView;
import android.text.Editable;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.belvarex.food.R;
import com.belvarex.foundation.ui.activity.BaseActivity;

public class FoodKeyboardHelper {

    private Keyboard keyboard;
    private KeyboardView keyboardView;

    @NonNull private Context context;
    @NonNull private View rootView;
    @IdRes private int viewResId;
    @XmlRes private int xmlResId;

    /**
     * Only onKey does anything, and the swipe, press, release and text callbacks are empty.
     */
    KeyboardView.OnKeyboardActionListener listener = new KeyboardView.OnKeyboardActionListener() {

        @Override public void swipeUp() {
        }

        @Override public void swipeRight() {
        }

        @Override public void swipeLeft() {
        }

        @Override public void swipeDown() {
        }

        @Override public void onText(CharSequence text) {
        }

        @Override public void onRelease(int primaryCode) {
        }

        @Override public void onPress(int primaryCode) {
        }

        @Override public void onKey(int primaryCode, int[] keyCodes) {
            // Keys act on the window's current focus rather than a stored field, so input goes to
            // whichever field is active.
            View focusCurrent = ((BaseActivity) context).getWindow().getCurrentFocus();
            if (focusCurrent == null) return;

            int start = 0;
            int end = 0;
            Editable editable = null;
            // SearchAutoComplete is matched by exact class, and other EditText subclasses take the
            // second branch; for any other focused view editable stays null and start and end stay
            // 0.
            if (focusCurrent.getClass() == SearchView.SearchAutoComplete.class) {
                SearchView.SearchAutoComplete edittext = (SearchView.SearchAutoComplete)
                        focusCurrent;
                editable = edittext.getText();
                start = edittext.getSelectionStart();
                end = edittext.getSelectionEnd();
            } else if (focusCurrent instanceof EditText) {
                EditText edittext = (EditText) focusCurrent;
                editable = edittext.getText();
                start = edittext.getSelectionStart();
                end = edittext.getSelectionEnd();
            }

            if (primaryCode == Keyboard.KEYCODE_DELETE) {
                // Deleting needs text and a selection end past position 0, because with end at 0
                // nothing lies before the cursor.
                if (editable == null || start < 0 || end == 0) return;

                // A selection is removed whole; with a bare cursor the one character before it
                // goes, for example a cursor at 3 in "12.5" deletes "." and leaves "125".
                if (end > start) {
                    editable.delete(start, end);
                } else if (start == end) {
                    editable.delete(start - 1, start);
                }
            } else if (primaryCode == 123456) {
                // custom key code: move focus to the next field below
                focusCurrent.clearFocus();
                View target = focusCurrent.focusSearch(View.FOCUS_DOWN);
                if (target != null) target.requestFocus();
            } else {
                // Typing over a selection replaces it: in "12.5" with 1..3 selected, pressing 7
                // deletes "2." to leave "15", then inserts at 1, giving "175".
                if (start >= 0 && end > start) {
                    editable.delete(start, end);
                }

                // The key code is used directly as the inserted character, so codes in the
                // keyboard XML must be character values.
                editable.insert(start, Character.toString((char) primaryCode));
            }
        }

    };

    public FoodKeyboardHelper(@NonNull Context context, @NonNull View rootView) {
        this(context, rootView, R.id.custom_keyboard_view, R.xml.food_keyboard);
    }

    public FoodKeyboardHelper(@NonNull Context context, @NonNull View rootView,
        @IdRes int viewResId, @XmlRes int xmlResId) {
        this.context = context;
        this.viewResId = viewResId;
        this.xmlResId = xmlResId;
        this.rootView = rootView;

        init();
    }

    private void init() {
        // The keyboard and its view are set up once; viewResId must name a KeyboardView inside
        // rootView, or the cast or setKeyboard fails.
        keyboard = new Keyboard(context, xmlResId);
        keyboardView = (KeyboardView) rootView.findViewById(viewResId);
        keyboardView.setKeyboard(keyboard);
        keyboardView.setPreviewEnabled(false);
        keyboardView.setOnKeyboardActionListener(listener);

        ((BaseActivity) context).getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    /**
     * Hiding also disables the view, and show reverses both.
     */
    public void hide() {
        keyboardView.setVisibility(View.GONE);
        keyboardView.setEnabled(false);
    }

    /**
     * The system input method is closed through v's window token before this keyboard appears, so
     * the two are not shown together; with a null v only the custom view is shown.
     */
    public void show(View v) {
        if (v != null)
            ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(v.getWindowToken(), 0);
        keyboardView.setVisibility(View.VISIBLE);
        keyboardView.setEnabled(true);
    }

    private boolean isVisible() {
        return keyboardView != null && keyboardView.getVisibility() == View.VISIBLE;
    }

    /**
     * True means the back press was used to close the keyboard and the host should stop its own
     * back handling.
     */
    public boolean onBackPressed() {
        if (isVisible()) {
            hide();
            return true;
        }
        return false;
    }

    /**
     * Gaining focus shows the keyboard and losing it hides it, and a click shows it again on a
     * field that already has focus.
     */
    public void registerEditTextView(EditText editText) {
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    show(v);
                } else {
                    hide();
                }
            }
        });

        editText.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                show(v);
            }
        });

        // The event is passed to the field itself so cursor placement and selection still work,
        // the input type is read before that call and set back after it, and returning true
        // consumes the touch.
        editText.setOnTouchListener(new View.OnTouchListener() {
            @Override public boolean onTouch(View v, MotionEvent event) {
                EditText edittext = ((EditText) v);
                int inType = edittext.getInputType();

                edittext.onTouchEvent(event);
                edittext.setInputType(inType);
                editText.setTextIsSelectable(true);
                return true;
            }
        });

    }
}
