/*
 * QA choice of environment, its URL taken from the API host's QA base.
 */
package com.belvarex.mole.di

import com.belvarex.networking.Env
import com.belvarex.networking.Host
import okhttp3.HttpUrl

data object Qa : SelectedMoleEnv {
    override val url: HttpUrl = Host.API.getBaseUrl(Env.QA).build()
}
