/*
 * Inflates the inactive-user layout into this ConstraintLayout, then hides the bio and follow
 * button and sets the follower and following counts to zero, all once at construction.
 */
package com.belvarex.community.connect.profile

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.belvarex.community.R

class InactiveUserProfileView(context: Context) : ConstraintLayout(context) {

    init {
        // Inflation must come first, because the lookups below find views only after the layout is
        // attached to this view.
        LayoutInflater.from(context).inflate(R.layout.inactive_user_layout, this, true)

        hideUnnecessaryViews()
        setFollowValues()
    }

    private fun hideUnnecessaryViews() {
        findViewById<TextView>(R.id.userBio).visibility = View.GONE
        findViewById<Button>(R.id.followButton).visibility = View.GONE
    }

    private fun setFollowValues() {
        findViewById<TextView>(R.id.userFollowersNumber).text = "0"
        findViewById<TextView>(R.id.userFollowingNumber).text = "0"
    }
}
