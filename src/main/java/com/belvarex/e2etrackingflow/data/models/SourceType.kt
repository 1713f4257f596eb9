/*
 * Lists the six origins an item can come from, each mapped to a string value spelled the same as
 * its constant.
 */
package com.belvarex.e2etrackingflow.data.models

enum class SourceType(val value: String) {
    WWFood("WWFood"),
    WWRecipe("WWRecipe"),
    WWMeal("WWMeal"),
    MemberFood("MemberFood"),
    MemberRecipe("MemberRecipe"),
    MemberMeal("MemberMeal")
}
