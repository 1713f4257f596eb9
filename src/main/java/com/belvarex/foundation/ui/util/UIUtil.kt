package com.belvarex.foundation.ui.util

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.method.LinkMovementMethod
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.accessibility.AccessibilityEvent
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.ColorInt
import androidx.annotation.IdRes
import androidx.appcompat.app.AlertDialog
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.ViewCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

import com.belvarex.foundation.R
import com.belvarex.foundation.ui.fragment.transaction
import com.belvarex.foundation.ui.fragment.transactionAsync
import com.belvarex.foundation.ui.fragment.LoadingFragment
import com.belvarex.foundation.ui.fragment.LoadingMessageFragment
import com.belvarex.foundation_util.isValid

import kotlin.math.max
import kotlin.math.min

internal const val MIN_TEXT_SIZE_SP = 10.0f

/**
 * Adjust a textsize to fit the given text into the passed textview. The method will only adjust the size
 * if the renderwidth is > 0 and the text length > 0 otherwise it will return the startTextSize.
 *
 * @param text The text which should be fitted in the views width
 * @param paintToRefit A paint object which is only used for the refit calculation. Changes to this
 * instance will be lost, so you can safely initialize the paint with anything you want to have set and
 * use it for every refit.
 * @param startTextSize The startTextSize of the section. It will be the result if the given text fits
 * the views width.
 *
 * @return a textSize of at least 10 which will result in a readable representation of the given text within the views width
 */
@Deprecated("Unneeded function for flutter codebase")
internal fun TextView.refitText(text: String, paintToRefit: Paint?, startTextSize: Float): Float {
    // A view that has not been measured yet, an empty text or no paint leaves the size alone and
    // returns startTextSize unchanged.
    if (measuredWidth <= 0 || text.isEmpty() || paintToRefit == null) return startTextSize

    // Padding is taken off so the text is fitted to the drawable content area, not the whole view.
    val renderWidth = measuredWidth - paddingLeft - paddingRight

    //We dont have built paint for every call of this 'refitText' method.
    //so we need to adjust the paint for the given text
    paintToRefit.set(paint)

    // Split into lines, dropping trailing empty ones
    val parts = text.split(Regex("\\n")).dropLastWhile { it.isEmpty() }.toTypedArray()

    // The search stops once the bounds are within half a unit, which keeps each line to a handful
    // of measureText calls.
    val threshold = 0.5f
    // The upper bound of the binary search carries over from one line to the next
    var upperSize = startTextSize
    // Holds the smallest size that fits any line so far, so the longest line decides the result.
    var minTextsize = startTextSize
    for (currentText in parts) {
        // The lower bound restarts at the minimum for every line, while upperSize keeps the
        // previous line's bound.
        var lowerSize = MIN_TEXT_SIZE_SP
        while (upperSize - lowerSize > threshold) {
            val calculatedSize = (upperSize + lowerSize) / 2
            paintToRefit.textSize = calculatedSize

            // A width equal to renderWidth counts as not fitting, so the result always measures
            // strictly narrower than the view. For example, with start 20 and minimum 10 the first
            // probe is 15; if that fits the range becomes 15..20, otherwise 10..15.
            if (paintToRefit.measureText(currentText) >= renderWidth) {
                upperSize = calculatedSize
            } else {
                lowerSize = calculatedSize
            }
        }
        // lowerSize is the largest probed size that fitted. If no probe fitted, it stays at the
        // minimum.
        minTextsize = min(minTextsize, lowerSize)
    }

    //set the refitted size to the view
    return max(MIN_TEXT_SIZE_SP, minTextsize).apply {
        // The size is applied in pixels, and the same value is returned so callers can reuse it.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, this)
    }
}

/**
 * Returns a value in pixels representing the provided dp value in KotlinNumber precision
 */
fun Context.convertDPToPixels(dp: Number): Float =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), resources.displayMetrics)

