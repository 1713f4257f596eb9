package com.belvarex.food.quickadd.exceptions

/**
 * An exception signalling that a result is empty.
 */
class EmptyResultException : Throwable()
