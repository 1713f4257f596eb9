/*
 * Lists six source kinds, each holding a string value equal to its name.
 */
package com.belvarex.search

enum class SourceType (val value: String) {
    WWFood("WWFood"),
    WWRecipe("WWRecipe"),
    WWMeal("WWMeal"),
    MemberFood("MemberFood"),
    MemberRecipe("MemberRecipe"),
    MemberMeal("MemberMeal")
}
