/*
 * Shows the scanner help as a bottom sheet whose dismiss button closes it, with rounded corners
 * set through the overridden theme.
 */
package com.belvarex.nutritionscanner.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.belvarex.nutritionscanner.presentation.databinding.DialogNutritionScannerHelpBinding

/**
 * The bottom sheet dialog which displays help content for the nutrition scanner.
 */
class NutritionScannerHelpDialogFragment : BottomSheetDialogFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without the container, so the dialog itself attaches the returned root.
        val binding = DialogNutritionScannerHelpBinding.inflate(inflater)

        binding.dismissButton.setOnClickListener { dismiss() }

        return binding.root
    }

    /**
     * Changing this style changes the sheet's look.
     */
    override fun getTheme(): Int {
        return R.style.RoundedCornersBottomSheetDialog
    }
}
