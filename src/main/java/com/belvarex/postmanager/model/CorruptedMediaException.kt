/*
 * One shared exception instance, without message, cause or fresh stack trace.
 */
package com.belvarex.postmanager.model

object CorruptedMediaException : Exception()
