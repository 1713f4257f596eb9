/*
 * Holds what a dialog should show and, in installContent, builds one vertical LinearLayout from
 * it. The children go in order: title, scrolling message, custom content, list and button bar.
 * AlertParams is the builder's side: applyTo copies its fields into a controller and, for items or
 * an adapter, creates the ListView. installContent must run afterwards to produce views. After
 * that, setTitle and setMessage update their views in place. The other setters only take effect at
 * the next installContent.
 */
package us.zoom.prism.dialog

import android.content.Context
import android.content.DialogInterface
import android.os.Message
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ListAdapter
import android.widget.ListView
import android.widget.ScrollView
import android.widget.TextView
import us.zoom.prism.text.ZMPrismText
import us.zoom.prism.text.ZMPrismTextView
import us.zoom.proguard.DensityUtils

/**
 * The content of a [PrismDialog], as an alert dialog lays it out: the title (or a custom title),
 * the message, a custom view, a list of items and the neutral, negative and positive buttons.
 * A button tells its listener (or sends its message) and closes the dialog.
 */
class ZMPrismDialogController(
    private val context: Context,
    private val dialog: PrismDialog,
    private val window: Window
) {
    /**
     * Kept until installContent makes the button; on click, the listener takes precedence over the
     * message.
     */
    private class ButtonSpec(val text: CharSequence?, val listener: DialogListeners.ClickListener?, val message: Message?)

    private var title: CharSequence? = null
    private var customTitle: View? = null
    private var message: CharSequence? = null
    private var view: View? = null
    /**
     * 0 means no layout; setView and setViewLayoutResId each clear the other, so at most one
     * content source is set.
     */
    private var viewLayoutResId = 0
    private var listView: ListView? = null
    /**
     * Keyed by DialogInterface button id; installContent reads it in a fixed order, so insertion
     * order does not affect the layout.
     */
    private val buttonSpecs = LinkedHashMap<Int, ButtonSpec>()
    /**
     * Filled only by installContent, so getButton returns null before then and for any button
     * given no text.
     */
    private val buttons = HashMap<Int, Button>()
    /**
     * Set only when installContent builds the default title view; with a custom title it stays
     * null, and setTitle only stores the text.
     */
    private var titleView: TextView? = null
    private var messageView: TextView? = null

    fun getListView(): ListView? = listView

    fun setListView(listView: ListView?) {
        this.listView = listView
    }

    fun getButton(whichButton: Int): Button? = buttons[whichButton]

    /**
     * An empty or null title hides the title view, so setTitle("") leaves no blank gap where the
     * title would be.
     */
    fun setTitle(title: CharSequence?) {
        this.title = title
        titleView?.let {
            it.text = title
            it.visibility = if (title.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
    }

    fun setCustomTitle(customTitleView: View?) {
        customTitle = customTitleView
    }

    fun setMessage(message: CharSequence?) {
        this.message = message
        messageView?.let {
            it.text = message
            it.visibility = if (message.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
    }

    fun setView(view: View?) {
        this.view = view
        viewLayoutResId = 0
    }

    fun setViewLayoutResId(layoutResId: Int) {
        view = null
        viewLayoutResId = layoutResId
    }

    /** A button with [text]; a null text removes it. */
    fun setButton(whichButton: Int, text: CharSequence?, listener: DialogListeners.ClickListener?, msg: Message?) {
        if (text == null) {
            buttonSpecs.remove(whichButton)
        } else {
            buttonSpecs[whichButton] = ButtonSpec(text, listener, msg)
        }
    }

    /** Builds the dialog's views and makes them its content. */
    fun installContent() {
        val padding = DensityUtils.dpToPx(context, 24f)
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(0, DensityUtils.dpToPx(context, 20f), 0, DensityUtils.dpToPx(context, 8f))
        }
        val head = customTitle ?: ZMPrismTextView(context).apply {
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
            setFontWeight(ZMPrismText.FONT_WEIGHT_SEMI_BOLD)
            setPadding(padding, 0, padding, DensityUtils.dpToPx(context, 12f))
            titleView = this
        }
        (head.parent as? ViewGroup)?.removeView(head)
        root.addView(head, matchWidth())
        // Now that titleView exists, this applies the stored title and its visibility.
        setTitle(title)

        val scroll = ScrollView(context)
        scroll.addView(ZMPrismTextView(context).apply {
            setPadding(padding, 0, padding, DensityUtils.dpToPx(context, 12f))
            messageView = this
        })
        root.addView(scroll, matchWidth())
        setMessage(message)

        // A set view wins over a layout id; the layout is inflated against root for its layout
        // params but not attached (false).
        val content = view ?: if (viewLayoutResId != 0) {
            LayoutInflater.from(context).inflate(viewLayoutResId, root, false)
        } else null
        if (content != null) {
            (content.parent as? ViewGroup)?.removeView(content)
            // The content is wrapped in a width-spanning FrameLayout, not added to root directly.
            root.addView(FrameLayout(context).apply { addView(content) }, matchWidth())
        }
        listView?.let {
            (it.parent as? ViewGroup)?.removeView(it)
            // Height 0 with weight 1 gives the list the height left over by its siblings.
            root.addView(it, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        }

        val bar = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.END or Gravity.CENTER_VERTICAL
            setPadding(DensityUtils.dpToPx(context, 12f), 0, DensityUtils.dpToPx(context, 12f), 0)
        }
        // Cleared so that a second installContent does not keep Button objects from the previous
        // build.
        buttons.clear()
        // The bar has END gravity, so this order puts neutral first and positive at the trailing
        // edge, as in neutral, negative, positive.
        for (which in intArrayOf(DialogInterface.BUTTON_NEUTRAL, DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_POSITIVE)) {
            val spec = buttonSpecs[which] ?: continue
            val button = Button(context, null, android.R.attr.borderlessButtonStyle).apply {
                text = spec.text
                setOnClickListener {
                    if (spec.listener != null) {
                        spec.listener.onClick(dialog, which)
                    } else if (spec.message != null) {
                        // Message.obtain copies the stored message, so it can be sent again on
                        // later clicks.
                        Message.obtain(spec.message).sendToTarget()
                    }
                    // The dialog closes after the callback, and also when neither a listener nor a
                    // message was given.
                    dialog.dismiss()
                }
            }
            buttons[which] = button
            bar.addView(button)
        }
        // The bar is added only when at least one button has text.
        if (buttons.isNotEmpty()) {
            root.addView(bar, matchWidth())
        }
        dialog.setContentView(root)
        // The window spans the full width and takes only the height its content needs.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    /**
     * Returns a new instance on each call, so no two children share a params object.
     */
    private fun matchWidth() =
        LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

    /**
     * What a [PrismDialogBuilder] collects; [applyTo] hands it to a dialog's controller. Items
     * are listed with their check boxes (multiple choice), their radio buttons (single choice) or
     * plain, when a plain item is chosen the dialog closes; an adapter wins over items except for
     * multiple choice.
     */
    class AlertParams(private val context: Context) {
        private var title: CharSequence? = null
        private var customTitleView: View? = null
        private var message: CharSequence? = null
        private var view: View? = null
        private var viewLayoutResId = 0
        private var positiveText: CharSequence? = null
        private var positiveListener: DialogListeners.ClickListener? = null
        private var negativeText: CharSequence? = null
        private var negativeListener: DialogListeners.ClickListener? = null
        private var neutralText: CharSequence? = null
        private var neutralListener: DialogListeners.ClickListener? = null
        // applyTo reads neither cancelable nor the cancel, dismiss and key listeners; they are
        // reachable only through their getters.
        private var cancelable = true
        private var onCancelListener: DialogListeners.CancelListener? = null
        private var onDismissListener: DialogListeners.DismissListener? = null
        private var onKeyListener: DialogListeners.KeyListener? = null
        private var items: Array<CharSequence?>? = null
        private var adapter: ListAdapter? = null
        private var onClickListener: DialogListeners.ClickListener? = null
        private var onCheckboxClickListener: DialogListeners.CheckboxClickListener? = null
        private var checkedItems: BooleanArray? = null
        // -1 means nothing is checked; createListView applies it only when it falls within the
        // list's rows.
        private var checkedItem = -1
        private var isMultiChoice = false
        private var isSingleChoice = false
        private var onItemSelectedListener: AdapterView.OnItemSelectedListener? = null

        fun getContext(): Context = context
        fun setTitle(title: CharSequence?) { this.title = title }
        fun setCustomTitleView(view: View?) { customTitleView = view }
        fun setMessage(message: CharSequence?) { this.message = message }
        fun setView(view: View?) { this.view = view }
        fun setViewLayoutResId(layoutResId: Int) { viewLayoutResId = layoutResId }
        fun setPositiveButtonText(text: CharSequence?) { positiveText = text }
        fun setPositiveButtonListener(listener: DialogListeners.ClickListener?) { positiveListener = listener }
        fun setNegativeButtonText(text: CharSequence?) { negativeText = text }
        fun setNegativeButtonListener(listener: DialogListeners.ClickListener?) { negativeListener = listener }
        fun setNeutralButtonText(text: CharSequence?) { neutralText = text }
        fun setNeutralButtonListener(listener: DialogListeners.ClickListener?) { neutralListener = listener }
        fun setCancelable(cancelable: Boolean) { this.cancelable = cancelable }
        fun isCancelable(): Boolean = cancelable
        fun setOnCancelListener(listener: DialogListeners.CancelListener?) { onCancelListener = listener }
        fun getOnCancelListener(): DialogListeners.CancelListener? = onCancelListener
        fun setOnDismissListener(listener: DialogListeners.DismissListener?) { onDismissListener = listener }
        fun getOnDismissListener(): DialogListeners.DismissListener? = onDismissListener
        fun setOnKeyListener(listener: DialogListeners.KeyListener?) { onKeyListener = listener }
        fun getOnKeyListener(): DialogListeners.KeyListener? = onKeyListener
        fun setItems(items: Array<CharSequence?>?) { this.items = items }
        fun setAdapter(adapter: ListAdapter?) { this.adapter = adapter }
        fun setOnClickListener(listener: DialogListeners.ClickListener?) { onClickListener = listener }
        fun setOnCheckboxClickListener(listener: DialogListeners.CheckboxClickListener?) { onCheckboxClickListener = listener }
        fun setCheckedItems(checkedItems: BooleanArray?) { this.checkedItems = checkedItems }
        fun setCheckedItem(checkedItem: Int) { this.checkedItem = checkedItem }
        fun setIsMultiChoice(multiChoice: Boolean) { isMultiChoice = multiChoice }
        fun setIsSingleChoice(singleChoice: Boolean) { isSingleChoice = singleChoice }
        fun setOnItemSelectedListener(listener: AdapterView.OnItemSelectedListener?) { onItemSelectedListener = listener }

        fun applyTo(controller: ZMPrismDialogController) {
            // A custom title replaces the text title, which is then never passed to the
            // controller.
            if (customTitleView != null) controller.setCustomTitle(customTitleView) else controller.setTitle(title)
            controller.setMessage(message)
            // A null text removes that button; no Message is given, so a click reaches only the
            // listener.
            controller.setButton(DialogInterface.BUTTON_POSITIVE, positiveText, positiveListener, null)
            controller.setButton(DialogInterface.BUTTON_NEGATIVE, negativeText, negativeListener, null)
            controller.setButton(DialogInterface.BUTTON_NEUTRAL, neutralText, neutralListener, null)
            // A view takes precedence over a layout id, and a 0 id leaves the controller's content
            // as it was.
            if (view != null) controller.setView(view) else if (viewLayoutResId != 0) controller.setViewLayoutResId(viewLayoutResId)
            // The list is created only when items or an adapter were given.
            if (items != null || adapter != null) controller.setListView(createListView(controller))
        }

        private fun createListView(controller: ZMPrismDialogController): ListView {
            val listView = ListView(context)
            val layout = when {
                isMultiChoice -> android.R.layout.simple_list_item_multiple_choice
                isSingleChoice -> android.R.layout.simple_list_item_single_choice
                else -> android.R.layout.simple_list_item_1
            }
            // An adapter is used for single choice and plain lists.
            val listAdapter: ListAdapter = if (!isMultiChoice && adapter != null) {
                adapter!!
            } else {
                // Null entries become empty strings, and a null items array gives an empty list;
                // e.g. ["A", null] shows "A" and an empty row.
                ArrayAdapter(context, layout, android.R.id.text1, (items ?: emptyArray()).map { it ?: "" })
            }
            listView.adapter = listAdapter
            when {
                isMultiChoice -> {
                    listView.choiceMode = ListView.CHOICE_MODE_MULTIPLE
                    // The list reflects the caller's checkedItems array at build time.
                    checkedItems?.forEachIndexed { index, checked -> listView.setItemChecked(index, checked) }
                }
                isSingleChoice -> {
                    listView.choiceMode = ListView.CHOICE_MODE_SINGLE
                    // An index outside the rows is ignored; e.g. checkedItem 5 with 3 rows checks
                    // nothing.
                    if (checkedItem in 0 until listAdapter.count) listView.setItemChecked(checkedItem, true)
                }
            }
            listView.setOnItemClickListener { _, _, position, _ ->
                if (isMultiChoice) {
                    val checked = listView.isItemChecked(position)
                    // The caller's array is updated in place after each click; positions past its
                    // end are not recorded.
                    checkedItems?.let { if (position < it.size) it[position] = checked }
                    onCheckboxClickListener?.onCheckboxClick(controller.dialog, position, checked)
                } else {
                    onClickListener?.onClick(controller.dialog, position)
                    // Single choice keeps the dialog open, so the choice can change until a button
                    // closes it; a plain item closes it.
                    if (!isSingleChoice) controller.dialog.dismiss()
                }
            }
            // Set only when given, so the ListView's own selection listener is otherwise left
            // untouched.
            onItemSelectedListener?.let { listView.onItemSelectedListener = it }
            return listView
        }
    }
}
