/*
 * Sealed type for the environments that can be chosen, each supplying one base URL.
 */
package com.belvarex.mole.di

import okhttp3.HttpUrl

sealed interface SelectedMoleEnv {
    val url: HttpUrl
}
