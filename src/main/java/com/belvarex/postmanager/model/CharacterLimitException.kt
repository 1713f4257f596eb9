/*
 * Singleton exception with no message or cause, shared by every throw.
 */
package com.belvarex.postmanager.model

object CharacterLimitException : Exception()
