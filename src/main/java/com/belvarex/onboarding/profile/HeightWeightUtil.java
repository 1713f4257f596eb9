/*
 * Converts height between centimetres, inches and whole feet plus inches. It also converts weight
 * among kilograms, pounds and stones, where each weight method multiplies the value by a factor
 * chosen from the source WeightUnits.
 */
package com.belvarex.onboarding.profile;

import com.belvarex.foundation.auth.user.model.WeightUnits;

public class HeightWeightUtil {
    public static double convertCmToInches(double cm) {
        return cm / 2.54D;
    }

    public static FtIn convertCmToFeetInches(double cm) {
        // Rounds to whole inches before splitting. For example, 180 cm is 70.87 in, which rounds
        // to 71 and becomes 5 ft 11 in.
        int totalInches = (int) Math.round(convertCmToInches(cm));
        FtIn ft = new FtIn(totalInches / 12, totalInches % 12);

        return ft;
    }

    public static double convertInchesToCm(double inches) {
        return inches * 2.54D;
    }

    public static double convertToKg(double value, WeightUnits unit) {
        double factor = 1.0D;
        // A null unit throws NullPointerException at the switch. A unit not listed keeps the
        // factor 1.0, e.g. 10 LBS becomes 4.5359237 kg.
        switch (unit) {

            case LBS: //lbs
                factor = 0.45359237D;
                break;
            case STONES: //stones
                factor = 6.35029D;
                break;
            case KGS: //kgs
                factor = 1.0D;
                break;
        }
        return value * factor;
    }

    public static double convertToLbs(double value, WeightUnits unit) {
        double factor = 1.0D;
        switch (unit) {
            case STONES: //stones
                factor = 14.0D;
                break;
            case KGS: //kg
                // 10 kg becomes 22.0462 lb, while STONES uses the exact 14 lb per stone.
                factor = 2.20462D;
                break;
            case LBS: //lbs
                factor = 1.0D;
                break;
        }

        return value * factor;
    }

    public static double convertToStones(double value, WeightUnits unit) {
        double factor = 1.0D;
        switch (unit) {
            case LBS: //lb
                // Roughly 1/14, so 28 lb gives about 2.0000008 stones rather than exactly 2.
                factor = 0.0714286D;
                break;
            case KGS: //kg
                factor = 0.157473D;
                break;
            case STONES: //stone
            // Any unit other than LBS or KGS, STONES included, leaves the value unchanged.
            default:
                factor = 1.0D;
        }
        return value * factor;
    }

    /**
     * Holds whole feet and leftover inches. For non-negative input to convertCmToFeetInches, in
     * stays between 0 and 11.
     */
    public static class FtIn {
        public int ft;
        public int in;

        FtIn(int ft, int in) {
            this.ft = ft;
            this.in = in;
        }
    }
}
