/*
 * Wraps a fragment's activity-result registrations for creating documents and requesting a
 * permission, and ties them to the fragment's lifecycle. At ON_CREATE it registers one
 * CreateDocument launcher per configured MIME type and, if a permission callback is configured, a
 * RequestPermission launcher. At ON_DESTROY it unregisters them and stops observing. launch picks
 * the registered launcher by Type and MIME type, so it only works between those two events.
 */
package us.zoom.hybrid

import android.net.Uri
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class ActivityResultLauncher(private val fragment: Fragment, val config: ContractsConfig) {

    lateinit var permission: androidx.activity.result.ActivityResultLauncher<String>

    lateinit var documents: HashMap<String, androidx.activity.result.ActivityResultLauncher<String>>

    /**
     * Registration waits for ON_CREATE because AndroidX requires registerForActivityResult to be
     * called before the fragment reaches STARTED.
     */
    init {
        val lifecycle = fragment.lifecycle
        lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                when (event) {
                    Lifecycle.Event.ON_CREATE -> {

                        registerDocumentLaunchers()

                        if (config.permission != null) {
                            permission = fragment.registerForActivityResult(
                                ActivityResultContracts.RequestPermission(),
                                ActivityResultCallback { granted -> config.permission?.invoke(granted) }
                            )
                        }
                    }

                    Lifecycle.Event.ON_DESTROY -> {

                        unregisterLaunchers()

                        lifecycle.removeObserver(this)
                    }

                    else -> {
                        /* ignore */
                    }
                }
            }
        })
    }

    private fun registerDocumentLaunchers() {
        // A fresh map is created even without a document config, so launch and unregisterLaunchers
        // find an empty map rather than an uninitialized property.
        documents = hashMapOf()

        val documentConfig = this.config.document

        if (documentConfig != null) {
            for (mimeType in documentConfig.mimeTypes) {
                documents[mimeType] =
                    fragment.registerForActivityResult(
                        ActivityResultContracts.CreateDocument(
                            mimeType
                        )
                    ) { uri ->
                        documentConfig.result(uri)
                    }
            }
        }
    }

    private fun unregisterLaunchers() {
        for (entry in documents.entries) {
            entry.value.unregister()
        }

        // The permission launcher is registered only when config.permission was set, hence the
        // initialization check.
        if (this::permission.isInitialized) {
            permission.unregister()
        }
    }

    /**
     * For DOCUMENT, input is the suggested file name and mimeType must match a configured type,
     * e.g. launch(Type.DOCUMENT, "a.pdf", "application/pdf"); otherwise the call does nothing.
     */
    fun <T> launch(type: Type, input: T, mimeType: String? = null) {
        when (type) {
            Type.DOCUMENT -> {
                if (mimeType != null && input is String) {
                    documents[mimeType]?.launch(input)
                }
            }

            Type.PERMISSION -> {
                // Input that is not a String is ignored here as well.
                if (input is String && this::permission.isInitialized) {
                    permission.launch(input)
                }
            }
        }
    }

    data class ContractsConfig(
        val document: DocumentConfig? = null,
        val permission: ((Boolean) -> Unit)? = null
    )

    data class DocumentConfig(val mimeTypes: ArrayList<String>, val result: (Uri?) -> Unit)

    enum class Type {
        DOCUMENT, PERMISSION
    }

    data class DocumentLauncher(
        private val mimeType: String,
        val launcher: androidx.activity.result.ActivityResultLauncher<String>
    )
}
