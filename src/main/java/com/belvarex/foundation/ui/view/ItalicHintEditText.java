/*
 * EditText that shows its text in italic while empty and in the normal style once something is
 * typed. It forwards every edit to one optional outside watcher and selects all text on focus.
 * Each constructor installs an internal watcher that restyles after every change. setMinMaxValue
 * adds a second watcher that undoes edits pushing the integer out of range and reports accepted
 * text.
 */
package com.belvarex.foundation.ui.view;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

public class ItalicHintEditText extends EditText {
    /**
     * The single outside watcher fed by the internal one; setTextWatcher replaces it rather than
     * adding another.
     */
    private TextWatcher textWatcher;
    /**
     * Tracks the applied style so setTypeface runs only when emptiness flips. It starts false, so
     * the first check on empty text switches to italic.
     */
    private boolean italic;

    public ItalicHintEditText(Context context) {
        super(context);
        setTypefaceTextWatcher();
    }

    public ItalicHintEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypefaceTextWatcher();
    }

    public ItalicHintEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setTypefaceTextWatcher();
    }

    public void setTextWatcher(TextWatcher watcher) {
        textWatcher = watcher;
    }

    private void setTypefaceTextWatcher() {
        // Runs before the listener is attached so the starting text already has the right style.
        updateTypeface();
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (textWatcher != null) {
                    textWatcher.beforeTextChanged(s, start, count, after);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (textWatcher != null) {
                    textWatcher.onTextChanged(s, start, before, count);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The typeface is updated before the outside watcher runs, so that watcher sees
                // the new style.
                updateTypeface();
                if (textWatcher != null) {
                    textWatcher.afterTextChanged(s);
                }
            }
        });
        setSelectAllOnFocus(true);
    }

    // Only switches the typeface when the empty/non-empty state changes
    private void updateTypeface() {
        if (getText().length() == 0) {
            if (!italic) {
                setTypeface(Typeface.DEFAULT, Typeface.ITALIC);
                italic = true;
            }
        } else {
            if (italic) {
                setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
                italic = false;
            }
        }
    }

    /**
     * Rejects any edit that makes the integer exceed max, or fall below min once the text is as
     * long as min, by restoring the text from before the edit.
     */
    public void setMinMaxValue(final int min, final int max, final AfterTextChanged update) {

        this.addTextChangedListener(new TextWatcher() {
            // Text before the current edit, kept so a rejected edit can be undone.
            private String orig;
            // Set while orig is restored, so the nested callback from setText passes without a
            // range check.
            private boolean skipCheck;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                orig = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s != null && s.toString().length() > 0) {
                    if (!skipCheck) {
                        // Expects the text to be digits within int range; anything else makes
                        // parseInt throw.
                        int value = Integer.parseInt(s.toString());
                        // Below-min values are rejected only once the text is as long as min, so
                        // partial input can be typed. With min 18 and max 99, "1" is kept because
                        // it is shorter than "18", "15" reverts to "1", and "100" fails against
                        // max.
                        if (value > max || (value < min
                                && s.length() >= String.valueOf(min).length())) {
                            // Restore the previous text; the resulting callback skips the check
                            String tmp = orig;
                            skipCheck = true;
                            setText(tmp);
                            // The nested beforeTextChanged overwrote orig with the rejected text,
                            // so the restored text is put back.
                            orig = tmp;
                            setSelection(tmp.length());
                            // The nested callback already cleared skipCheck and passed the
                            // restored text to update, so nothing more is done here.
                            return;
                        }
                    }
                }
                // Reached for accepted, empty or restored text; clearing the flag rearms the check
                // for the next edit.
                skipCheck = false;
                if (update != null) {
                    update.update(getText().toString());
                }

            }
        });
    }

    public interface AfterTextChanged {
        void update(String value);
    }
}
