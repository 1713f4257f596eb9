/*
 * Declares an empty class with no members or behavior.
 */
package com.belvarex.food.tracking.search.utils

class FilterDataMapper
