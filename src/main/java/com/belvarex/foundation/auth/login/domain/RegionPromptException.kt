/*
 * Data object exception, so toString prints RegionPromptException instead of a hash.
 */
package com.belvarex.foundation.auth.login.domain

data object RegionPromptException : Exception()
