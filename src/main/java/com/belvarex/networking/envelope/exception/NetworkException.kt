/*
 * A single instance is thrown for every NetworkError and shares one stack trace.
 */
package com.belvarex.networking.envelope.exception

object NetworkException : RuntimeException()
