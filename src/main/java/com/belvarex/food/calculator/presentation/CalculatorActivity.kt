/*
 * Opens the calculator screen for creating a food and hosts its fragment. Callers launch it
 * through startWith, which puts the ingredient type, name, barcode and a back-navigation flag in
 * the intent. onCreate reads the name and barcode back, adds the calculator fragment with them and
 * shows the crowd-source message when a barcode is present. attachBaseContext rebuilds the context
 * with the app's region locale, and back presses go to the fragment first.
 */
package com.belvarex.food.calculator.presentation

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.food.R
import com.belvarex.food.base.FoodBaseActivity
import com.belvarex.food.base.FoodBaseFragment
import com.belvarex.food.common.model.IngredientType
import com.belvarex.foundation.getAppComponent

class CalculatorActivity : FoodBaseActivity() {
    companion object {
        fun newIntent(context: Context) = Intent(context, CalculatorActivity::class.java)

        fun startWith(
            origin: Activity,
            ingredientType: IngredientType,
            requestId: Int,
            name: String?,
            barcode: String?
        ) {
            // The flag is copied from the caller's own intent, so the
            // return-to-consolidated-tracking choice carries one screen further; it is false when
            // the caller's intent lacks it.
            val goBackToConsolidatedTracking = origin.intent.getBooleanExtra("go_back_to_consolidated_tracking", false)
            newIntent(origin).apply {
                putExtra("ingredient_key", ingredientType)
                putExtra("NAME", name)
                putExtra("BARCODE", barcode)
                putExtra("go_back_to_consolidated_tracking", goBackToConsolidatedTracking)
            }.let {
                // A positive requestId starts the screen for a result under that code; zero or a
                // negative value, e.g. requestId 0, calls plain startActivity.
                when {
                    (requestId > 0) -> origin.startActivityForResult(it, requestId)
                    else -> origin.startActivity(it)
                }
            }
        }

        /**
         * No back-navigation flag is put here, so setupCalculatorFragment reads false, and a
         * non-empty upc makes the crowd-source message show.
         */
        fun startWith(
            origin: Activity,
            upc: String,
            ingredientType: IngredientType
        ) {
            newIntent(origin).apply {
                putExtra("ingredient_key", ingredientType)
                putExtra("NAME", "")
                putExtra("BARCODE", upc)
            }.let {
                origin.startActivity(it)
            }
        }
    }

    private lateinit var calculatorFragment: FoodBaseFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_calculator)

        val name = getStringExtra("NAME")
        val barcode = getStringExtra("BARCODE")

        setupCalculatorFragment(name, barcode)
        setupCrowdSourceView(barcode)
    }

    private fun setupCrowdSourceView(barcode: String?) {
        // A null or empty barcode leaves the view's visibility as the layout sets it.
        if (barcode?.isNotEmpty() == true) {
            findViewById<TextView>(R.id.crowd_source_msg_view_calculator).visibility = View.VISIBLE
        }
    }

    private fun setupCalculatorFragment(name: String?, barcode: String?) {
        val goBackToConsolidatedTracking = intent.getBooleanExtra("go_back_to_consolidated_tracking", false)
        // The fragment is added once; after recreation with a saved state the restored one is reused.
        val restored = supportFragmentManager.findFragmentById(R.id.fragment_calculator) as? FoodBaseFragment
        if (restored != null) {
            calculatorFragment = restored
            return
        }
        calculatorFragment = CalculatorFragment.newInstance(name, barcode, goBackToConsolidatedTracking)
        supportFragmentManager.beginTransaction().apply {
            add(R.id.fragment_calculator, calculatorFragment)
        }.commit()
    }

    private fun getStringExtra(key: String) = intent.getStringExtra(key)

    override fun attachBaseContext(newBase: Context) {
        val locale = newBase.getAppComponent().region().locale

        // The configuration takes the region locale before the context is created, so this
        // screen's resources resolve in that locale.
        val configuration = newBase.resources.configuration
        configuration.setLocale(locale)

        val localizedContext = newBase.createConfigurationContext(configuration)

        super.attachBaseContext(`$InternalALPlugin`.wrap(localizedContext))
    }

    override fun onBackPressed() {
        // The fragment gets the first chance at back only while its userVisibleHint is true; any
        // result other than true falls back to default handling.
        val fragment = if (calculatorFragment.userVisibleHint) calculatorFragment else null
        if (fragment?.onBackPressed() != true) {
            super.onBackPressed()
        }
    }

    override fun onCreateView(name: String, context: Context, attrs: AttributeSet): View? {
        `$InternalALPlugin`.onCreateView(name, context, attrs)
        return super.onCreateView(name, context, attrs)
    }
}
