/*
 * Describes a snackbar whose display is deferred and converts it to and from a JSON string so it
 * can be kept until shown. Callers fill a PendingSnackbarBuilder and call build, then may call
 * serialize; the companion's deserialize reverses that. Both directions use one shared Gson
 * instance with type hierarchy adapters registered for CharSequence, Intent and Uri.
 */
package com.belvarex.foundation.model

import android.content.Intent
import android.net.Uri
import com.google.gson.Gson
import com.google.gson.GsonBuilder

/**
 * This model represents a Snackbar whose display is deferred until later. The constructor is internal;
 * instances are created with the `PendingSnackbarBuilder`.
 */
class PendingSnackbar internal constructor(@JvmField val message: List<CharSequence>,
                                           val drawable: Int,
                                           val intent: Intent?,
                                           val uri: Uri,
                                           val duration: Int,
                                           val actionText: String?,
                                           val actionClickListener: ((Any) -> Unit)?,
                                           val actionColorResId: Int) {
    /**
     * Whether a non-empty uri is set.
     */
    fun hasUri(): Boolean {
        return uri != Uri.EMPTY
    }

    /**
     * Joins the parts one per line, so ["Saved", "Tap to undo"] becomes "Saved\nTap to undo".
     */
    fun getMessage(): CharSequence = message.joinToString(separator = "\n")

    /**
     * Serialize to a JSON string.
     */
    fun serialize(): String = gson.toJson(this)

    class PendingSnackbarBuilder @JvmOverloads constructor(message: List<CharSequence>
    ) {
        // Filled by copying in init, so later changes to the caller's list do not reach the
        // builder.
        private val message = ArrayList<CharSequence>()

        // -1 stays as the drawable value when setDrawable is never called, like actionColorResId
        // below.
        private var drawable = -1

        private var intent: Intent? = null
        private var uri: Uri = Uri.EMPTY
        private var duration: Int = 0
        private var actionText: String? = null
        private var actionClickListener: ((Any) -> Unit)? = null
        @JvmField
        var actionColorResId = -1

        init {
            this.message.addAll(message)
        }

        // Vararg form, so PendingSnackbarBuilder("A", "B") gives a two-part message.
        constructor(vararg message: CharSequence) : this(message.toList())

        fun setDrawable(drawable: Int): PendingSnackbarBuilder {
            this.drawable = drawable
            return this
        }

        fun setDuration(duration: Int): PendingSnackbarBuilder {
            this.duration = duration
            return this
        }

        fun setAction(actionText: String, actionClickListener: (Any) -> Unit): PendingSnackbarBuilder {
            this.actionText = actionText
            this.actionClickListener = actionClickListener
            return this
        }

        fun setActionColorResId(actionColorResId: Int): PendingSnackbarBuilder {
            this.actionColorResId = actionColorResId
            return this
        }

        fun build(): PendingSnackbar {
            // Passes the builder's own list, so every snackbar built from one builder shares the
            // same message list.
            return PendingSnackbar(message, drawable, intent, uri, duration, actionText, actionClickListener, actionColorResId)
        }
    }

    companion object {
        /**
         * Hierarchy adapters also apply to subtypes, so String values go through the CharSequence
         * adapter.
         */
        private val gson = GsonBuilder()
                .registerTypeHierarchyAdapter(CharSequence::class.java, CharSequenceDeserializer())
                .registerTypeHierarchyAdapter(Intent::class.java, IntentSerializer())
                .registerTypeHierarchyAdapter(Uri::class.java, UriSerializer())
                .create()

        @JvmStatic
        fun deserialize(json: String?): PendingSnackbar? {
            // A null input returns null without calling Gson.
            return if (json != null) gson.fromJson(json, PendingSnackbar::class.java) else null
        }
    }
}
