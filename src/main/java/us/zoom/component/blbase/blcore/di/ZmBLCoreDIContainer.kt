/*
 * Builds the business-line core objects on demand and caches them. Each getter creates its object
 * on the first call through a Kotlin lazy delegate and returns that same instance afterwards. The
 * initializer and the helper share the AppUtils instance from getUtils.
 */
package us.zoom.component.blbase.blcore.di

import android.content.Context
import us.zoom.component.blbase.blcore.BusinessLineInitializer
import us.zoom.proguard.AppInitializer
import us.zoom.proguard.AppUtils
import us.zoom.proguard.BLHelper
import us.zoom.proguard.BLHelperImpl
import us.zoom.proguard.ContextHolder
import us.zoom.proguard.Messenger
import us.zoom.proguard.MessengerImpl

class ZmBLCoreDIContainer {

    private val utilsLazy: Lazy<AppUtils> = lazy {
        AppUtils
    }

    private val blInitializerLazy: Lazy<BusinessLineInitializer> = lazy {
        BusinessLineInitializer(getUtils())
    }

    private val blHelperLazy: Lazy<BLHelper> = lazy {
        // getContext is called only when the helper is first created, so the helper keeps the
        // context that was held at that moment.
        BLHelperImpl(getContext(), getUtils())
    }

    private val messengerLazy: Lazy<Messenger> = lazy {
        MessengerImpl(AppUtils)
    }

    /**
     * Not cached: each call asks ContextHolder again.
     */
    fun getContext(): Context {
        return ContextHolder.holder()
    }

    fun getUtils(): AppUtils {
        return utilsLazy.value
    }

    fun getBlInitializer(): AppInitializer {
        return blInitializerLazy.value
    }

    fun getBlHelper(): BLHelper {
        return blHelperLazy.value
    }

    fun getMessenger(): Messenger {
        return messengerLazy.value
    }

    companion object {
        private const val TAG = "ZmBLCoreDIContainer"
    }
}
