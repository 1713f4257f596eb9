/*
 * Starts this activity to host a fragment named by class, passing that fragment's arguments and an
 * animation type as intent extras. The calling activity then gets an enter and exit transition
 * chosen from the same animation type. When the activity receives a new intent, the new fragment
 * arguments go to the main fragment.
 */
package us.zoom.zapp.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import com.belrozo.videobox.SimpleActivity

import us.zoom.proguard.ActivityTransitions
import us.zoom.proguard.ActivityLauncher
import us.zoom.videomeetings.R

class ZappAppActivity : SimpleActivity() {

    companion object {
        /**
         * fragment and fragmentArguments may be null and are stored as extras unchanged;
         * requestCode is only forwarded to ActivityLauncher.start.
         */
        fun start(activity: Activity, fragment: String?, fragmentArguments: Bundle?, requestCode: Int, animType: Int) {
            val intent = Intent(activity, ZappAppActivity::class.java).apply {
                putExtra("fragmentClass", fragment)
                putExtra("fragmentArguments", fragmentArguments)
                putExtra("animType", animType)
            }
            ActivityLauncher.start(activity, intent, requestCode)

            // The transition is set right after the launch call. Types 0 to 3 each pick a pair of
            // animations, and any other value such as 7 gets the same right-slide pair as 0.
            when (animType) {
                0 -> ActivityTransitions.setTransition(
                    activity,
                    R.anim.zm_slide_in_right, R.anim.zm_slide_out_left,
                )
                1 -> ActivityTransitions.setTransition(
                    activity,
                    R.anim.zm_slide_in_bottom, R.anim.zm_fade_out,
                )
                2 -> ActivityTransitions.setTransition(
                    activity,
                    R.anim.zm_fade_in, R.anim.zm_fade_out,
                )
                3 -> ActivityTransitions.setTransition(
                    activity,
                    R.anim.zm_enlarge_in, R.anim.zm_enlarge_out,
                )
                else -> ActivityTransitions.setTransition(
                    activity,
                    R.anim.zm_slide_in_right, R.anim.zm_slide_out_left,
                )
            }
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // A relaunch delivers new arguments here instead of recreating the activity; only a
        // ZappAppFragment receives them, and a missing extra passes null.
        when (val fragment = findMainFragment()) {
            is ZappAppFragment -> fragment.onNewIntent(intent?.getBundleExtra("fragmentArguments"))
        }
    }
}
