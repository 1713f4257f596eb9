/*
 * Groups a drawable value, title and subtitle into one data class that compares by value.
 */
package com.belvarex.workshopfinder.presentation.ui.components

data class ArticleModel(
    val drawable: Int,
    val title: String,
    val subTitle: String
)