/**
 * Returns a value in pixels representing the provided sp value in Kotlin Number precision
 */
fun Context.convertSPToPixels(sp: Number): Float =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp.toFloat(), resources.displayMetrics)

/**
 * Returns the device height in px
 */
fun Activity.getDeviceHeight(): Int {
    val displayMetrics = DisplayMetrics()
    // The metrics are filled in by the display, and the result is the current window height in
    // pixels.
    windowManager.defaultDisplay.getMetrics(displayMetrics)
    return displayMetrics.heightPixels
}

/**
 * Returns the smallest width in dp
 */
val Activity.smallestWidthDp: Float
    get() {
        val displayMetrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(displayMetrics)
        val dp = displayMetrics.density
        // Width and height are both converted to dp and the smaller one is taken, so the value
        // does not change with orientation. For example, 1080x1920 px at density 3 gives 360.
        return min(displayMetrics.widthPixels / dp, displayMetrics.heightPixels / dp)
    }

fun View.showKeyboard() {
    // A missing input method service is treated as nothing to do, not as an error.
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
    imm?.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
}

fun View.hideKeyboard() {
    // The hide is posted so it runs on a later main-thread pass, and windowToken is read at that
    // point, not at call time.
    post {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        imm?.hideSoftInputFromWindow(windowToken, 0)
    }
}

/*
method which returns the top view in the window
 */
fun Activity.getContentPanel(): View? {
    // This is null when the activity has no window yet.
    var mainContent = window?.decorView

    // The decor view's first child is returned. When the decor view is not a ViewGroup, it is
    // returned itself.
    if (mainContent is ViewGroup){
        mainContent = mainContent.getChildAt(0)
    }

    return mainContent
}

/**
 * Display alert dialog with provided data and handlers for positive and negative buttons.
 * This should be used when you want to receive user confirmation.
 * If the title is empty it will not be shown.
 *
 * @param title Dialog title data to be displayed.
 * @param message Required Dialog message data to be displayed.
 * @param okButtonText OK button text to be displayed.
 * @param onOK OnClickListener for OK button text.
 * @param cancelButtonText Cancel button text to be displayed.
 * @param onCancel Optional OnClickListener for Cancel button text.
 */
fun Context.confirm(title: String, message: CharSequence, okButtonText: String?,
                    cancelButtonText: String?, onOK: DialogInterface.OnClickListener,
                    onCancel: DialogInterface.OnClickListener? = null) {

    // Nothing is shown when the context fails the isValid check, so callers get no dialog and no
    // callback.
    if (isValid) {
        val builder = AlertDialog.Builder(this, R.style.WWDialogCustom)

        if (title.isNotEmpty()){
            builder.setTitle(title)
        }

        if (message.isNotEmpty()){
            builder.setMessage(message)
        }

        // A null button text falls back to the shared OK/Cancel strings, so both buttons are
        // always present.
        val okText = okButtonText ?: getString(R.string.ok)
        builder.setPositiveButton(okText, onOK)

        val cancelText = cancelButtonText ?: getString(R.string.cancel)
        builder.setNegativeButton(cancelText, onCancel)

        // The dialog cannot be dismissed by back or an outside touch, so the user must pick a
        // button.
        builder.create().apply { setCancelable(false) }
                .apply { setCanceledOnTouchOutside(false) }
                .apply { show() }
                .apply { (findViewById<View>(android.R.id.message) as? TextView)?.movementMethod = LinkMovementMethod.getInstance() }
    }
}

/**
 * Will be just a shortcut for [confirm]
 */
fun Context.confirmYesNo(title: String, message: CharSequence, onYes: DialogInterface.OnClickListener,
                         onNo: DialogInterface.OnClickListener) {

    // The texts are resolved here so the overload below can pass them straight to confirm.
    val yesText = getString(R.string.yes)
    val noText = getString(R.string.no)

    confirmYesNo(title, message, yesText, noText, onYes, onNo)
}

