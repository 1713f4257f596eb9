/*
 * Adapts the generated SavedHeaderE2eBinding to SavedHeaderCommonBinding by copying each view
 * reference into a property once, when the object is constructed.
 */
package com.belvarex.search.saved.bindings

import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView

import com.belvarex.food.databinding.SavedHeaderE2eBinding

class SavedHeaderE2EBindingImpl(binding: SavedHeaderE2eBinding) : SavedHeaderCommonBinding {

    override val root: LinearLayout = binding.root
    /**
     * This is narrowed to a non-null type because this layout supplies barcodeScanner. Code using
     * the common interface still sees it as nullable.
     */
    override val barcode: ImageButton = binding.barcodeScanner
    override val trackingSearch: SearchView = binding.trackingSearch
    override val trackingSearchCard: CardView = binding.trackingSearchCard
    override val toolbarTitle: TextView = binding.toolbarTitle
    override val veggiesToolbar: Toolbar = binding.veggiesToolbar
}
