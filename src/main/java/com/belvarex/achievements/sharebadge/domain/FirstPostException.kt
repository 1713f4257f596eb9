/*
 * Singleton error thrown on submission when the user has no posts yet.
 */
package com.belvarex.achievements.sharebadge.domain

object FirstPostException : Exception()
