/*
 * Shows one tutorial step as a Material bottom sheet, built from resource IDs and caller
 * callbacks. The companion's show maps a TutorialStep.BottomDialog onto the constructor. onCreate
 * inflates the layout, binds text through the plugin and wires the buttons. Each button runs its
 * callback with the owner activity, then calls dismissInternal, which ends the tutorial in
 * TutorialManager before closing the sheet. The sheet cannot be hidden by swiping and ignores back
 * presses.
 */
package com.belvarex.tutorial.dialog

import android.app.Activity
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedCallback
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.sydalio.android.`$InternalALPlugin`
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import com.belvarex.functional.requireUnwrap
import com.belvarex.tutorial.R
import com.belvarex.tutorial.TutorialManager
import com.belvarex.tutorial.model.TutorialStep

internal class WWBottomSheetDialog(
    private val activity: ComponentActivity,
    @StringRes private val headerRes: Int,
    @StringRes private val descRes: Int,
    @StringRes private val primaryCtaRes: Int,
    private val primaryCallback: (Activity) -> Unit,
    @StringRes private val secondaryCtaRes: Int,
    private val secondaryCallback: ((Activity) -> Unit)?,
    @DrawableRes private val iconRes: Int?,
    private val iconWithTint: Boolean,
    private val isDraggable: Boolean,
    private val showCloseButton: Boolean,
    private val closeCallback: ((Activity) -> Unit)?,
    private val canceledOnTouchOutside: Boolean,
    private val canceledOnTouchOutsideCallback: ((Activity) -> Unit)?,
    private val dialogDisplayedCallback: ((Activity) -> Unit)?
) :
    BottomSheetDialog(activity, R.style.TutorialBottomSheetDialog) {
    /**
     * These views are resolved on first access, so they must not be read before setContentView in
     * onCreate. A missing ID yields null, and the ?. calls below skip that view.
     */
    private val headerTextView by lazy { findViewById<MaterialTextView>(R.id.tvHeader) }
    private val iconImageView by lazy { findViewById<ImageView>(R.id.imvIcon) }
    private val descTextView by lazy { findViewById<MaterialTextView>(R.id.tvDesc) }
    private val primaryCta by lazy { findViewById<MaterialButton>(R.id.btnPrimaryCta) }
    private val secondaryCta by lazy { findViewById<MaterialTextView>(R.id.tvSecondaryCta) }
    private val closeBtn by lazy { findViewById<ImageButton>(R.id.closeBtn) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_ww_bottom_sheet)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // In landscape the sheet opens fully expanded rather than at its collapsed height.
        if (activity.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
        // This is set before onStart and before any click, because every callback receives
        // ownerActivity.
        ownerActivity = activity
        setCancelable(false)
        // This runs after setCancelable(false), so whether an outside touch cancels follows the
        // step's flag.
        setCanceledOnTouchOutside(canceledOnTouchOutside)
        // An enabled callback with an empty body consumes back presses, so Back never closes the
        // sheet.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {}
        })
        behavior.isHideable = false
        behavior.isDraggable = isDraggable
        configureImageViews()
        headerTextView?.let { `$InternalALPlugin`.setText(it, headerRes) }
        descTextView?.let { `$InternalALPlugin`.setText(it, descRes) }
        primaryCta?.let { `$InternalALPlugin`.setText(it, primaryCtaRes) }
        // -1 means the step has no secondary call to action
        if (secondaryCtaRes == -1) {
            secondaryCta?.visibility = View.GONE
        } else {
            secondaryCta?.let { `$InternalALPlugin`.setText(it, secondaryCtaRes) }
        }
        closeBtn?.visibility = if (showCloseButton) View.VISIBLE else View.GONE

        // A button press goes through dismiss rather than cancel, so
        // canceledOnTouchOutsideCallback does not run for it.
        primaryCta?.setOnClickListener {
            primaryCallback(ownerActivity)
            dismissInternal()
        }

        // The sheet is dismissed even when secondaryCallback is null.
        secondaryCta?.setOnClickListener {
            secondaryCallback?.invoke(ownerActivity)
            dismissInternal()
        }

        closeBtn?.setOnClickListener {
            closeCallback?.invoke(ownerActivity)
            dismissInternal()
        }
    }

    override fun onStart() {
        // This runs before super.onStart, on every start of the dialog, not just the first.
        dialogDisplayedCallback?.invoke(ownerActivity)
        super.onStart()
    }

    override fun cancel() {
        // This runs on every cancel() call, whatever triggered it, not only on an outside touch.
        canceledOnTouchOutsideCallback?.invoke(ownerActivity)
        super.cancel()
    }

    /**
     * The icon is shown only when iconRes is given, and it is tinted with the tutorial CTA color
     * only when iconWithTint is set.
     */
    private fun configureImageViews() {
        if (iconRes != null) {
            iconImageView?.apply {
                visibility = View.VISIBLE
                setImageDrawable(ContextCompat.getDrawable(this@WWBottomSheetDialog.context, iconRes))
                if (iconWithTint) {
                    setColorFilter(
                        ContextCompat.getColor(this@WWBottomSheetDialog.context, R.color.tutorial_bottom_dialog_cta)
                    )
                }
            }
        } else {
            iconImageView?.visibility = View.GONE
        }
    }

    private fun dismissInternal() {
        // The tutorial is ended for the ComponentActivity taken from the dialog's context before
        // the sheet itself is dismissed.
        TutorialManager.dismissTutorial(context.requireUnwrap<ComponentActivity>())
        dismiss()
    }

    companion object {
        /**
         * An activity that is not a ComponentActivity fails the cast with ClassCastException. A
         * step's secondaryCta of -1 hides the secondary button.
         */
        internal fun show(activity: Activity, step: TutorialStep.BottomDialog) {
            WWBottomSheetDialog(
                activity = activity as ComponentActivity,
                headerRes = step.header,
                iconRes = step.icon,
                descRes = step.desc,
                primaryCallback = step.primaryCallback,
                secondaryCallback = step.secondaryCallback,
                primaryCtaRes = step.primaryCta,
                secondaryCtaRes = step.secondaryCta,
                isDraggable = step.isDraggable,
                iconWithTint = step.iconWithTint,
                showCloseButton = step.showCloseButton,
                closeCallback = step.closeCallback,
                canceledOnTouchOutside = step.canceledOnTouchOutside,
                canceledOnTouchOutsideCallback = step.canceledOnTouchOutsideCallback,
                dialogDisplayedCallback = step.dialogDisplayedCallback
            ).show()
        }
    }
}
