/*
 * Singleton throwable with no message or cause, so every use shares one instance.
 */
package com.belvarex.community.connect.posting.createpost.presentation

object NullPostException : Throwable()
