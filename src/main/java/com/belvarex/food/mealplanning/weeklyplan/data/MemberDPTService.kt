/*
 * Declares an empty interface with no methods or properties.
 */
package com.belvarex.food.mealplanning.weeklyplan.data

interface MemberDPTService
