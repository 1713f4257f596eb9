package com.belvarex.tutorial

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.foundation.ui.activity.CtaActivity

class TutorialStepCtaActivity : CtaActivity(), TutorialStepActivity {

    /**
     * Both overrides route context wrapping and view inflation through the Sydalio plugin so
     * localized strings get applied to this activity's views.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(`$InternalALPlugin`.wrap(newBase))
    }

    override fun onCreateView(name: String, context: Context, attrs: AttributeSet): View? {
        `$InternalALPlugin`.onCreateView(name, context, attrs)
        return super.onCreateView(name, context, attrs)
    }

    companion object
}
