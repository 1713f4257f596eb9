/*
 * Gives a log string of class name and hash code only.
 */
package com.belvarex.foundation.mvi

interface ObfuscatedLog {
    fun toObfuscatedString(): String = this::class.java.name + "@" + hashCode()
}
