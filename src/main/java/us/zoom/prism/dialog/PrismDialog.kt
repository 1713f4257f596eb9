/*
 * A dialog that keeps its content in a ZMPrismDialogController. The constructor builds the
 * controller from the dialog's context and window, and the setters for message, view and buttons
 * forward to it. onCreate asks the controller to install its content after the base dialog is
 * created. Cancel, dismiss and key callbacks are adapted so that they receive this dialog. The
 * companion computes the window background's insets from styled attributes and maps start and end
 * to physical left and right.
 */
package us.zoom.prism.dialog

import android.content.Context
import android.content.DialogInterface
import android.content.res.TypedArray
import android.graphics.Rect
import android.os.Bundle
import android.os.Message
import android.view.KeyEvent
import android.view.View
import android.widget.Button
import android.widget.ListView
import androidx.annotation.StyleRes
import androidx.appcompat.app.AppCompatDialog
import androidx.core.view.ViewCompat
import us.zoom.prism.R
import us.zoom.proguard.DensityUtils

class PrismDialog : AppCompatDialog, DialogInterface {
    companion object {
        /**
         * Reads the four inset dimensions with a null attribute set, so the values come only from
         * defStyleAttr in the theme and then from defStyleRes. The defaults are 24dp on the sides
         * and 80dp at top and bottom, converted to pixels. Example: in a right-to-left layout, a
         * start styled as 16dp with the end left at its default gives left = 24dp and right =
         * 16dp, both in pixels.
         */
        fun calculateBackgroundInsets(
            context: Context,
            defStyleAttr: Int,
            @StyleRes defStyleRes: Int
        ): Rect {
            val typedArray: TypedArray = context.obtainStyledAttributes(
                null, R.styleable.ZMPrismDialog, defStyleAttr, defStyleRes
            )
            val insetStartDefault = DensityUtils.dpToPx(context, 24.0f)
            var insetStart: Int =
                typedArray.getDimensionPixelSize(
                    R.styleable.ZMPrismDialog_prismBackgroundInsetStart, insetStartDefault
                )
            val insetTop: Int =
                typedArray.getDimensionPixelSize(
                    R.styleable.ZMPrismDialog_prismBackgroundInsetTop,
                    DensityUtils.dpToPx(context, 80.0f)
                )
            val insetEndDefault = DensityUtils.dpToPx(context, 24.0f)
            var insetEnd: Int =
                typedArray.getDimensionPixelSize(
                    R.styleable.ZMPrismDialog_prismBackgroundInsetEnd, insetEndDefault
                )
            val insetBottom: Int =
                typedArray.getDimensionPixelSize(
                    R.styleable.ZMPrismDialog_prismBackgroundInsetBottom,
                    DensityUtils.dpToPx(context, 80.0f)
                )
            // Safe to recycle here because every value has already been copied into a local.
            typedArray.recycle()

            // Start and end swap sides in right-to-left layouts
            if (context.resources.configuration.layoutDirection == ViewCompat.LAYOUT_DIRECTION_RTL) {
                val rtlInset: Int = insetStart
                insetStart = insetEnd
                insetEnd = rtlInset
            }
            return Rect(
                insetStart, insetTop, insetEnd, insetBottom
            )
        }
    }

    /**
     * Assigned once in the constructor, so it exists before onCreate and before any setter is
     * called.
     */
    val controller: ZMPrismDialogController

    constructor(
        context: Context,
        @StyleRes themeResId: Int = 0
    ) : super(context, themeResId) {
        // Uses getContext(), which is the dialog's themed context, and the window; the non-null
        // assertion requires the window to exist at construction.
        this.controller = ZMPrismDialogController(
            getContext(), this, window!!
        )
    }

    /**
     * Returns whatever list the controller holds, which may be null.
     */
    val listView: ListView?
        get() = controller.getListView()

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // Runs after super.onCreate so that the base dialog is set up before the controller
        // installs its content.
        controller.installContent()
    }

    /**
     * A null listener clears the platform listener. Otherwise the wrapper ignores its
     * DialogInterface argument and passes this dialog instead. The dismiss and key setters below
     * follow the same pattern.
     */
    fun setOnCancelListener(listener: DialogListeners.CancelListener?) {
        if (listener == null) {
            super.setOnCancelListener(null)
        } else {
            super.setOnCancelListener(DialogInterface.OnCancelListener { di: DialogInterface? ->
                listener.onCancel(this)
            })
        }
    }

    fun setOnDismissListener(listener: DialogListeners.DismissListener?) {
        if (listener == null) {
            super.setOnDismissListener(null)
        } else {
            super.setOnDismissListener(DialogInterface.OnDismissListener { di: DialogInterface? ->
                listener.onDismiss(this)
            })
        }
    }

    fun setOnKeyListener(listener: DialogListeners.KeyListener?) {
        if (listener == null) {
            super.setOnKeyListener(null)
        } else {
            super.setOnKeyListener(DialogInterface.OnKeyListener { di: DialogInterface?, keyCode: Int, event: KeyEvent ->
                listener.onKey(this, keyCode, event)
            })
        }
    }

    override fun setTitle(title: CharSequence?) {
        super.setTitle(title)
        controller.setTitle(title)
    }

    fun getButton(whichButton: Int): Button? {
        return controller.getButton(whichButton)
    }

    fun setView(view: View) {
        controller.setView(view)
    }

    fun setCustomTitle(customTitleView: View?) {
        controller.setCustomTitle(customTitleView)

    }

    fun setMessage(message: CharSequence?) {
        controller.setMessage(message)
    }

    /**
     * Passes a Message and no listener, while setButton below passes a listener and no Message, so
     * each call supplies exactly one of the two.
     */
    fun setButtonWithMessage(
        whichButton: Int,
        text: CharSequence?,
        msg: Message?
    ) {
        controller.setButton(whichButton, text, null, msg)
    }

    fun setButton(
        whichButton: Int,
        text: CharSequence?,
        listener: DialogListeners.ClickListener?
    ) {
        controller.setButton(whichButton, text, listener, null)
    }
}
