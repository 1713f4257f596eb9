/*
 * Base for picker dialogs that sets the title, a positive button routed to the subclass's onClick
 * and a listener-less cancel button, then calls setupViews while still inside the base
 * constructor, before any subclass property initializers run.
 */
package com.belvarex.food.common.dialog

import android.content.Context
import android.content.DialogInterface

import androidx.appcompat.app.AlertDialog

import com.belvarex.food.R

abstract class AbstractPickerDialog(context: Context, titleId: Int) :
        AlertDialog(context, R.style.WWDialogCustom),
        DialogInterface.OnClickListener {

    abstract fun setupViews(context: Context)

    init {
        setTitle(titleId)
        setIcon(0)
        setButton(BUTTON_POSITIVE, context.getText(R.string.set), this)
        setButton(BUTTON_NEGATIVE, context.getText(R.string.cancel), null as DialogInterface.OnClickListener?)
        setupViews(context)
    }
}
