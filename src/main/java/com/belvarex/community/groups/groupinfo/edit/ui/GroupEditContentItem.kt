/*
 * Shows one editable text field for the group's name or description and keeps content in step with
 * what the user types, so the activity can read the latest text when saving. Each bind fills the
 * recycled text view from content and attaches a fresh watcher that writes edits back.
 */
package com.belvarex.community.groups.groupinfo.edit.ui

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.TextView

import com.belvarex.community.R
import com.belvarex.community.databinding.GroupInfoEditContentItemBinding
import com.belvarex.foundation.ui.util.SimpleTextWatcher
import com.xwray.groupie.viewbinding.BindableItem

class GroupEditContentItem(var content: String, private var type: Type) : BindableItem<GroupInfoEditContentItemBinding>(), GroupEditItemType {

    /**
     * lineNumber caps the lines shown in bind; the activity passes 1 for Name and 4 for
     * Description.
     */
    sealed class Type(lineNumber: Int) {
        abstract val lineNumber: Int

        data class Name(override val lineNumber: Int) : Type(lineNumber)
        data class Description(override val lineNumber: Int) : Type(lineNumber)
    }

    override fun initializeViewBinding(view: View) = GroupInfoEditContentItemBinding.bind(view)

    override fun bind(viewBinding: GroupInfoEditContentItemBinding, position: Int) {
        with(viewBinding.content) {
            // The watcher of the item this view showed before is kept in its tag and removed
            // first, so neither this text nor later edits reach that item's content.
            (tag as? TextWatcher)?.let { removeTextChangedListener(it) }
            // Only Name is single-line, so Enter does not add a line break to the name.
            setSingleLine(type is Type.Name)
            setMaxLines(type.lineNumber)
            // The text is set before the new watcher is attached, so filling the view does not
            // fire afterTextChanged.
            setText(content, TextView.BufferType.EDITABLE)
            tag = object : SimpleTextWatcher() {
                override fun afterTextChanged(s: Editable) {
                    content = s.toString()
                }
            }.also { addTextChangedListener(it) }
        }
    }

    override fun getLayout(): Int = R.layout.group_info_edit_content_item

    override fun isHeader(): Boolean = false
}
