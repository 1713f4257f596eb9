/*
 * Lets a user pick one of an experiment's control and variation keys, with its current variation
 * preselected, and passes the chosen key to the listener on OK. An inner AlertDialog does the
 * work, and show and dismiss delegate to it.
 */
package com.belvarex.foundation.auth.abtesting.ui

import android.app.Dialog
import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.belvarex.foundation.R
import com.belvarex.foundation.auth.abtesting.common.ABTestingExperiment

class VariationDialog(
    context: Context,
    listener: OnVariationSelectedListener,
    currentExperiment: ABTestingExperiment
) : Dialog(context) {
    /**
     * Holds the control key first, then the variation keys; it must stay above currentVariation,
     * whose initializer reads it.
     */
    private val variationSet: Set<String> = createSetOfVariations(currentExperiment)
    /**
     * This is -1 when the key is null or absent, which leaves no row checked.
     */
    private var currentVariation: Int = getIndexFromKey(currentExperiment.currentVariation?.key)
    private val dialog: AlertDialog

    init {
        dialog = AlertDialog.Builder(context, R.style.WWDialog)
            .setSingleChoiceItems(variationSet.toTypedArray(), currentVariation) { _, i -> currentVariation = i }
            .setPositiveButton(R.string.ok) { _, _ -> if (currentVariation >= 0) listener.onOptionSet(getKeyFromIndex(currentVariation)) }
            .setNegativeButton(android.R.string.cancel, null)
            .create()
    }

    override fun show() = dialog.show()
    override fun dismiss() = dialog.dismiss()

    private fun createSetOfVariations(currentExperiment: ABTestingExperiment): Set<String> {
        // Insertion order makes set positions match dialog rows, and duplicate keys are dropped.
        val setOfVariationsIndexedBy1 = LinkedHashSet<String>()
        setOfVariationsIndexedBy1.add(currentExperiment.controlKey)
        currentExperiment.variationKeys.forEachIndexed { _, i ->
            setOfVariationsIndexedBy1.add(i)
        }
        return setOfVariationsIndexedBy1.toSet()
    }

    private fun getIndexFromKey(key:String?) = variationSet.indexOf(key)
    private fun getKeyFromIndex(index:Int) = variationSet.elementAt(index)
}
