/*
 * Created by CalculatorExceptionFactory for the fat-smaller-than-saturated-fat validation message.
 */
package com.belvarex.food.calculator.exceptions

class FatSmallerThanSatFatException(message: String) : Throwable(message)
