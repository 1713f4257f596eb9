/*
 * A full-screen activity without animation that runs one requested action: it either shows a
 * preparing layout and stays open, or starts another activity and closes. Callers go through
 * requestDoingAction, which packs an optional callback and target class into one bundle extra. The
 * launching intent is handled once, on the first onResume; later intents arrive through
 * onNewIntent. Whenever an action calls for closing, the finish happens at once if the activity is
 * active, otherwise on the next onResume. Pressing back tells the callback the launch was aborted.
 */
package us.zoom.uicommon.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import java.io.Serializable
import us.zoom.proguard.ActivityLauncher
import us.zoom.proguard.Logger2
import us.zoom.videomeetings.R

class ZMBLLaunchingActivity : ZMActivity() {
    companion object {
        private const val TAG = "ZMBLLaunchingActivity"

        private const val ARG_EXTRA = "us.zoom.uicommon.activity.arg_extra"
        private const val KEY_CALLBACK = "key_callback"
        private const val KEY_ACTIVITY_CLASS = "key_activity_class"

        const val ACTION_SHOW_PREPARE = "action_show_prepare"
        const val ACTION_LAUNCH_BL_ACTIVITY = "action_launch_bl_activity"

        /**
         * NEW_TASK lets a non-Activity context start this activity, and NO_ANIMATION pairs with
         * the zero transition in finish. A null callback or class is stored as null and read back
         * as null.
         */
        fun requestDoingAction(
            context: Context, action: String, callback: ILaunchingCallback? = null,
            aClass: Class<out Activity>? = null
        ) {
            Logger2.a(TAG, "requestDoingAction called, action=$action")
            val intent = Intent(context, ZMBLLaunchingActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
            intent.action = action
            val bundle = Bundle()
            // The callback can go into the bundle only because ILaunchingCallback extends
            // Serializable.
            bundle.putSerializable(KEY_CALLBACK, callback)
            bundle.putSerializable(KEY_ACTIVITY_CLASS, aClass)
            intent.putExtra(ARG_EXTRA, bundle)
            ActivityLauncher.c(context, intent)
        }
    }

    private var callback: ILaunchingCallback? = null
    private var launchingIntentHandled = false
    private var finishOnResume = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        disableFinishActivityByGesture(true)
        // The safe cast gives null when the extra, the key or a matching type is missing, so back
        // presses then notify nobody.
        callback = intent?.getBundleExtra(ARG_EXTRA)
            ?.getSerializable(KEY_CALLBACK) as? ILaunchingCallback
    }

    override fun onNewIntent(intent: Intent) {
        Logger2.a(TAG, "onNewIntent called")
        super.onNewIntent(intent)
        // True comes back for the launch action and for any other or null action; only the prepare
        // action keeps the activity open.
        if (handleAction(intent)) {
            if (isActive()) {
                // finish directly
                Logger2.a(TAG, "onNewIntent called, finish direactly")
                finish()
            } else {
                // the activity is not active, set the flag and finish it at onResume
                Logger2.a(TAG, "onNewIntent called, set finishOnResume flag")
                finishOnResume = true
            }
        }
    }

    override fun onResume() {
        Logger2.a(TAG, "onResume called")
        super.onResume()
        // This flag stops the original intent from being handled again when the activity resumes a
        // second time.
        if (!launchingIntentHandled) {
            if (handleAction(intent)) {
                finishOnResume = true
            }
            launchingIntentHandled = true
        }
        if (finishOnResume) {
            Logger2.a(TAG, "onResume called, finishOnResume")
            finish()
            // The flag is cleared after finishing so that a later resume does not finish again.
            finishOnResume = false
        }
    }

    override fun onBackPressed() {
        Logger2.a(TAG, "onBackPressed called")
        callback?.onAbortLaunching()
        finish()
    }

    override fun finish() {
        super.finish()
        // Zero resources turn off the exit animation on every finish path.
        overridePendingTransition(0, 0)
    }

    // Returns true when the activity should finish after handling the action.
    private fun handleAction(intent: Intent?): Boolean {
        // For example, a null action matches neither case and falls through to true, so the
        // activity closes.
        when (intent?.action) {
            ACTION_SHOW_PREPARE -> return handleShowPrepare()
            ACTION_LAUNCH_BL_ACTIVITY -> return handleLaunchBLUI(intent)
        }
        return true
    }

    private fun handleShowPrepare(): Boolean {
        Logger2.a(TAG, "handleShowPrepare called")
        // This shows the layout and keeps the activity open, since false means no finish.
        setContentView(R.layout.zm_activity_business_line_launching)
        return false
    }

    private fun handleLaunchBLUI(intent: Intent?): Boolean {
        Logger2.a(TAG, "handleLaunchBLUI called")
        val activityClass =
            intent?.getBundleExtra(ARG_EXTRA)?.getSerializable(KEY_ACTIVITY_CLASS) as? Class<*>
        // The target class comes from the same bundle key that requestDoingAction filled.
        ActivityLauncher.c(this, Intent(this, activityClass))
        return true
    }

    /**
     * Extending Serializable is what lets requestDoingAction store the callback with
     * putSerializable.
     */
    interface ILaunchingCallback : Serializable {
        fun onAbortLaunching()
    }
}
