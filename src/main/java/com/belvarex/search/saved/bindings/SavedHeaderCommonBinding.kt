/*
 * Gives callers the saved-foods header views through one shared contract, so the code using them
 * does not depend on which generated binding supplies them.
 */
package com.belvarex.search.saved.bindings

import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView

interface SavedHeaderCommonBinding {
    val root: LinearLayout
    /**
     * This is nullable, so implementations may leave the barcode button out and callers must
     * handle null.
     */
    val barcode: ImageButton?
    val trackingSearch: SearchView
    val trackingSearchCard: CardView
    val toolbarTitle: TextView
    val veggiesToolbar: Toolbar
}