/**
 * Will be just a shortcut for [confirm]
 */
fun Context.confirmYesNo(title: String, message: CharSequence, yesText: String,
                         noText: String, onYes: DialogInterface.OnClickListener,
                         onNo: DialogInterface.OnClickListener) {

    confirm(title, message, yesText, noText, onYes, onNo)
}
/**
 * Display alert dialog with provided data and only OK button.
 * This should be used when you want to notify user about event, not receive confirmation.
 * If the title is not set it will not be shown.
 *
 * @param title Optional Dialog title data to be displayed.
 * @param message Required Dialog message data to be displayed.
 * @param isCancellable Add flag to make the dialog not cancellable by clicking outside of the dialog
 * @param onDismiss Lambda if you don't want to dismiss the dialog after pressing OK.
 */
fun Context.alert(title: String? = null, message: CharSequence, isCancellable: Boolean = true,
                  onDismiss: (dialog: DialogInterface, which: Int) -> Unit) =
        alert(title, message,
                getString(R.string.ok),
                { dialog, which -> onDismiss(dialog, which) },
                isCancellable = isCancellable)

/**
 * Display alert dialog with provided message, default OK button and a key listener.
 */
fun Context.alert(title: String?, message: CharSequence, onDismiss: DialogInterface.OnClickListener,
                  onKeyPressListener: DialogInterface.OnKeyListener) =
        alert(title, message, getString(R.string.ok), onDismiss, null, null, null, null, onKeyPressListener)

/**
 * Display simple alert dialog with provided message and default OK button.
 */
fun Context.alert(title: String? = null, message: CharSequence, onDismiss: DialogInterface.OnClickListener
= DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() },
                  isCancellable: Boolean = true) =
        alert(title, message, getString(R.string.ok), onDismiss, isCancellable = isCancellable)

/**
 * Display alert dialog with provided data and handlers for positive, neutral and negative buttons.
 * If the title is not set it not shown. Also, neutral and negative buttons are not showed
 * if their text and listener are not both set.
 *
 * @param title         Optional Dialog title data to be displayed.
 * @param message       Required Dialog message data to be displayed.
 * @param okButtonText  OK button text to be displayed.
 * @param onDismiss     OnClickListener for OK button text.
 * @param neutralButtonText Neutral button text to be displayed.
 * @param neutralButtonListener OnClickListener to be shown when tapped on neutral button.
 * @param negativeButtonText Cancel or negative button text to be displayed.
 * @param negativeButtonListener OnClickListener for negative button text.
 * @param onKeyPressListener OnKeyListener to handle the key pressed when click the dialog.
 * @param onDialogDismissedListener on dialog dimiss event occurs.
 */
fun Context.alert(title: String? = null, message: CharSequence, okButtonText: String,
                  onDismiss: DialogInterface.OnClickListener, neutralButtonText: String? = null,
                  neutralButtonListener: DialogInterface.OnClickListener? = null,
                  negativeButtonText: String? = null,
                  negativeButtonListener: DialogInterface.OnClickListener? = null,
                  onKeyPressListener: DialogInterface.OnKeyListener? = null,
                  onDialogDismissedListener: (() -> Unit)? = null,
                  isCancellable: Boolean = true,
) {

    // Like confirm, an invalid context produces no dialog.
    if (isValid) {
        AlertDialog.Builder(this, R.style.WWDialogCustom).apply {
            // Both null and empty titles leave the dialog without a title.
            if (!title.isNullOrEmpty()) {
                setTitle(title)
            }
            setMessage(message)
            setPositiveButton(okButtonText, onDismiss)
            // An optional button is added only when it has both a text and a listener, so a text
            // without a listener is ignored.
            if (neutralButtonText != null && neutralButtonListener != null) {
                setNeutralButton(neutralButtonText, neutralButtonListener)
            }
            if (negativeButtonText != null && negativeButtonListener != null) {
                setNegativeButton(negativeButtonText, negativeButtonListener)
            }
            if (onKeyPressListener != null) {
                setOnKeyListener(onKeyPressListener)
            }
            // The dismiss listener is always installed, and it runs on any dismissal, not just the
            // OK button.
            setOnDismissListener { onDialogDismissedListener?.invoke() }
            // The dialog is shown before the message view is looked up, because that view is only
            // reachable once the dialog content exists. Links in the message then become
            // clickable.
            setCancelable(isCancellable)
        }.create()
                .apply { show() }
                .apply { (findViewById<View>(android.R.id.message) as TextView).movementMethod = LinkMovementMethod.getInstance() }
    }
}

