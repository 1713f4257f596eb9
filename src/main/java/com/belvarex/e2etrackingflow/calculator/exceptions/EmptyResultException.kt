/*
 * Thrown without a message for null or fully empty points results.
 */
package com.belvarex.e2etrackingflow.calculator.exceptions

class EmptyResultException : Throwable()
