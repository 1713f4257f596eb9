/*
 * Hosts the nutrition scanner screen under a toolbar, inflating its layout through view binding
 * and routing context creation and view inflation through `$InternalALPlugin` before the
 * framework's own handling.
 */
package com.belvarex.nutritionscanner.presentation

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.View
import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.foundation.ui.activity.ToolbarActivity
import com.belvarex.nutritionscanner.presentation.databinding.ActivityNutritionScannerBinding
import com.belvarex.nutritionscanner.presentation.di.NutritionScannerSingleton

class NutritionScannerActivity : ToolbarActivity() {

    private lateinit var binding: ActivityNutritionScannerBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityNutritionScannerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        `$InternalALPlugin`.setActivityTitle(this, R.string.nutrition_scanner_title)
        // Injected members are only populated from here on, after layout and title setup.
        NutritionScannerSingleton.getComponent(this).inject(this)
    }

    override fun attachBaseContext(newBase: Context) {
        // The base context handed to the framework is the one returned by wrap, not newBase
        // itself.
        super.attachBaseContext(`$InternalALPlugin`.wrap(newBase))
    }

    override fun onCreateView(name: String, context: Context, attrs: AttributeSet): View? {
        `$InternalALPlugin`.onCreateView(name, context, attrs)
        return super.onCreateView(name, context, attrs)
    }
}
