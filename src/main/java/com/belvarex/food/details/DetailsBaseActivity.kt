/*
 * Base activity for details screens that passes its base context through `$InternalALPlugin`.wrap
 * and lets that plugin see each view inflation request.
 */
package com.belvarex.food.details

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.food.base.FoodBaseActivity

abstract class DetailsBaseActivity : FoodBaseActivity() {

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(`$InternalALPlugin`.wrap(newBase))
    }

    override fun onCreateView(name: String, context: Context, attrs: AttributeSet): View? {
        // The result is ignored; the superclass still creates the view.
        `$InternalALPlugin`.onCreateView(name, context, attrs)
        return super.onCreateView(name, context, attrs)
    }
}
