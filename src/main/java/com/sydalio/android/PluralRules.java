package com.sydalio.android;

import java.util.HashMap;
import java.util.Locale;

/**
 * The CLDR plural category of a quantity in a language, through the platform's ICU rules. Plural
 * forms are stored under "key[name]" with the names in {@link #ruleNames}.
 */
public final class PluralRules {

    public static final HashMap<Sydalio.PluralRule, String> ruleNames = new HashMap<>();

    static {
        ruleNames.put(Sydalio.PluralRule.Zero, "zero");
        ruleNames.put(Sydalio.PluralRule.One, "one");
        ruleNames.put(Sydalio.PluralRule.Two, "two");
        ruleNames.put(Sydalio.PluralRule.Few, "few");
        ruleNames.put(Sydalio.PluralRule.Many, "many");
        ruleNames.put(Sydalio.PluralRule.Other, "other");
    }

    /**
     * The rule for the current device language.
     */
    public static Sydalio.PluralRule getRule(ALDeviceUtil deviceUtil, int quantity) {
        return getRule(quantity, deviceUtil.getLongLanguage(), deviceUtil.getShortLanguage());
    }

    /**
     * The rule in the long language (e.g. "pt-BR"), or in the short one when the long one is not a
     * language tag.
     */
    public static Sydalio.PluralRule getRule(int quantity, String longLanguage, String shortLanguage) {
        Locale locale = ALDeviceUtil.toLocale(longLanguage);
        if (locale == null || locale.getLanguage().isEmpty()) {
            locale = ALDeviceUtil.toLocale(shortLanguage != null ? shortLanguage : "");
        }
        String keyword = android.icu.text.PluralRules.forLocale(locale).select(quantity);
        for (HashMap.Entry<Sydalio.PluralRule, String> entry : ruleNames.entrySet()) {
            if (entry.getValue().equals(keyword)) {
                return entry.getKey();
            }
        }
        return Sydalio.PluralRule.Other;
    }
}