/**
 * Show [AlertDialog] with a delete and cancel buttons with no title
 *
 * @param deleteListener listener for the delete button
 */
fun Context.deleteAlertDialog(deleteListener: DialogInterface.OnClickListener) {
    // This is the default confirmation text for the single-argument delete prompt.
    val message = getString(R.string.areYouSureDelete)

    deleteAlertDialogWithMessage(message, deleteListener)
}

/**
 * Show [AlertDialog] with a delete and cancel buttons with no title
 *
 * @param message AlertDialog message
 * @param deleteListener listener for the delete button
 */
fun Context.deleteAlertDialogWithMessage(message: CharSequence,
                                         deleteListener: DialogInterface.OnClickListener) {

    if (isValid) {
        // Delete sits in the negative slot and Cancel in the positive one. The null listener on
        // Cancel just dismisses the dialog.
        AlertDialog.Builder(this, R.style.WWDialogCustom)
            .setMessage(message)
            .setNegativeButton(R.string.delete, deleteListener)
            .setPositiveButton(R.string.cancel, null)
            .create()
            .apply { show() }
            .apply { (findViewById<View>(android.R.id.message) as TextView).movementMethod = LinkMovementMethod.getInstance() }
    }
}

@Deprecated("Loading decouple ui and framework")
fun FragmentActivity.showLoadingFragment(): LoadingFragment{
    return this.supportFragmentManager.showLoadingFragment()
}

@Deprecated("Loading decouple ui and framework")

fun FragmentActivity.dismissLoadingFragment(){
    return this.supportFragmentManager.dismissLoadingFragment()
}

/**
 * The tag lookup makes repeated calls reuse the fragment already present instead of stacking a
 * second one.
 */
fun FragmentManager.showLoadingFragment(async: Boolean = false): LoadingFragment{
    var loadingFragment = this.getLoadingFragment()
    if (loadingFragment == null){
        val newFragment = LoadingFragment.newInstance()
        loadingFragment = newFragment
        // With async the add is committed without waiting, so the fragment may not be findable by
        // tag right after this returns.
        if(async){
            transactionAsync {
                add(newFragment, LoadingFragment.TAG)
            }
        } else{
            transaction {
                add(newFragment, LoadingFragment.TAG)
            }
        }
    }
    // The returned fragment is either the existing instance or the newly created one.
    return loadingFragment
}

@Deprecated("Loading decouple ui and framework")
fun FragmentManager.dismissLoadingFragment(){
    val loadingFragment = this.getLoadingFragment()
    if (loadingFragment != null){
        // Dismissing while allowing state loss lets this run even after the host's state has been
        // saved.
        loadingFragment.dismissAllowingStateLoss()
    }
}

/**
 * The same reuse-by-tag rule applies here. An existing fragment keeps its original message, and
 * messageId is then ignored.
 */
fun FragmentManager.showLoadingFragmentMessage(messageId: Int, async: Boolean = false): LoadingMessageFragment{
    var loadingMessageFragment = this.getLoadingMessageFragment()
    if (loadingMessageFragment == null){
        val newFragment = LoadingMessageFragment.newInstance(messageId)
        loadingMessageFragment = newFragment
        if(async){
            transactionAsync {
                add(newFragment, LoadingMessageFragment.TAG)
            }
        } else{
            transaction {
                add(newFragment, LoadingMessageFragment.TAG)
            }
        }
    }
    return loadingMessageFragment
}

