/*
 * Declares an empty interface; implementers are required to provide no members.
 */
package com.belvarex.food.mydaysummary.data

interface MealTimeDetailService
