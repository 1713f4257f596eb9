/*
 * Limits an editable field to a decimal number with at most a given count of digits before and
 * after the locale's decimal separator. beforeTextChanged records the old text. afterTextChanged
 * builds a pattern from the limits and puts the old text back when the new text doesn't match.
 */
package com.belvarex.foundation.ui.keyboard;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;

import com.belvarex.foundation.BaseApplicationKt;
import com.belvarex.foundation.localization.LocaleExtensionsKt;

import java.text.DecimalFormatSymbols;

public class DecimalKeyboardTextWatcher implements TextWatcher {

    private CharSequence beforeText;
    private int maxDigitsBeforeDecimal;
    private int maxDigitsAfterDecimal;
    private char decimalSeparator;

    public DecimalKeyboardTextWatcher(Context context, int maxDigitsBeforeDecimal, int maxDigitsAfterDecimal) {
        this.maxDigitsBeforeDecimal = maxDigitsBeforeDecimal;
        this.maxDigitsAfterDecimal = maxDigitsAfterDecimal;
        DecimalFormatSymbols decimalFormatSymbols = LocaleExtensionsKt.getDecimalFormatSymbols(BaseApplicationKt.appComponent(context).serverLocale());
        // The separator comes from the app's server locale, not the device locale, so the pattern
        // matches what that locale writes.
        decimalSeparator = decimalFormatSymbols.getDecimalSeparator();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Keeps the old text as it is, so a rejected edit rolls back to the text before it.
        beforeText = s.toString();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        String input = s.toString();
        // With limits 3 and 2 and separator '.', the pattern is ([0-9]{0,3})(\.[0-9]{0,2})?;
        // "12.3", "12." and "" match, but "1234" and "1.234" do not.
        String regex = "([0-9]{0," + maxDigitsBeforeDecimal + "})";
        // With zero allowed decimals no separator part is added, so any separator fails the match.
        if (maxDigitsAfterDecimal > 0) {
            regex += ("(\\" + decimalSeparator + "[0-9]{0," + maxDigitsAfterDecimal + "})?");
        }

        if (!input.matches(regex)) {
            // matches() needs the whole string to fit; replacing the whole text undoes the edit,
            // and this replace calls the watcher once more.
            s.replace(0, s.length(), beforeText);
        }
    }
}
