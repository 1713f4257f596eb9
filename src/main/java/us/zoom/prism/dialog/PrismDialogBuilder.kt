/*
 * Collects dialog settings into AlertParams through chained setters and turns them into a
 * PrismDialog in create. Construction resolves the theme, builds a rounded background drawable
 * with an elevation overlay, and computes the background insets once. create then applies the
 * params to the dialog's controller, wires the cancel, dismiss and key listeners, and sets the
 * window background to the inset drawable with a touch listener on the decor view. show is create
 * followed by show, so each call builds a new dialog.
 */
package us.zoom.prism.dialog

import android.content.Context
import android.graphics.Rect
import android.util.TypedValue
import android.view.View
import android.view.Window
import android.widget.AdapterView
import android.widget.ListAdapter
import androidx.annotation.ArrayRes
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.annotation.StyleRes
import androidx.core.view.ViewCompat
import us.zoom.prism.R
import us.zoom.prism.dialog.ZMPrismDialogController.AlertParams
import us.zoom.proguard.ActivityResolver
import us.zoom.proguard.BackgroundDrawableFactory
import us.zoom.proguard.OutsideTouchListener
import us.zoom.proguard.PrismRoundRectDrawable

/**
 * themeResId is a var because init overwrites it with the resolved style, which create then uses
 * for both the wrapped context and the dialog.
 */
