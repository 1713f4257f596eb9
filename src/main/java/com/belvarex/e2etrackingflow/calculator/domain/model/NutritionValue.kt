package com.belvarex.e2etrackingflow.calculator.domain.model

/**
 * This class are typical model to get nutrients information of result of point income food from
 * api calculate points.
 */
data class NutritionValue(
    /*Serving text*/
    val servingText: String? = null,
    /*Cal.*/
    val calories: String? = null,
    /*Fat*/
    val fat: String? = null,
    /*Saturated Fat*/
    val saturatedFat: String? = null,
    /*Salt*/
    val salt: String? = null,
    /*Carbs*/
    val carbohydrates: String? = null,
    /*Fiber*/
    val fiber: String? = null,
    /*Sugar*/
    val sugar: String? = null,
    /*Protein*/
    val protein: String? = null,
    /*Added Sugar*/
    val addedSugar: String? = null,
    /*Sodium*/
    val sodium: String? = null,
    /*% ABV (Alcohol by volume)*/
    val percentAlcohol: String? = null,

    )
