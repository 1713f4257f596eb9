/*
 * A marker Throwable with no message or extra fields.
 */
package com.belvarex.food.whatsinyourfridge.domain

class EmptySelectedIncludedTagsError : Throwable()
