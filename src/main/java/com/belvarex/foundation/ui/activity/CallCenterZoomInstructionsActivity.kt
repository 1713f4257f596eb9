package com.belvarex.foundation.ui.activity

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent

/**
 * Shows the call center's instructions for joining a video conference ([CallCenterZoomInstructionsScreen]);
 * the video conference's deep link opens it when joining in the app is switched off.
 */
class CallCenterZoomInstructionsActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent { CallCenterZoomInstructionsScreen() }
    }
}
