/*
 * Exception type with no message or cause.
 */
package com.belvarex.food.common

class ModelLoadException : Exception()
