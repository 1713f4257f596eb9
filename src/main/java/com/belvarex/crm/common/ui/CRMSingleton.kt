/*
 * Holds the app's Dagger CRM component and a camera subcomponent as lazily built, process-wide
 * caches. getComponent builds the CRM component from the app component on first use, and the
 * camera and chat components are built on top of it. Synchronized methods keep concurrent callers
 * from building two copies of a cached component.
 */
package com.belvarex.crm.common.ui

import android.content.Context

import com.belvarex.crm.camera.di.CameraComponent
import com.belvarex.crm.camera.di.CameraModule
import com.belvarex.crm.chat.di.ChatComponent
import com.belvarex.crm.chat.di.ChatModule
import com.belvarex.crm.dagger.CRMComponent
import com.belvarex.crm.dagger.DaggerCRMComponent
import com.belvarex.foundation.getAppComponent

object CRMSingleton {

    private var crmComponent: CRMComponent? = null

    private var cameraComponent: CameraComponent? = null

    @Synchronized
    fun getComponent(context: Context): CRMComponent {
        return crmComponent ?: DaggerCRMComponent
            .builder()
            .appComponent(context.getAppComponent())
            .build()
            .also {
                crmComponent = it
            }
    }

    @JvmStatic
    @Synchronized
    fun logout() {
        // Only the CRM component is cleared, and the next getComponent call builds a new one. A
        // cached camera component stays until releaseCameraComponent is called.
        crmComponent = null
    }

    /**
     * The camera screen's component, kept until the screen releases it.
     */
    @Synchronized
    fun plusCameraComponent(context: Context): CameraComponent {
        return cameraComponent ?: getComponent(context)
            .plusCameraComponent()
            .cameraModule(CameraModule())
            .build()
            .also {
                cameraComponent = it
            }
    }

    @Synchronized
    fun releaseCameraComponent() {
        cameraComponent = null
    }

    /**
     * A new chat component on the CRM component, for the chat screens and the chat providers.
     */
    @JvmStatic
    fun plusChatComponent(context: Context): ChatComponent {
        // This component is neither cached nor synchronized here, so each call builds a fresh chat
        // component.
        return getComponent(context)
            .plusChatComponent()
            .chatModule(ChatModule())
            .build()
    }
}
