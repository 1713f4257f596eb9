/*
 * Declares an injection entry point that supplies an HTSSyncLoginPlugin's dependencies.
 */
package com.belvarex.activity.healthtrackingservice.sync.di

import com.belvarex.activity.healthtrackingservice.sync.HTSSyncLoginPlugin

interface HTSSyncSubcomponent {

    fun inject(htsSyncLoginPlugin: HTSSyncLoginPlugin)
}
