/*
 * A Dagger subcomponent, built through its Builder with a CameraModule, whose one job is to inject
 * a CameraActivity.
 */
package com.belvarex.crm.camera.di

import com.belvarex.crm.camera.ui.CameraActivity

import dagger.Subcomponent

@Subcomponent(modules = [(CameraModule::class)])
interface CameraComponent {

    fun inject(cameraActivity: CameraActivity)

    @Subcomponent.Builder
    interface Builder {
        fun build(): CameraComponent

        fun cameraModule(cameraModule: CameraModule): Builder
    }
}
