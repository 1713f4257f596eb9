/*
 * Declares an empty class with no state or behavior.
 */
package com.belvarex.food.details.common.model

class DetailsHeaderVeggiesUiModel
