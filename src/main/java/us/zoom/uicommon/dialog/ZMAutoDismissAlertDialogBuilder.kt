/*
 * Builds a PrismDialog whose lifetime is tied to the ZMActivity passed in. create() registers the
 * builder as an observer on that activity's lifecycle and keeps the dialog it builds. When the
 * lifecycle reports ON_DESTROY, onStateChanged dismisses that dialog if it is showing and then
 * unregisters itself. Each setter override only forwards to PrismDialogBuilder and narrows the
 * return type, so chained calls keep this builder's type.
 */
package us.zoom.uicommon.dialog

import android.view.View
import android.widget.AdapterView
import android.widget.ListAdapter
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import java.lang.ref.WeakReference
import us.zoom.prism.dialog.DialogListeners
import us.zoom.prism.dialog.PrismDialog
import us.zoom.prism.dialog.PrismDialogBuilder
import us.zoom.uicommon.activity.ZMActivity

/**
 * Dialog builder that dismisses the created dialog when the owning activity is destroyed.
 */
open class ZMAutoDismissAlertDialogBuilder(activity: ZMActivity) : PrismDialogBuilder(activity), LifecycleEventObserver {

    /**
     * The weak reference does not keep the activity alive. Once the activity has been collected,
     * create() registers no observer and ON_DESTROY skips the removal step.
     */
    private val activityRef = WeakReference<ZMActivity>(activity)
    /**
     * Holds only the dialog from the latest create() call. A second create() overwrites it, so an
     * earlier dialog is no longer dismissed by this builder.
     */
    private var dialog: PrismDialog? = null

    /**
     * The observer is added before the parent builds the dialog. If super.create() throws, the
     * observer stays registered with a null dialog, and ON_DESTROY then only unregisters it.
     */
    override fun create(): PrismDialog {
        activityRef.get()?.lifecycle?.addObserver(this)
        // also stores the new dialog for onStateChanged and returns that same instance to the
        // caller.
        return super.create().also { dialog = it }
    }

    /**
     * The lifecycle calls this for every event. All events other than ON_DESTROY fall through to
     * the empty branch.
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_DESTROY -> {
                dialog?.apply {
                    // A dialog that was created but never shown, or that is already dismissed, is
                    // left untouched.
                    if (isShowing) {
                        dismiss()
                    }
                }
                // Inside run the receiver is the activity, so the builder has to be named as
                // this@ZMAutoDismissAlertDialogBuilder. A bare this would try to remove the
                // activity itself as an observer.
                activityRef.get()?.run {
                    lifecycle?.removeObserver(this@ZMAutoDismissAlertDialogBuilder)
                }
            }
            else -> {}
        }
    }

    /**
     * The cast works only because the parent setter returns this builder instance. If it returned
     * any other object, the cast would throw ClassCastException.
     */
    public override fun setTitle(titleId: Int): ZMAutoDismissAlertDialogBuilder {
        return super.setTitle(titleId) as ZMAutoDismissAlertDialogBuilder
    }

    public override fun setTitle(title: CharSequence): ZMAutoDismissAlertDialogBuilder {
        return super.setTitle(title) as ZMAutoDismissAlertDialogBuilder
    }

    /**
     * The Res variants take a resource id rather than text. A null listener is passed through to
     * the parent unchanged.
     */
    public override fun setPositiveButtonRes(positiveTextId: Int, listener: DialogListeners.ClickListener?): ZMAutoDismissAlertDialogBuilder {
        return super.setPositiveButtonRes(positiveTextId, listener) as ZMAutoDismissAlertDialogBuilder
    }

    public override fun setPositiveButton(positiveText: CharSequence, listener: DialogListeners.ClickListener?): ZMAutoDismissAlertDialogBuilder {
        return super.setPositiveButton(positiveText, listener) as ZMAutoDismissAlertDialogBuilder
    }

    public override fun setNegativeButtonRes(negativeTextId: Int, listener: DialogListeners.ClickListener?): ZMAutoDismissAlertDialogBuilder {
        return super.setNegativeButtonRes(negativeTextId, listener) as ZMAutoDismissAlertDialogBuilder
    }

    public override fun setNegativeButton(negativeText: CharSequence, listener: DialogListeners.ClickListener?): ZMAutoDismissAlertDialogBuilder {
        return super.setNegativeButton(negativeText, listener) as ZMAutoDismissAlertDialogBuilder
    }

    public override fun setNeutralButtonRes(neutralTextId: Int, listener: DialogListeners.ClickListener?): ZMAutoDismissAlertDialogBuilder {
        return super.setNeutralButtonRes(neutralTextId, listener) as ZMAutoDismissAlertDialogBuilder
    }

    public override fun setNeutralButton(neutralText: CharSequence, listener: DialogListeners.ClickListener?): ZMAutoDismissAlertDialogBuilder {
        return super.setNeutralButton(neutralText, listener) as ZMAutoDismissAlertDialogBuilder
    }

    public override fun setMessageRes(messageId: Int): ZMAutoDismissAlertDialogBuilder {
        return super.setMessageRes(messageId) as ZMAutoDismissAlertDialogBuilder
    }

