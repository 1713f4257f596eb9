package com.belvarex.food.calculator;

import android.text.Editable;
import android.text.TextWatcher;

import com.belvarex.food.common.localization.FoodLocaleUtil;

/**
 * Reverts any edit that leaves text other than a number with limited digits on each side of the
 * locale's decimal separator.
 */
public class NutritionTextWatcher implements TextWatcher {

	private CalculatorFragment fragment;
	private char decimalSeparator;
	private int maxDigitsBeforeDecimalPoint;
	private int maxDigitsAfterDecimalPoint;
	private CharSequence beforeText;

	public NutritionTextWatcher(CalculatorFragment fragment, int maxDigitsBeforeDecimalPoint, int maxDigitsAfterDecimalPoint) {
		this.fragment = fragment;
		this.maxDigitsBeforeDecimalPoint = maxDigitsBeforeDecimalPoint;
		this.maxDigitsAfterDecimalPoint = maxDigitsAfterDecimalPoint;
		decimalSeparator = FoodLocaleUtil.getDecimalSeparator(fragment.getContext());
	}

	@Override
	public void beforeTextChanged(CharSequence text, int start, int count, int after) {
		// Saves the old text as it is. For example, in "12.5",
		// replacing "5" with "x" stores "12.5", which is what a rejected edit restores.
		beforeText = text.toString();
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		String text = s.toString();

		//Regex say match any sequence of up to @maxDigitsBeforeDecimalPoint
		//of a decimal number followed by one separator followed
		//by up to @maxDigitsAfterDecimalPoint
			String pattern = "([0-9]{0," + maxDigitsBeforeDecimalPoint + "})"
					+ "(\\" + decimalSeparator + "[0-9]{0," + maxDigitsAfterDecimalPoint + "})?";

		// The separator is escaped with a backslash. With limits of 3 and 2 and '.', this accepts
		// "", "123", "12." and ".5" but rejects "1234".
		if (!text.matches(pattern)) {
			// This replace fires the watcher again. The restored text is then checked the same
			// way.
			s.replace(0, s.length(), beforeText);
		} else {
			fragment.updateUI();
		}
	}
}
