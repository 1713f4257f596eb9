/*
 * Holds the state of one picker row: the whole-number range and value, an optional tenths digit
 * and the unit labels. NumberPickerDialog reads these values to build the row's wheels and writes
 * them back as the user scrolls.
 */
package com.belvarex.foundation.ui.dialog;

import com.belvarex.foundation.util.ArrayUtil;

public class NumberPickerParams {

    private int min;
    private int max;
    private int number;
    /**
     * Null means the row has no tenths wheel. Otherwise it is 0 to 9, the decimal wheel's value.
     */
    private Integer decimalNumber;
    private String[] units;

    /**
     * Leaves decimalNumber null, so the dialog hides the tenths wheel for this row.
     */
    public NumberPickerParams(final int min, final int max, final int number, final String units, final String... additionalUnits) {
        this.min = min;
        this.max = max;
        this.number = number;
        this.units = ArrayUtil.concat(String.class, units, additionalUnits);
    }

    public NumberPickerParams(final int min, final int max, final int number, final Integer decimalNumber,
                              final String units, final String... additionalUnits) {
        this.min = min;
        this.max = max;
        this.number = number;
        this.decimalNumber = decimalNumber;
        this.units = ArrayUtil.concat(String.class, units, additionalUnits);
    }

    /**
     * Adds the tenths digit as a fraction of one. For example, number 5 with decimalNumber 3 gives
     * 5 + 3/10f = 5.3, and a null digit gives just 5.0.
     */
    public final float getDecimal() {
        return decimalNumber == null ? number : number + decimalNumber.intValue() / 10f;
    }

    public int getMin() {
        return min;
    }

    public int getMax() {
        return max;
    }

    public int getNumber() {
        return number;
    }

    public Integer getDecimalNumber() {
        return decimalNumber;
    }

    public String[] getUnits() {
        return units;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public void setUnits(String[] units) {
        this.units = units;
    }

    public void setDecimalNumber(Integer decimalNumber) {
        this.decimalNumber = decimalNumber;
    }
}