@Deprecated("Loading decouple ui and framework")
fun FragmentManager.dismissLoadingFragmentMessage(){
    val loadingMessageFragment = this.getLoadingMessageFragment()
    // When no message fragment is attached, this does nothing.
    if (loadingMessageFragment != null){
        loadingMessageFragment.dismissAllowingStateLoss()
    }
}

private fun FragmentManager.getLoadingFragment(): LoadingFragment?{
    // The safe cast yields null when a fragment with this tag is of another type.
    return findFragmentByTag(LoadingFragment.TAG) as? LoadingFragment
}

private fun FragmentManager.getLoadingMessageFragment(): LoadingMessageFragment?{
    return findFragmentByTag(LoadingMessageFragment.TAG) as? LoadingMessageFragment
}

fun ImageView.setTint(tint: Int){
    // The current drawable is wrapped and tinted, then set back onto the view.
    val drawable = drawable
    setImageDrawable(drawable.getTintedDrawable(tint))
}

/**
 * We wrap drawable inside drawable compat in order to work on pre-21 version
 */
fun Drawable.getTintedDrawable(@ColorInt tint: Int): Drawable =
    DrawableCompat.wrap(this).apply {
        // The tint is applied to the wrapped drawable, which is the one returned.
        DrawableCompat.setTint(this, tint)
    }

/**
 * This ia a method to accessibility focus on view while
 * reading a screen with TalkBack
 */
fun View.setDefaultAccessibilityFocus() {
    // The view becomes an assertive live region, so changes to it interrupt what the screen reader
    // is saying.
    ViewCompat.setAccessibilityLiveRegion(this, ViewCompat.ACCESSIBILITY_LIVE_REGION_ASSERTIVE)
    // The hover event is deferred until the first draw, when the view is laid out and can take
    // focus.
    viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
        override fun onPreDraw(): Boolean {
            // remove the pre-draw listener
            viewTreeObserver.removeOnPreDrawListener(this)
            sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_HOVER_ENTER)
            // Returning true lets the pending frame draw as normal.
            return true
        }
    })
    // This marks the view as important so accessibility services do not skip it.
    setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES)
}

/**
 * Allows binding a view to a property easily
 *
 * Usage (Kotlin):
 *
 * ```
 * val titleView: TextView by view.bindView(R.id.element_id)
 * ```
 *
 * @see com.belvarex.foundation.ui.util.bindView Fragment
 * @see com.belvarex.foundation.ui.util.bindView Activity
 */
fun <T : View> View.bindView(@IdRes id: Int): Lazy<T> = lazy { findViewById<T>(id) }

/**
 * Allows binding a view to a property easily
 *
 * Usage (Kotlin):
 *
 * ```
 * val titleView: TextView by fragment.bindView(R.id.element_id)
 * ```
 *
 * @see com.belvarex.foundation.ui.util.bindView View
 * @see com.belvarex.foundation.ui.util.bindView Activity
 */
fun <T : View> Fragment.bindView(@IdRes id: Int): Lazy<T> = lazy {
    view?.findViewById<T>(id)
        ?: (this as? DialogFragment)?.dialog?.findViewById<T>(id)
        ?: requireActivity().findViewById<T>(id)
}

/**
 * Allows binding a view to a property easily
 *
 * Usage (Kotlin):
 *
 * ```
 * val titleView: TextView by activity.bindView(R.id.element_id)
 * ```
 *
 * @see com.belvarex.foundation.ui.util.bindView View
 * @see com.belvarex.foundation.ui.util.bindView Fragment
 */
fun <T : View> Activity.bindView(@IdRes id: Int): Lazy<T> = lazy { findViewById<T>(id) }
