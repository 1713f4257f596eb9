/*
 * Registers four native bridge modules with React Native in one package and contributes no custom
 * views.
 */
package com.belvarex.react.reactpackage

import android.view.View
import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ReactShadowNode
import com.facebook.react.uimanager.ViewManager
import com.belvarex.react.module.BrazeModule
import com.belvarex.react.module.NativeNavigation
import com.belvarex.react.module.ReactAuthModule
import com.belvarex.react.module.ReactEnvModule

class AuthPackage : ReactPackage {
    override fun createNativeModules(reactContext: ReactApplicationContext): List<NativeModule> {
        // Each module gets the same context and is reached from JavaScript by its getName value,
        // so the names have to differ.
        return listOf(
            ReactAuthModule(reactContext),
            ReactEnvModule(reactContext),
            NativeNavigation(reactContext),
            BrazeModule(reactContext)
        )
    }

    override fun createViewManagers(reactContext: ReactApplicationContext): MutableList<ViewManager<View, ReactShadowNode<*>>> {
        // An empty list registers no native UI components.
        return mutableListOf()
    }
}
