/*
 * Four view-id handles; as constant variables, each can serve as a switch case label.
 */
package com.belvarex.e2etrackingflow;

public final class R$id {
    public static final int fraction_picker = 2131364488;
    public static final int number_picker = 2131366165;
    public static final int points_coin = 2131367008;
    public static final int portion_picker = 2131367034;
}
