/*
 * Single exception instance; identity and type are its only content.
 */
package com.belvarex.postmanager.model

object PostFailedException : Exception()
