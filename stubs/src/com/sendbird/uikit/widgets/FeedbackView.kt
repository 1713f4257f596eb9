// Stand-in: the UI kit's feedback view, named by the tree's SbViewFeedbackBinding (the UI kit is not served by
// Maven Central); a plain container, nothing in the tree calls its own members.
package com.sendbird.uikit.widgets

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

open class FeedbackView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs)