    public override fun setViewRes(layoutRes: Int): ZMAutoDismissAlertDialogBuilder {
        return super.setViewRes(layoutRes) as ZMAutoDismissAlertDialogBuilder
    }

    public override fun setCustomTitle(customTitleView: View): ZMAutoDismissAlertDialogBuilder {
        return super.setCustomTitle(customTitleView) as ZMAutoDismissAlertDialogBuilder
    }

    public override fun setMessage(message: CharSequence): ZMAutoDismissAlertDialogBuilder {
        return super.setMessage(message) as ZMAutoDismissAlertDialogBuilder
    }

    /**
     * Unlike setViewRes, this accepts a null view and forwards it as is.
     */
    override fun setView(v: View?): ZMAutoDismissAlertDialogBuilder {
        return super.setView(v) as ZMAutoDismissAlertDialogBuilder
    }

    override fun setCancelable(cancelable: Boolean): ZMAutoDismissAlertDialogBuilder {
        return super.setCancelable(cancelable) as ZMAutoDismissAlertDialogBuilder
    }

    override fun setOnCancelListener(onCancelListener: DialogListeners.CancelListener): ZMAutoDismissAlertDialogBuilder {
        return super.setOnCancelListener(onCancelListener) as ZMAutoDismissAlertDialogBuilder
    }

    override fun setOnDismissListener(onDismissListener: DialogListeners.DismissListener): ZMAutoDismissAlertDialogBuilder {
        return super.setOnDismissListener(onDismissListener) as ZMAutoDismissAlertDialogBuilder
    }

    override fun setOnKeyListener(onKeyListener: DialogListeners.KeyListener): ZMAutoDismissAlertDialogBuilder {
        return super.setOnKeyListener(onKeyListener) as ZMAutoDismissAlertDialogBuilder
    }

    /**
     * Items may contain null entries. The array reaches the parent unchanged.
     */
    override fun setItems(items: Array<CharSequence?>, listener: DialogListeners.ClickListener?): ZMAutoDismissAlertDialogBuilder {
        return super.setItems(items, listener) as ZMAutoDismissAlertDialogBuilder
    }

    override fun setAdapter(adapter: ListAdapter, listener: DialogListeners.ClickListener?): ZMAutoDismissAlertDialogBuilder {
        return super.setAdapter(adapter, listener) as ZMAutoDismissAlertDialogBuilder
    }

    override fun setItemsRes(itemIds: Int, listener: DialogListeners.ClickListener?): ZMAutoDismissAlertDialogBuilder {
        return super.setItemsRes(itemIds, listener) as ZMAutoDismissAlertDialogBuilder
    }

    /**
     * checkedItems may be null and is forwarded as given. What its length must match is decided by
     * the parent.
     */
    override fun setMultiChoiceItemsRes(
        itemIds: Int,
        checkedItems: BooleanArray?,
        listener: DialogListeners.CheckboxClickListener?
    ): ZMAutoDismissAlertDialogBuilder {
        return super.setMultiChoiceItemsRes(itemIds, checkedItems, listener) as ZMAutoDismissAlertDialogBuilder
    }

    override fun setMultiChoiceItems(
        items: Array<CharSequence?>,
        checkedItems: BooleanArray?,
        listener: DialogListeners.CheckboxClickListener?
    ): ZMAutoDismissAlertDialogBuilder {
        return super.setMultiChoiceItems(items, checkedItems, listener) as ZMAutoDismissAlertDialogBuilder
    }

    /**
     * checkedItem is an index into the items named by itemIds and is forwarded without any range
     * check here.
     */
    override fun setSingleChoiceItemsRes(
        itemIds: Int,
        checkedItem: Int,
        listener: DialogListeners.ClickListener?
    ): ZMAutoDismissAlertDialogBuilder {
        return super.setSingleChoiceItemsRes(itemIds, checkedItem, listener) as ZMAutoDismissAlertDialogBuilder
    }

    override fun setSingleChoiceItems(
        items: Array<CharSequence?>,
        checkedItem: Int,
        listener: DialogListeners.ClickListener?
    ): ZMAutoDismissAlertDialogBuilder {
        return super.setSingleChoiceItems(items, checkedItem, listener) as ZMAutoDismissAlertDialogBuilder
    }

    /**
     * Same forwarding as setSingleChoiceItems, but the adapter supplies the rows instead of an
     * array or resource.
     */
    override fun setSingleChoiceAdapter(
        adapter: ListAdapter,
        checkedItem: Int,
        listener: DialogListeners.ClickListener?
    ): ZMAutoDismissAlertDialogBuilder {
        return super.setSingleChoiceAdapter(adapter, checkedItem, listener) as ZMAutoDismissAlertDialogBuilder
    }

    /**
     * As with every setter here, this adds no lifecycle behaviour. Only create() and
     * onStateChanged do that.
     */
    override fun setOnItemSelectedListener(listener: AdapterView.OnItemSelectedListener): ZMAutoDismissAlertDialogBuilder {
        return super.setOnItemSelectedListener(listener) as ZMAutoDismissAlertDialogBuilder
    }
}
