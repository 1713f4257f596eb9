/*
 * Hosts a CalculatorFragment for editing a portion of a food. startWith packs the portion, food
 * and related extras into an intent and starts this activity for a result. onCreate reads the
 * portion and food back and closes at once if either is absent. Otherwise it adds the fragment
 * once, flagging the food as crowdsourced when the current member does not own it. Back presses,
 * including the toolbar home button, go to the fragment first and close the activity only when the
 * fragment does not consume them.
 */
package com.belvarex.food.foods

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.AttributeSet
import android.view.MenuItem
import android.view.View
import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.food.R
import com.belvarex.food.base.FoodBaseActivity
import com.belvarex.food.calculator.presentation.CalculatorFragment
import com.belvarex.food.common.model.IngredientType
import com.belvarex.food.foods.model.Food
import com.belvarex.food.foods.model.Portion
import com.belvarex.foundation.getAppComponent

class FoodEditActivity : FoodBaseActivity() {
    private var calculatorFragment: CalculatorFragment? = null

    companion object {
        fun startWith(
            origin: Activity,
            selectedPortion: Portion?,
            food: Food,
            ingredientType: IngredientType?
        ) {
            // "barcode" is always sent empty and "name" comes from food.displayText. The "portion"
            // and "food" keys must match the ones onCreate reads, and ingredientType may be null.
            val intent = Intent(origin, FoodEditActivity::class.java)
                .putExtra("barcode", "")
                .putExtra("name", food.displayText)
                .putExtra("portion", selectedPortion)
                .putExtra("food", food)
                .putExtra("ingredient_key", ingredientType)
            // The caller's onActivityResult receives the outcome under request code 1501.
            origin.startActivityForResult(intent, 1501)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_food_edit)

        title = `$InternalALPlugin`.getStringNoDefaultValue(this, R.string.edit_food)

        val intent = intent
        val portion: Portion? = intent.getParcelableExtra("portion")
        // Without both a portion and a food the screen has nothing to edit, so it closes before
        // any fragment is created.
        if (portion == null) {
            finish()
            return
        }
        val food: Food? = intent.getParcelableExtra("food")
        if (food == null) {
            finish()
            return
        }

        // After recreation the restored fragment is reused, so only a first creation adds one.
        calculatorFragment = supportFragmentManager.findFragmentById(R.id.fragmentContainer) as? CalculatorFragment
        if (calculatorFragment != null) {
            return
        }

        // When no user is returned, the uuid falls back to an empty string before the ownership
        // check.
        val memberUuid = getAppComponent(application).userManager().getUserBlocking()?.uuid ?: ""
        val isCrowdsourced = !food.isOwnedBy(memberUuid.toString())

        calculatorFragment = CalculatorFragment.newInstance(portion, food, isCrowdsourced)
        supportFragmentManager
            .beginTransaction()
            .add(R.id.fragmentContainer, calculatorFragment!!)
            .addToBackStack("edit")
            .commit()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The home button reuses onBackPressed so it follows the same fragment-first rule, and
        // super is still called afterwards.
        if (android.R.id.home == item.itemId) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() {
        // If the fragment returns true it has handled the press and the activity stays open. If
        // there is no fragment, nothing happens. super.onBackPressed alone would only pop the
        // "edit" back stack entry, which is why finish() follows it.
        if (calculatorFragment != null && !calculatorFragment!!.onBackPressed()) {
            super.onBackPressed()
            finish()
        }
    }

    @Suppress("PARAMETER_NAME_CHANGED_ON_OVERRIDE")
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(`$InternalALPlugin`.wrap(base))
    }

    override fun onCreateView(name: String, context: Context, attrs: AttributeSet): View? {
        `$InternalALPlugin`.onCreateView(name, context, attrs)
        return super.onCreateView(name, context, attrs)
    }
}
