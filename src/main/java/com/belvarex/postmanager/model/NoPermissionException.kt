/*
 * Singleton exception carrying nothing beyond its type.
 */
package com.belvarex.postmanager.model

object NoPermissionException : Exception()