open class PrismDialogBuilder @JvmOverloads constructor(
    context: Context,
    @StyleRes private var themeResId: Int = 0
) {
    companion object {
        /**
         * The default style attribute and resource used for the background drawable and the
         * insets, independent of themeResId.
         */
        private val defaultStyleAttr: Int = R.attr.ZMPrismDialogStyle
        private val defaultStyleRes: Int = R.style.ZMPrismAlertDialog
    }

    /**
     * Holds every setter's value; nothing reaches a dialog until create calls applyTo.
     */
    private val params: AlertParams
    /**
     * One instance per builder: every dialog this builder creates gets this same drawable as its
     * background, and each create resets its elevation.
     */
    private val elevationHelper: PrismRoundRectDrawable
    /**
     * Computed from the builder's context in init, so the insets follow that context's layout
     * direction at construction time.
     */
    private val backgroundInsets: Rect

    init {
        // Example: the default value 0 has a zero top byte, so the ZMPrismDialogStyle attribute of
        // the theme supplies the style.
        @StyleRes val resolvedThemeResId = resolveThemeStyle(context, themeResId)
        themeResId = resolvedThemeResId
        params = AlertParams(context)
        elevationHelper = PrismRoundRectDrawable(
            context = context,
            attrs = null,
            defStyleAttr = defaultStyleAttr,
            defStyleRes = defaultStyleRes
        )
        elevationHelper.initializeElevationOverlay(context)
        backgroundInsets = PrismDialog.calculateBackgroundInsets(
            context = context,
            defStyleAttr = defaultStyleAttr,
            defStyleRes = defaultStyleRes
        )
    }

    private fun resolveThemeStyle(
        context: Context,
        @StyleRes style: Int
    ): Int {
        // Values below 0x01000000 are not resource ids; fall back to the theme's dialog style
        val colorAlpha = (style ushr 24) and 0xFF
        // Negative ints have a nonzero top byte and are returned as given. If the theme lacks the
        // attribute, the fresh TypedValue's resourceId of 0 is returned.
        if (colorAlpha < 1) {
            val value = TypedValue()
            context.theme.resolveAttribute(R.attr.ZMPrismDialogStyle, value, true)
            return value.resourceId
        }
        return style
    }

    open fun setTitle(
        @StringRes titleId: Int
    ): PrismDialogBuilder {
        // Resolved to text immediately through the params' context, so a missing id fails here
        // rather than in create.
        params.setTitle(params.getContext().getText(titleId))
        return this
    }

    open fun setTitle(
        title: CharSequence
    ): PrismDialogBuilder {
        params.setTitle(title)
        return this
    }

    /**
     * Text and listener are stored together, and a null listener is passed through to the params
     * as well.
     */
    open fun setPositiveButtonRes(
        @StringRes textId: Int,
        listener: DialogListeners.ClickListener?
    ): PrismDialogBuilder {
        params.setPositiveButtonText(params.getContext().getText(textId))
        params.setPositiveButtonListener(listener)
        return this
    }

    open fun setPositiveButton(
        text: CharSequence,
        listener: DialogListeners.ClickListener?
    ): PrismDialogBuilder {
        params.setPositiveButtonText(text)
        params.setPositiveButtonListener(listener)
        return this
    }

    open fun setNegativeButtonRes(
        @StringRes textId: Int,
        listener: DialogListeners.ClickListener?
    ): PrismDialogBuilder {
        params.setNegativeButtonText(params.getContext().getText(textId))
        params.setNegativeButtonListener(listener)
        return this
    }

    open fun setNeutralButtonRes(
        @StringRes textId: Int,
        listener: DialogListeners.ClickListener?
    ): PrismDialogBuilder {
        params.setNeutralButtonText(params.getContext().getText(textId))
        params.setNeutralButtonListener(listener)
        return this
    }

    open fun setNeutralButton(
        text: CharSequence,
        listener: DialogListeners.ClickListener?
    ): PrismDialogBuilder {
        params.setNeutralButtonText(text)
        params.setNeutralButtonListener(listener)
        return this
    }

    open fun setCustomTitle(customTitleView: View): PrismDialogBuilder {
        params.setCustomTitleView(customTitleView)
        return this
    }

    open fun setMessageRes(
        @StringRes messageId: Int
    ): PrismDialogBuilder {
        params.setMessage(params.getContext().getText(messageId))
        return this
    }

    open fun setViewRes(
        @LayoutRes layoutResId: Int
    ): PrismDialogBuilder {
        // Clears any View set earlier so that the layout id alone describes the content. setView
        // below does the reverse by zeroing the id, so whichever call comes later wins.
        params.setView(null)
        params.setViewLayoutResId(layoutResId)
        return this
    }

    open fun setMessage(
        message: CharSequence
    ): PrismDialogBuilder {
        params.setMessage(message)
        return this
    }

    open fun setNegativeButton(
        text: CharSequence,
        listener: DialogListeners.ClickListener?
    ): PrismDialogBuilder {
        params.setNegativeButtonText(text)
        params.setNegativeButtonListener(listener)
        return this
    }

    open fun setView(view: View?): PrismDialogBuilder {
        params.setView(view)
        params.setViewLayoutResId(0)
        return this
    }

    open fun setCancelable(cancelable: Boolean): PrismDialogBuilder {
        params.setCancelable(cancelable)
        return this
    }

    /**
     * Each call creates and shows a new dialog from the current params.
     */
    fun show(): PrismDialog {
        val dialog = create()
        dialog.show()
        return dialog
    }

    open fun setOnCancelListener(onCancelListener: DialogListeners.CancelListener): PrismDialogBuilder {
        params.setOnCancelListener(onCancelListener)
        return this
    }

    open fun setOnDismissListener(onDismissListener: DialogListeners.DismissListener): PrismDialogBuilder {
        params.setOnDismissListener(onDismissListener)
        return this
    }

    open fun setOnKeyListener(onKeyListener: DialogListeners.KeyListener): PrismDialogBuilder {
        params.setOnKeyListener(onKeyListener)
        return this
    }

    /**
     * The item, adapter and single-choice setters all call params.setOnClickListener, so the last
     * of them decides which listener is used.
     */
    open fun setItemsRes(itemsId: Int, listener: DialogListeners.ClickListener?): PrismDialogBuilder {
        params.setItems(params.getContext().resources.getTextArray(itemsId))
        params.setOnClickListener(listener)
        return this
    }

    open fun setItems(items: Array<CharSequence?>, listener: DialogListeners.ClickListener?): PrismDialogBuilder {
        params.setItems(items)
        params.setOnClickListener(listener)
        return this
    }

    open fun setAdapter(adapter: ListAdapter, listener: DialogListeners.ClickListener?): PrismDialogBuilder {
        params.setAdapter(adapter)
        params.setOnClickListener(listener)
        return this
    }

    /**
     * Multi-choice lists report through the checkbox listener rather than setOnClickListener, and
     * checkedItems may be null.
     */
    open fun setMultiChoiceItemsRes(
        @ArrayRes itemsId: Int,
        checkedItems: BooleanArray?,
        listener: DialogListeners.CheckboxClickListener?
    ): PrismDialogBuilder {
        params.setItems(params.getContext().resources.getTextArray(itemsId))
        params.setOnCheckboxClickListener(listener)
        params.setCheckedItems(checkedItems)
        params.setIsMultiChoice(true)
        return this
    }

    open fun setMultiChoiceItems(
        items: Array<CharSequence?>,
        checkedItems: BooleanArray?,
        listener: DialogListeners.CheckboxClickListener?
    ): PrismDialogBuilder {
        params.setItems(items)
        params.setOnCheckboxClickListener(listener)
        params.setCheckedItems(checkedItems)
        params.setIsMultiChoice(true)
        return this
    }

    /**
     * Unlike multi-choice, this takes one checked index and reports through the ordinary click
     * listener.
     */
    open fun setSingleChoiceItemsRes(
        @ArrayRes itemsId: Int,
        checkedItem: Int,
        listener: DialogListeners.ClickListener?
    ): PrismDialogBuilder {
        params.setItems(params.getContext().resources.getTextArray(itemsId))
        params.setOnClickListener(listener)
        params.setCheckedItem(checkedItem)
        params.setIsSingleChoice(true)
        return this
    }

    open fun setSingleChoiceItems(
        items: Array<CharSequence?>,
        checkedItem: Int,
        listener: DialogListeners.ClickListener?
    ): PrismDialogBuilder {
        params.setItems(items)
        params.setOnClickListener(listener)
        params.setCheckedItem(checkedItem)
        params.setIsSingleChoice(true)
        return this
    }

    open fun setSingleChoiceAdapter(
        adapter: ListAdapter,
        checkedItem: Int,
        listener: DialogListeners.ClickListener?
    ): PrismDialogBuilder {
        params.setAdapter(adapter)
        params.setOnClickListener(listener)
        params.setCheckedItem(checkedItem)
        params.setIsSingleChoice(true)
        return this
    }

    open fun setOnItemSelectedListener(listener: AdapterView.OnItemSelectedListener): PrismDialogBuilder {
        params.setOnItemSelectedListener(listener)
        return this
    }

    /**
     * The dialog gets the wrapped context and the resolved themeResId. Its controller is filled by
     * applyTo before any listener or window setup.
     */
    open fun create(): PrismDialog {
        val dialog: PrismDialog = PrismDialog(
            ActivityResolver.wrap(
                params.getContext(),
                null,
                0,
                themeResId
            ),
            themeResId
        )
        params.applyTo(dialog.controller)

        dialog.setCancelable(params.isCancelable())
        // Cancelling on an outside touch is enabled only for cancelable dialogs; otherwise that
        // setting is left at the dialog's default.
        if (params.isCancelable()) {
            dialog.setCanceledOnTouchOutside(true)
        }
        // These run even when the params hold null, which clears the listener through
        // PrismDialog's null branch. The key listener is set only when one is present.
        dialog.setOnCancelListener(params.getOnCancelListener())
        dialog.setOnDismissListener(params.getOnDismissListener())
        if (params.getOnKeyListener() != null) {
            dialog.setOnKeyListener(params.getOnKeyListener())
        }

        // Without a window, the dialog is returned with no custom background or touch listener.
        val window: Window = dialog.window ?: return dialog

        val decorView = window.decorView
        // Copies the decor view's elevation into the drawable before it becomes the window
        // background.
        elevationHelper.setElevation(ViewCompat.getElevation(decorView))

        // The shared drawable is wrapped with the insets computed in init.
        window.setBackgroundDrawable(
            BackgroundDrawableFactory.createInsetDrawable(
                drawable = elevationHelper,
                insets = backgroundInsets
            )
        )
        // Receives the same dialog and the same Rect that set the background insets.
        decorView.setOnTouchListener(OutsideTouchListener(dialog, backgroundInsets))
        return dialog
    }
}
