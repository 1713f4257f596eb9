/*
 * Wraps an AlertDialog that lists every Region by display name as single-choice items. Tapping an
 * item only updates the held index, OK passes the matching Region to onRegionSet, and Cancel runs
 * onCancel.
 */
package com.belvarex.foundation.auth.login.ui.commonheader

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import com.belvarex.foundation.R
import com.belvarex.networking.Region
import com.belvarex.networking.displayName

class RegionDialog(
    context: Context,
    region: Region,
    onCancel: DialogInterface.OnClickListener = DialogInterface.OnClickListener { _, _ -> /* empty */ },
    onRegionSet: (Region) -> Unit
) : Dialog(context) {

    // Starts at the given region's ordinal, which is its list position because the items are built
    // from Region.entries in order.
    private var regionOptionCheckedItem: Int = region.ordinal
    private val dialog: AlertDialog

    init {
        val regionItems = Region.entries.map { it.displayName }.toTypedArray()
        dialog = AlertDialog.Builder(context).apply {
            setSingleChoiceItems(regionItems, regionOptionCheckedItem) { _, which ->
                regionOptionCheckedItem = which
            }
            setPositiveButton(R.string.ok) { _, _ -> onRegionSet(Region.entries[regionOptionCheckedItem]) }
            setNegativeButton(android.R.string.cancel, onCancel)
        }.create()
    }

    // Forwards to the inner AlertDialog instead of showing this Dialog's own window.
    override fun show() {
        dialog.show()
    }

    override fun dismiss() {
        dialog.dismiss()
    }
}
