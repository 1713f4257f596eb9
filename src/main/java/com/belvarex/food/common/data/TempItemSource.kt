/*
 * A MutableList that forwards every call to its own private list, which starts empty.
 */
package com.belvarex.food.common.data

class TempItemSource<T> private constructor(private val tempIngredients: MutableList<T>) : MutableList<T> by tempIngredients {

    constructor() : this(mutableListOf())
}
