/*
 * Shows a full-screen call-to-action screen built from intent extras: an optional image, a title,
 * a message, an action button and an optional skip button. The companion getIntent packs these
 * values under private keys, and the nested view model reads them back from the activity's extras
 * and is bound to the layout in onCreate. Button taps go to the view model's dismiss, which asks
 * an optional callback whether to close and then finishes the activity with RESULT_OK or
 * RESULT_CANCELED. The finish override records that code in result, and the screen calls
 * setBackDisabled(true) and shows no up arrow.
 */
package com.belvarex.foundation.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.AttributeSet
import android.view.View
import android.view.accessibility.AccessibilityEvent
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.ViewModel
import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.foundation.R
import com.belvarex.foundation.databinding.ActivityCtaBinding
import com.belvarex.foundation.ui.viewModel
import com.belvarex.foundation.ui.util.setDefaultAccessibilityFocus
import com.belvarex.foundation.ui.widget.PaddingFixScrollingViewBehavior
import com.belvarex.functional.unwrap
import java.io.Serializable

open class CtaActivity : ToolbarActivity() {

    protected lateinit var binding: ActivityCtaBinding
    /**
     * Set by the finish override before the base call runs, so it stays null until the activity
     * finishes through that path.
     */
    var result: Int? = null
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = setContentView(R.layout.activity_cta) { binding ->
            binding.setViewModel(viewModel {
                // The view model is built only from the launching intent's extras, so a null
                // bundle leaves every field null.
                CtaActivityViewModel(intent.extras)
            })
        }
        setBackDisabled(true)

        // Use a copy of the header background for the toolbar
        binding.header.background.constantState?.newDrawable()?.let {
            setDarkToolbar(it)
        }

