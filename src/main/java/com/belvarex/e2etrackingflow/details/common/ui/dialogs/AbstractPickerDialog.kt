/*
 * Base for the picker dialogs: its init sets the title, clears the icon, wires a positive "set"
 * button to this dialog's own onClick and adds a cancel button with no listener.
 */
package com.belvarex.e2etrackingflow.details.common.ui.dialogs

import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import com.belvarex.e2etrackingflow.R

abstract class AbstractPickerDialog
@JvmOverloads
constructor(
    context: Context,
    titleId: Int
) : AlertDialog(context, R.style.WWDialogCustom), DialogInterface.OnClickListener {

    init {
        setTitle(titleId)
        setIcon(0)


        // initialize the button
        setButton(
            BUTTON_POSITIVE,
            context.getText(R.string.set),
            this
        )

        setButton(
            BUTTON_NEGATIVE,
            context.getText(R.string.cancel),
            null as DialogInterface.OnClickListener?
        )

        // Runs last and inside the base constructor, so a subclass's own property initialisers
        // have not run yet when setupViews executes.
        setupViews(context)
    }

    abstract fun setupViews(context: Context)
}
