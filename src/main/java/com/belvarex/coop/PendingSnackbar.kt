/*
 * Builds and shows a Material Snackbar from a text or string resource message, a duration, an
 * optional action and a function that finds the parent view. show resolves the texts against the
 * screen and reports the shown event. It maps the Snackbar's dismiss event code to a Result before
 * calling the callback. cancel dismisses the returned Snackbar. Duration wraps the Snackbar length
 * codes and keeps custom lengths positive.
 */
package com.belvarex.coop

import android.app.Activity
import android.view.View
import android.view.accessibility.AccessibilityEvent
import androidx.activity.ComponentActivity
import androidx.annotation.StringRes
import com.google.android.material.snackbar.BaseTransientBottomBar.BaseCallback
import com.google.android.material.snackbar.Snackbar
import com.belvarex.idorresource.IdOrResource

class PendingSnackbar(
    private val message: IdOrResource.CharSequence<*>,
    private val duration: Duration,
    private val action: PendingMessageAction?,
    private val parentViewFinder: (Activity) -> View
) : PendingMessage<Snackbar, PendingSnackbar.Result>() {
    constructor(
        message: CharSequence,
        duration: Duration = DEFAULT_DURATION,
        action: PendingMessageAction? = null,
        parentViewFinder: (Activity) -> View = Activity::findSnackbarParent
    ) : this(IdOrResource.CharSequence(message), duration, action, parentViewFinder)

    constructor(
        @StringRes message: Int,
        duration: Duration = DEFAULT_DURATION,
        action: PendingMessageAction? = null,
        parentViewFinder: (Activity) -> View = Activity::findSnackbarParent
    ) : this(IdOrResource.CharSequence.Singular(message), duration, action, parentViewFinder)

    override val defaultPriority: Priority
        get() = DEFAULT_PRIORITY

    override val isBoundToWindow: Boolean
        get() = true

    override fun queue(priority: Priority): Result {
        return super.queue(priority)
    }

    override fun show(screen: ComponentActivity, callback: Callback<Result>): Snackbar {
        // Snackbar.make searches upward from the given view for a suitable parent, so
        // parentViewFinder only supplies the starting point.
        val snackbar = Snackbar.make(parentViewFinder(screen), message.get(screen), duration.value)
        // The action text is resolved against the screen, and a click passes the clicked view to
        // the action's listener.
        action?.let { action ->
            snackbar.setAction(action.text.get(screen)) { action.clickListener(it) }
        }
        snackbar.addCallback(object : Snackbar.Callback() {
            override fun onShown(snackbar: Snackbar) {
                // Hover enter and exit events are sent on show and on dismissal.
                snackbar.view.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_HOVER_ENTER)
                callback.onShow(screen)
            }

            override fun onDismissed(snackbar: Snackbar, event: Int) {
                snackbar.view.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_HOVER_EXIT)
                // Any event code outside the five listed ones maps to UNDEFINED.
                val result = when (event) {
                    BaseCallback.DISMISS_EVENT_SWIPE -> Result.SWIPE
                    BaseCallback.DISMISS_EVENT_ACTION -> Result.ACTION
                    BaseCallback.DISMISS_EVENT_TIMEOUT -> Result.TIMEOUT
                    BaseCallback.DISMISS_EVENT_MANUAL -> Result.MANUAL
                    BaseCallback.DISMISS_EVENT_CONSECUTIVE -> Result.CONSECUTIVE
                    else -> Result.UNDEFINED
                }
                callback.onDismiss(screen, result)
            }
        })
        snackbar.show()
        return snackbar
    }

    override fun cancel(message: Snackbar) = message.dismiss()

    /**
     * Equality compares all four constructor values, including the parent finder function.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PendingSnackbar) return false

        if (message != other.message) return false
        if (duration != other.duration) return false
        if (action != other.action) return false
        if (parentViewFinder != other.parentViewFinder) return false

        return true
    }

    override fun hashCode(): Int {
        var result = message.hashCode()
        result = 31 * result + duration.hashCode()
        result = 31 * result + (action?.hashCode() ?: 0)
        result = 31 * result + parentViewFinder.hashCode()
        return result
    }

    override fun toString(): String {
        return "PendingSnackbar(message=$message, duration=$duration, action=$action, parentViewFinder=$parentViewFinder)"
    }

    /**
     * Has one value for each Snackbar dismiss event, plus UNDEFINED for codes not mapped in
     * onDismissed.
     */
    enum class Result {
        ACTION,
        CONSECUTIVE,
        MANUAL,
        SWIPE,
        TIMEOUT,
        UNDEFINED
    }

    /**
     * value is what Snackbar.make receives. The named objects pass the library's LENGTH_
     * constants, and a custom length passes milliseconds.
     */
    sealed class Duration private constructor(val value: Int) {
        data object Indefinite : Duration(Snackbar.LENGTH_INDEFINITE)
        data object Long : Duration(Snackbar.LENGTH_LONG)
        companion object {
            /**
             * Calling Duration(n) builds a Custom, the only way to get one because Custom is
             * private.
             */
            operator fun invoke(duration: Int): Duration = Custom(duration)
        }
        /**
         * Coercing keeps custom values above the non-positive codes that Snackbar reserves for its
         * LENGTH_ constants, so Duration(0) or Duration(-2) becomes 1 ms instead of LENGTH_LONG or
         * LENGTH_INDEFINITE.
         */
        private class Custom(value: Int) : Duration(value.coerceAtLeast(1))
    }

    companion object {
        @JvmField
        val DEFAULT_DURATION = Duration.Long
        val DEFAULT_PRIORITY = PendingMessage.Priority.THREE
    }
}
