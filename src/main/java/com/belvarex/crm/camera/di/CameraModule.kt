/*
 * A Dagger module that provides a new CameraViewModel each time, because the provider has no scope
 * annotation.
 */
package com.belvarex.crm.camera.di

import com.belvarex.crm.camera.viewmodel.CameraViewModel

import dagger.Module
import dagger.Provides

@Module
class CameraModule {

    @Provides
    fun provideCameraViewModel(): CameraViewModel {
        return CameraViewModel()
    }
}
