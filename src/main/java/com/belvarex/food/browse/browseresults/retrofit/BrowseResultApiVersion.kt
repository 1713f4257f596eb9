/*
 * Names the API versions whose value fills the version segment of the search path.
 */
package com.belvarex.food.browse.browseresults.retrofit

enum class BrowseResultApiVersion(val value: String) {
    V7("v7"),
    V8("v8")
}
