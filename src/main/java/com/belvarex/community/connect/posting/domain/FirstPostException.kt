/*
 * Thrown as a single shared instance with no message or cause.
 */
package com.belvarex.community.connect.posting.domain

object FirstPostException : Exception()
