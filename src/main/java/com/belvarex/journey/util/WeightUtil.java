/*
 * Converts weights to pounds and formats stone weights as whole stones plus leftover pounds.
 * Values are rounded to one decimal place with half-even rounding and printed with the locale's
 * decimal separator, and a remainder that rounds up to 14 lb is carried into the next stone.
 */
package com.belvarex.journey.util;

import com.belvarex.auth.model.weight.WeightUnits;
import com.belvarex.foundation.BaseApplication;
import com.belvarex.foundation.localization.LocaleUtil;
import com.belvarex.foundation.util.MapBuilder;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Collections;
import java.util.Map;

public class WeightUtil {

    public enum WeightType {
        KILOS,
        POUNDS,
        STONES
    }

    /**
     * Maps unit labels to weight types. Two labels map to pounds, and the stones key is the first
     * two characters of the stones unit's string.
     */
    public static final Map<String, WeightType> unitMap = Collections.unmodifiableMap(
            new MapBuilder<String, WeightType>()
                    .put("kg", WeightType.KILOS)
                    .put("lbs", WeightType.POUNDS)
                    .put("livres", WeightType.POUNDS)
                    .put(WeightUnits.STONES.toString().substring(0, 2), WeightType.STONES)
                    .toMap()
    );

    public static double convertToPounds(double inWeight, WeightType inType) {
        switch (inType) {
            case KILOS:
                inWeight *= 2.2046226;
                break;
            case POUNDS:
                break;
            case STONES:
                inWeight *= 14.0;
                break;
            default:
                throw new EnumConstantNotPresentException(inType.getDeclaringClass(), inType.name());
        }
        return inWeight;
    }

    public static double getPoundsRemainderFromStones(double weightStones) {
        // Converts only the fractional stones to pounds, as a non-negative value: 10.5 st gives
        // 0.5 × 14 = 7 lb, and -1.5 st also gives 7 lb.
        return Math.abs(WeightUtil.convertToPounds(weightStones - (int)weightStones, WeightType.STONES));
    }

    public static String getStoneDisplayString(double weightStones, boolean multiLine, boolean stripTrailingZero) {
        int stones = (int)weightStones;
        double pounds = roundWeight(WeightUtil.getPoundsRemainderFromStones(weightStones));

        // Rounding can reach a full stone. For 2.9999 st, the remainder is 13.9986 lb, which
        // rounds to 14.0, so the result shows 3 st.
        if (pounds == 14.0) {
            stones += weightStones < 0.0 ? -1 : 1;
            pounds = 0.0;
        }

        // An int zero cannot carry a minus sign, so without this -0.5 st would print as 0 st 7 lb
        // instead of -0 st 7 lb.
        String sign = weightStones < 0.0 && stones == 0 ? "-" : "";
        String poundsString = "";
        if (pounds != 0.0) {
            poundsString = (multiLine ? "\n" : " ") + roundWeight(pounds, stripTrailingZero) + " lb";
        }
        return sign.toString() + stones + " st" + poundsString;
    }

    public static double roundWeight(double weight) {
        return roundWeightInternal(weight).doubleValue();
    }

    public static String roundWeight(double weight, boolean stripTrailingZero) {
        BigDecimal roundedWeight = roundWeightInternal(weight);
        if (stripTrailingZero && roundedWeight.doubleValue() == roundedWeight.intValue()) {
            roundedWeight = roundedWeight.setScale(0);
        }
        return roundedWeight.toPlainString().replace('.', LocaleUtil.getDecimalSeparator(BaseApplication.getContext()));
    }

    private static BigDecimal roundWeightInternal(double weight) {
        double validateWeight = weight;
        if (Double.isInfinite(weight) || Double.isNaN(weight)) {
            validateWeight = 0.0;
        }
        // BigDecimal(double) throws on NaN and infinity, which is why those become zero above. It
        // also keeps the exact binary value, so 2.25 is a true tie and rounds to 2.2.
        return new BigDecimal(validateWeight).setScale(1, RoundingMode.HALF_EVEN);
    }
}
