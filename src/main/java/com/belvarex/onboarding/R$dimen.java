/*
 * Gives two dimension resources their int IDs, used as lookup keys.
 */
package com.belvarex.onboarding;

public final class R$dimen {
    public static final int activity_edutainment_large_coin_padding = 2131165288;
    public static final int non_activity_edutainment_large_coin_padding = 2131166559;
}
