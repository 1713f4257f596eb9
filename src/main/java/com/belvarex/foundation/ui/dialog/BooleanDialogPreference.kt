/*
 * A dialog preference whose persistBoolean is made public, so a dialog fragment outside the class
 * can store the user's boolean answer.
 */
package com.belvarex.foundation.ui.dialog

import android.content.Context
import android.util.AttributeSet

import androidx.preference.DialogPreference

class BooleanDialogPreference(context: Context, attrs: AttributeSet?) :
    DialogPreference(context, attrs) {

    /** Override access to public.  */
    public override fun persistBoolean(value: Boolean): Boolean {
        return super.persistBoolean(value)
    }
}