        // Fix scroll bounds of the content frame
        (contentFrame.layoutParams as CoordinatorLayout.LayoutParams).behavior =
                PaddingFixScrollingViewBehavior(this, null)
    }

    override fun onResume() {
        super.onResume()
        // Moves accessibility focus to the title on every resume, if the layout has a view with
        // that id.
        findViewById<View?>(R.id.title)?.setDefaultAccessibilityFocus()
    }

    override fun finish(resultCode: Int, data: Intent?) {
        this.result = resultCode
        super.finish(resultCode, data)
    }

    override fun attachBaseContext(context: Context) {
        super.attachBaseContext(`$InternalALPlugin`.wrap(context))
    }

    override fun onCreateView(name: String, context: Context, attrs: AttributeSet): View? {
        `$InternalALPlugin`.onCreateView(name, context, attrs)
        return super.onCreateView(name, context, attrs)
    }

    override fun useUpArrow() = false

    override fun dispatchPopulateAccessibilityEvent(event: AccessibilityEvent): Boolean {
        // Returning true reports the event as fully populated, so child views add none of their
        // text to it.
        return true
    }

    class CtaActivityViewModel(bundle: Bundle?) : ViewModel() {

        val imageId: Int? = bundle?.getInt(KEY_IMAGE)
        val title: CharSequence? = bundle?.getCharSequence(KEY_TITLE)
        val message: CharSequence? = bundle?.getCharSequence(KEY_MESSAGE)
        val cta: CharSequence? = bundle?.getCharSequence(KEY_CTA)
        /**
         * Bundle.getInt returns the default when the stored extra is null, so when extras exist an
         * absent skip reads as -1 and an absent image reads as 0.
         */
        val skip: Int? = bundle?.getInt(KEY_SKIP, -1)
        @Suppress("UNCHECKED_CAST")
        private val dismissFunc: ((CtaActivityViewModel, Context) -> Boolean)? =
                bundle?.getSerializable(KEY_DISMISS_FUNC) as? ((CtaActivityViewModel, Context) -> Boolean)
        @Suppress("UNCHECKED_CAST")
        private val skipFunc: ((CtaActivityViewModel, Context) -> Boolean)? =
                bundle?.getSerializable(KEY_SKIP_FUNC) as? ((CtaActivityViewModel, Context) -> Boolean)
        val useRegionForImage: Boolean? = bundle?.getBoolean(KEY_USE_REGION_FOR_IMAGE)

        fun finish(context: Context, wasSkipped: Boolean) {
            val resultCode = if (wasSkipped) Activity.RESULT_CANCELED else Activity.RESULT_OK
            // Finds the activity through the context; if unwrap returns null, nothing is finished.
            context.unwrap(CtaActivity::class.java)?.finish(resultCode)
        }

        fun dismiss(view: View) {
            val context = view.context
            // Only the view with id skip counts as skipping; any other view bound to dismiss acts
            // as the main action.
            val wasSkipped = view.id == R.id.skip
            val shouldDismiss = if (wasSkipped) skipFunc?.invoke(this, context)
            else dismissFunc?.invoke(this, context)
            // A missing callback gives null, which still finishes the screen; only an explicit
            // false keeps it open. For example, tapping skip with no skipFunc finishes with
            // RESULT_CANCELED.
            if (shouldDismiss != false) {
                finish(context, wasSkipped)
            }
        }

    }

    companion object {

        private val REQUEST_CODE = CtaActivity::class.java.REQUEST_CODE

        private const val KEY_IMAGE = "key_image"
        private const val KEY_TITLE = "key_title"
        private const val KEY_MESSAGE = "key_message"
        private const val KEY_CTA = "key_cta"
        private const val KEY_SKIP = "key_skip"
        private const val KEY_DISMISS_FUNC = "key_dismiss_func"
        private const val KEY_SKIP_FUNC = "key_skip_func"
        private const val KEY_USE_REGION_FOR_IMAGE = "key_use_region_for_image"

        fun getIntent(
            context: Context,
            @DrawableRes imageId: Int? = null,
            title: CharSequence,
            message: CharSequence,
            cta: CharSequence,
            @StringRes skip: Int? = null,
            dismissFunc: ((CtaActivityViewModel, Context) -> Boolean)? = null,
            skipFunc: ((CtaActivityViewModel, Context) -> Boolean)? = null,
            useRegionForImage: Boolean = false,
            clazz: Class<out CtaActivity> = CtaActivity::class.java
        ): Intent {
            val intent = Intent(context, clazz)
            // An Int? goes in as a nullable Serializable extra, which getInt on the reading side
            // still reads as an Int.
            intent.putExtra(KEY_IMAGE, imageId)
            intent.putExtra(KEY_TITLE, title)
            intent.putExtra(KEY_MESSAGE, message)
            intent.putExtra(KEY_CTA, cta)
            intent.putExtra(KEY_SKIP, skip)
            // A function that isn't Serializable is stored as null, so that button falls back to
            // always finishing.
            intent.putExtra(KEY_DISMISS_FUNC, dismissFunc as? Serializable)
            intent.putExtra(KEY_SKIP_FUNC, skipFunc as? Serializable)
            intent.putExtra(KEY_USE_REGION_FOR_IMAGE, useRegionForImage)
            return intent
        }

        /**
         * Resolves cta from a string resource with the given context, then delegates to the
         * CharSequence overload.
         */
        fun getIntent(
            context: Context,
            @DrawableRes imageId: Int? = null,
            title: CharSequence,
            message: CharSequence,
            @StringRes cta: Int,
            @StringRes skip: Int? = null,
            dismissFunc: ((CtaActivityViewModel, Context) -> Boolean)? = null,
            skipFunc: ((CtaActivityViewModel, Context) -> Boolean)? = null,
            useRegionForImage: Boolean = false,
            clazz: Class<out CtaActivity> = CtaActivity::class.java
        ): Intent = getIntent(
            context,
            imageId,
            title,
            message,
            `$InternalALPlugin`.getStringNoDefaultValue(context, cta),
            skip,
            dismissFunc,
            skipFunc,
            useRegionForImage,
            clazz
        )
    }

}
