/*
 * Maps the server's milestone rule strings to typed names. The set covers a goal rule plus pound
 * and kilogram mini-goal steps, and Unknown is the fallback for any string that matches none of
 * them.
 */
package com.belvarex.weightmilestone.domain.model

/**
 * Wrapper types the names of the milestones per role in each name of variant
 */
enum class WeightMilestoneName(val value: String) {
    Goal("GoalRule"),
    FivePounds("5lbMinigoalRule"),
    SevenPounds("7lbMinigoalRule"),
    TenPounds("10lbMinigoalRule"),
    FourteenPounds("14lbMinigoalRule"),
    FifteenPounds("15lbMinigoalRule"),
    TwentyPounds("20lbMinigoalRule"),
    TwentyOnePounds("21lbMinigoalRule"),
    TwentyFivePounds("25lbMinigoalRule"),
    ThirtyPounds("30lbMinigoalRule"),
    FortyPounds("40lbMinigoalRule"),
    FiftyPounds("50lbMinigoalRule"),
    SeventyFivePounds("75lbMinigoalRule"),
    HundredPounds("100lbMinigoalRule"),
    HundredTwentyFivePounds("125lbMinigoalRule"),
    HundredFiftyPounds("150lbMinigoalRule"),
    TwoHundredsPounds("200lbMinigoalRule"),
    ThreeKg("3KgMinigoalBadge"),
    FiveKg("5KgMinigoalBadge"),
    TenKg("10KgMinigoalRule"),
    FifteenKg("15KgMinigoalRule"),
    TwentyKg("20KgMinigoalRule"),
    TwentyFiveKg("25KgMinigoalRule"),
    ThirtyKg("30KgMinigoalRule"),
    ThirtyFiveKg("35KgMinigoalRule"),
    FortyKg("40KgMinigoalRule"),
    FiftyKg("50KgMinigoalRule"),
    SeventyFiveKg("75KgMinigoalRule"),
    HundredKg("100KgMinigoalRule"),
    /**
     * The lookup returns this constant when nothing else matches, so callers never receive null.
     */
    Unknown("");

    companion object {
        /**
         * Scans the constants in order and compares strings exactly, case included. Because the
         * strings are all distinct, the order does not change the result: "10KgMinigoalRule"
         * returns TenKg, while "10kgMinigoalRule" returns Unknown.
         */
        fun getWeightMilestoneNameByValue(value: String): WeightMilestoneName {
            for (name in values()) {
                if (name.value == value) {
                    return name
                }
            }
            return Unknown
        }
    }
}
