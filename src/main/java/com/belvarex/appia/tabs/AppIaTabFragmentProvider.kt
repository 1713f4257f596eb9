package com.belvarex.appia.tabs

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import java.util.concurrent.ConcurrentHashMap

/**
 * A plugin is attributed to a [ScreenTabId] and creates the [AppIAFragment] to be displayed for
 * that tab. Plugins are kept in the [Registry].
 */
open class AppIaTabFragmentProvider(val id: ScreenTabId, val bundle: Bundle) : Parcelable {
  /**
   * The registry is global and thread-safe; it holds one provider per tab id.
   */
  companion object Registry {
    private val pluginMap = ConcurrentHashMap<ScreenTabId, AppIaTabFragmentProvider>()

    @JvmField
    val CREATOR: Parcelable.Creator<AppIaTabFragmentProvider> = object : Parcelable.Creator<AppIaTabFragmentProvider> {
        // Read order must match writeToParcel: the tab name first, then the bundle. An unknown
        // name makes valueOf throw.
        override fun createFromParcel(parcel: Parcel): AppIaTabFragmentProvider {
            val id = ScreenTabId.valueOf(parcel.readString()!!)
            val bundle = parcel.readBundle(AppIaTabFragmentProvider::class.java.classLoader)!!
            // Prefer the registered provider for this id so its subclass survives restoration.
            return pluginMap[id] ?: AppIaTabFragmentProvider(id, bundle)
        }

        override fun newArray(size: Int): Array<AppIaTabFragmentProvider?> {
            return arrayOfNulls(size)
        }
    }

    fun register(plugin: AppIaTabFragmentProvider) {
      // Registering a second provider for the same id replaces the first.
      pluginMap[plugin.id] = plugin
    }

    /**
     * Returns a snapshot; ConcurrentHashMap gives no ordering, so callers must not rely on tab
     * order here.
     */
    fun screens(): List<AppIaTabFragmentProvider> = pluginMap.values.toList()
  }

  /**
   * Should override this method and create the Fragment associated with the plugin.
   */
  open fun fragment(): AppIAFragment<*> {
    // The base class cannot build a fragment, so a provider registered without overriding this
    // fails only when its tab is shown.
    throw NotImplementedError("Must be implemented in subclass")
  }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id.name)
        parcel.writeBundle(bundle)
    }



}
