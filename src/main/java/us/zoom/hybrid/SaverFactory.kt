/*
 * Keeps, per fragment, an ActivityResultLauncher and the latest SaverExternal, so that a document
 * URI delivered later reaches the matching saved data. registerFragment must be called before the
 * saver is used, and both map entries are removed when the fragment is destroyed.
 */
package us.zoom.hybrid

import android.net.Uri
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

object SaverFactory {
    val launchers = hashMapOf<Fragment, ActivityResultLauncher>()
    private val externals = hashMapOf<Fragment, SaverExternal>()

    /**
     * [fragment]'s life cycle will be observed through [registerFragment];
     * its launcher and saver are dropped on the fragment's ON_DESTROY.
     * */
    fun registerFragment(fragment: Fragment, config: ActivityResultLauncher.ContractsConfig) {
        // Registering the same fragment again replaces its launcher and adds another destroy
        // observer.
        launchers[fragment] = ActivityResultLauncher(fragment, config)

        val lifecycle = fragment.lifecycle
        lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    launchers.remove(fragment)
                    externals.remove(fragment)
                    lifecycle.removeObserver(this)
                }
            }
        })

    }

    fun createSaver(fragment: Fragment, data: ByteArray): SaverExternal {
        // Delegates with no name and an empty original MIME type.
        return createSaverWithMimeType(fragment, data, null, "")
    }

    fun createSaverWithMimeType(
        fragment: Fragment,
        data: ByteArray,
        name: String?,
        originMimeType: String
    ): SaverExternal {
        val external = SaverExternal(
            fragment,
            SaverExternal.Info(data, name, originMimeType)
        )
        // Only one saver per fragment is kept, so a newer one replaces the older one before its
        // URI arrives.
        externals[fragment] = external
        return external
    }

    fun SaverFactory.deliverUri(fragment: Fragment, uri: Uri?) {
        // A null URI, which CreateDocument returns when the user cancels, leaves the stored saver
        // in place.
        if (uri != null) {
            val external = externals[fragment]
            external?.save(uri)
        }
    }
}
