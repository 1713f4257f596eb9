/*
 * Describes one row of the action sheet: text, an optional color resource and an optional click
 * listener. initializeViewBinding stores the view's layout colors in its tag once, so a recycled
 * row bound without a color does not keep an earlier row's color.
 */
package com.belvarex.community.common.customcontrols.actiondialog

import android.content.res.ColorStateList
import android.view.View

import androidx.core.content.ContextCompat

import com.belvarex.community.R
import com.belvarex.community.databinding.ActionDialogItemBinding
import com.xwray.groupie.viewbinding.BindableItem

class ActionDialogItem(
        private val text: String,
        private val textColor: Int? = null,
        private val onClick: View.OnClickListener? = null
) : BindableItem<ActionDialogItemBinding>() {
    override fun getLayout() = R.layout.action_dialog_item

    override fun bind(viewBinding: ActionDialogItemBinding, position: Int) {
        with(viewBinding.action) {
            setText(text)
            // With a null textColor the layout's own color, saved when the view was created, is restored.
            textColor?.run {
                setTextColor(ContextCompat.getColor(context, this))
            } ?: (tag as? ColorStateList)?.let { setTextColor(it) }
            // Passing null removes any listener left by an earlier bind of a recycled view.
            setOnClickListener(onClick)
        }
    }

    override fun initializeViewBinding(view: View): ActionDialogItemBinding =
            ActionDialogItemBinding.bind(view).also { it.action.tag = it.action.textColors }
}
