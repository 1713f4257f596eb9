/*
 * Declares Tracking as a singleton object that holds no members.
 */
package com.belvarex.food.details.food.presentation

object Tracking
