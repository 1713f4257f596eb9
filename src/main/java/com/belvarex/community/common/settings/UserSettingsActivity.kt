/*
 * Hosts the user settings screen in a single fragment and wires a custom save button into its
 * toolbar. Callers start it through openUserSettings, which packs the keyboard and avatar flags
 * into the intent. onCreate then passes those extras to the fragment it creates. The activity
 * keeps that fragment and forwards activity results and save clicks to it, so the fragment must be
 * created in onCreate before either of these arrives.
 */
package com.belvarex.community.common.settings

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import androidx.fragment.app.Fragment
import com.belvarex.community.R
import com.belvarex.community.common.baseclasses.activity.CommunityBaseActivity
import com.belvarex.foundation.ui.util.UIUtil

class UserSettingsActivity : CommunityBaseActivity() {

    companion object {
        /**
         * Boolean extra keys written by createIntent; onCreate passes the whole extras bundle on
         * to the fragment.
         */
        val ARG_SHOW_KEYBOARD = "ARG_SHOW_KEYBOARD"
        val ARG_FORWARD_TO_EDIT_AVATAR = "ARG_FORWARD_TO_EDIT_AVATAR"

        /**
         * JvmOverloads gives Java callers one-, two- and three-argument versions, and any flag
         * left out defaults to false.
         */
        @JvmStatic
        @JvmOverloads
        fun openUserSettings(context: Context, showKeyboard: Boolean = false, forwardToEditAvatar: Boolean = false) {
            context.startActivity(createIntent(context, showKeyboard, forwardToEditAvatar))
        }

        private fun createIntent(context: Context, showKeyboard: Boolean, forwardToEditAvatar: Boolean): Intent {
            return Intent(context, UserSettingsActivity::class.java).apply {
                putExtra(ARG_SHOW_KEYBOARD, showKeyboard)
                putExtra(ARG_FORWARD_TO_EDIT_AVATAR, forwardToEditAvatar)
            }
        }
    }

    private lateinit var userSettingsFragment: Fragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_container_layout)
        // Each onCreate builds a new fragment from the launch extras and replaces whatever the
        // container held, so the field refers to the fragment this call installed.
        userSettingsFragment = UserSettingsFragment.newInstance(intent.extras)
        supportFragmentManager.beginTransaction()
                .replace(R.id.fragment_container, userSettingsFragment)
                .commit()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The fragment gets the result directly from this activity before the base class handles
        // it.
        userSettingsFragment.onActivityResult(requestCode, resultCode, data)
        super.onActivityResult(requestCode, resultCode, data)
    }

    // Hide the keyboard on touch unless an input field has focus
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (currentFocus !is EditText) UIUtil.hideKeyboard(currentFocus)
        return super.dispatchTouchEvent(ev)
    }

    override fun setupToolbar() {
        super.setupToolbar()
        LayoutInflater.from(this).inflate(R.layout.user_settings_action_bar, toolbar, true)
                .findViewById<View>(R.id.saveButton).setOnClickListener {
                    // Clicks do nothing when the fragment does not implement OnSaveClickListener.
                    if (userSettingsFragment is OnSaveClickListener) (userSettingsFragment as OnSaveClickListener).onSave()
                }
        // Zero insets let the inflated action bar layout use the toolbar's full width.
        toolbar.setContentInsetsAbsolute(0, 0)
        setSupportActionBar(toolbar)
        supportActionBar?.setHideOnContentScrollEnabled(false)
    }

    interface OnSaveClickListener {
        fun onSave()
    }
}
