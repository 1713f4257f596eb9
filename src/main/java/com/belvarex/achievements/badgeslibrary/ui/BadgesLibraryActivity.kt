/*
 * Hosts the badges library screens in one container. On first creation it places the library
 * fragment there, and `showAllBadgesScreen` swaps in an all-badges fragment for a category, pushed
 * onto the back stack. The `retainBackStack` flag decides whether back and the toolbar's
 * navigation button pop that stack or finish the activity. The flag is saved and restored across
 * recreation.
 */
package com.belvarex.achievements.badgeslibrary.ui

import android.os.Bundle
import com.belvarex.achievements.R
import com.belvarex.achievements.badgeslibrary.domain.model.Achievement
import com.belvarex.foundation.ui.activity.ToolbarActivity

class BadgesLibraryActivity : ToolbarActivity(), ShowAllBadgesScreen {

    /**
     * Created with the activity; it is only shown on first creation, so a restored container keeps
     * what it held.
     */
    private val myAchievementsFragment = BadgesLibraryFragment.newInstance()
    /**
     * Defaults to true, which makes back return from the all-badges screen to the library. When
     * false, back finishes the activity instead.
     */
    private var retainBackStack = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_badges_library)
        // A fresh start has no saved state, so the flag falls back to true.
        retainBackStack = savedInstanceState?.getBoolean("RETAIN_BACK_STACK_KEY") ?: true
        if (savedInstanceState == null) showMyAchievementsFragment()
        // Makes the toolbar's navigation button follow the same rule as the system back button.
        toolbar.setNavigationOnClickListener {
            if (retainBackStack) onBackPressed() else finish()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putBoolean("RETAIN_BACK_STACK_KEY", retainBackStack)
        super.onSaveInstanceState(outState)
    }

    override fun onBackPressed() {
        if (retainBackStack) super.onBackPressed() else finish()
    }

    /**
     * Runs only on first creation, so after recreation the restored fragment stays in the
     * container.
     */
    private fun showMyAchievementsFragment() {
        supportFragmentManager
            .beginTransaction()
            .replace(
                R.id.container,
                myAchievementsFragment
            )
            .commit()
    }

    /**
     * Expanding the app bar keeps the toolbar visible for the new screen. The transaction is added
     * to the back stack so that, while `retainBackStack` is true, back restores the library
     * fragment.
     */
    override fun showAllBadgesScreen(category: Achievement.Category, retainBackStack: Boolean) {
        this.retainBackStack = retainBackStack
        appBar.setExpanded(true, true)
        supportFragmentManager
            .beginTransaction()
            .replace(
                R.id.container,
                AllBadgesFragment.newInstance(category)
            )
            .addToBackStack("javaClass")
            .commit()
    }
}
