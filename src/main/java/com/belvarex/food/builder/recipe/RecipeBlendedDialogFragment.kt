/*
 * Shows a one-button alert dialog about blended recipes, with a message built as HTML from a title
 * and a description string.
 */
package com.belvarex.food.builder.recipe

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.belvarex.food.R
import com.belvarex.food.common.util.HtmlUtil

class RecipeBlendedDialogFragment : DialogFragment() {

  override fun onStart() {
    super.onStart()
  }

  override fun onStop() {
    super.onStop()
  }

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    val builder = AlertDialog.Builder(requireActivity(), R.style.WWDialogCustom)
    // The title is wrapped in bold and separated from the description by two br tags, then
    // rendered by HtmlUtil.fromHtml below.
    val description = String.format("<b>%s</b><br/><br/>%s", context!!.getString(R.string.blended_info_title),
        context!!.getString(R.string.blended_info_description))

    builder.setMessage(HtmlUtil.fromHtml(description))
        .setPositiveButton(R.string.ok) { _, _ ->
            // Nothing to do here
        }

    return builder.create()
  }
}
