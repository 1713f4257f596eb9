/*
 * Stateless singleton exception; every throw reuses one instance and its stack trace.
 */
package com.belvarex.postmanager.model

object BannedWordException : Exception()
