/*
 * Extension setters let layout bindings pass a program plan to a PointsCoin and a content
 * description to a TextView.
 */
@file:JvmName("CardModelKt")

package com.belvarex.cards

import android.widget.TextView
import com.belvarex.foundation.auth.user.model.ProgramPlan
import com.belvarex.foundation.ui.view.PointsCoin

fun PointsCoin.setPointsCoinPointsProgram(program: ProgramPlan?) {
    programPlan = program
}

fun TextView.setContentDescriptionString(contentDescription: CharSequence?) {
    this.contentDescription = contentDescription
}
