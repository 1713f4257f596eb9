/*
 * Hosts a paged onboarding flow: a ViewPager with one DisplayProgramFragment per Program value,
 * followed by a closing SelectProgramFragment. Each DisplayProgramFragment that attaches gets a
 * listener that moves one page forward, or finishes the activity on the last page. Back steps one
 * page backward, and a text view shows the current step. onCreate must set the content view before
 * setupViewPager looks up the views.
 */
package com.belvarex.food.onboarding.currentmembers.displayprograms

import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager

import com.google.android.material.appbar.CollapsingToolbarLayout
import com.belvarex.food.R
import com.belvarex.food.onboarding.currentmembers.displayprograms.data.Program
import com.belvarex.food.onboarding.currentmembers.displayprograms.presentation.DisplayProgramFragment
import com.belvarex.food.onboarding.currentmembers.displayprograms.presentation.WindowInsetsUtil
import com.belvarex.food.onboarding.currentmembers.intro.presentation.setTranslucentStatusBar
import com.belvarex.food.onboarding.currentmembers.selectprogram.presentation.SelectProgramFragment
import com.belvarex.foundation.analytics.AbstractAnalytics
import com.belvarex.foundation.ui.activity.BaseActivity

class DisplayProgramsActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setTranslucentStatusBar(window)

        setContentView(R.layout.activity_current_members_display_programs)

        setupViewPager()
    }

    override fun onBackPressed() {
        val viewPager = findViewById<ViewPager>(R.id.programsViewPager)
        // Back moves to the previous page while the pager is past the first page; only page 0
        // falls through to the default Back handling.
        if (viewPager.currentItem != 0) {
            viewPager.setCurrentItem(viewPager.currentItem - 1, true)
            return
        }
        super.onBackPressed()
    }

    /**
     * Fragments are wired here as they attach, so every DisplayProgramFragment the pager creates
     * or restores gets the next-click listener; other fragment types are ignored.
     */
    override fun onAttachFragment(fragment: Fragment) {
        super.onAttachFragment(fragment)

        (fragment as? DisplayProgramFragment)?.setOnNextClickedListener(object : DisplayProgramFragment.OnNextClickedListener {
            override fun onClicked() {
                val viewPager = findViewById<ViewPager>(R.id.programsViewPager)
                val currentPage = viewPager.currentItem
                // With three Program values plus the selection page, the count is 4 and lastPage
                // is 3.
                val lastPage = (viewPager.adapter?.count ?: 0) - 1

                if (currentPage == lastPage) {
                    finish()
                } else {
                    viewPager.setCurrentItem(viewPager.currentItem + 1, true)
                }
            }
        })
    }

    private fun setupViewPager() {
        val viewPager = findViewById<ViewPager>(R.id.programsViewPager)

        viewPager.adapter = object : FragmentStatePagerAdapter(supportFragmentManager) {

            // Pages follow the enum order and end with the selection page: PURPLE, BLUE, GREEN,
            // then SelectProgramFragment. Instances are created once, and getItem hands back the
            // same ones.
            private val programs = Program.values()
                    .map { DisplayProgramFragment.newInstance(it.toString()) }
                    .toMutableList()
                    .apply { add(SelectProgramFragment()) }

            override fun getItem(position: Int): Fragment = programs[position]

            override fun getCount(): Int = programs.size
        }

        // Setting the offscreen limit to the page count keeps every fragment alive. The current
        // limit stays when no adapter is set.
        viewPager.offscreenPageLimit = viewPager.adapter?.count ?: viewPager.offscreenPageLimit

        viewPager.setPageTransformer(false, object : ViewPager.PageTransformer {
            override fun transformPage(page: View, position: Float) {
                page.findViewById<CollapsingToolbarLayout>(R.id.collapsingToolbar)?.run {
                    // Cancels the page's own slide: at position 0.5 the page sits half a width to
                    // the right, and this shifts the toolbar half a width left, so it stays fixed
                    // on screen.
                    translationX = page.width * -position
                }
            }
        })

        setupStepIndicator()
    }

    private fun setupStepIndicator() {
        val viewPager = findViewById<ViewPager>(R.id.programsViewPager)
        val stepIndicator = findViewById<TextView>(R.id.stepIndicatorTextView)

        // Sets the text before any page change, e.g. "Step 1 of 4". onPageSelected later shows
        // position + 1, because pager positions start at 0.
        stepIndicator.text = String.format("Step %d of %d", 1, viewPager.adapter?.count ?: 1)

        WindowInsetsUtil.applyWindowInsets(viewPager, findViewById<TextView>(R.id.stepIndicatorTextView))

        findViewById<ViewPager>(R.id.programsViewPager).setOnPageChangeListener(object : ViewPager.OnPageChangeListener {

            override fun onPageScrollStateChanged(state: Int) {
                //no-op
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                //no-op
            }

            override fun onPageSelected(position: Int) {
                val stepIndicator = findViewById<TextView>(R.id.stepIndicatorTextView)
                stepIndicator.text = String.format("Step %d of %d", position + 1, viewPager.adapter?.count ?: 1)
            }
        })
    }

    override fun trackPageName(analytics: AbstractAnalytics) {
        // no-op
    }
}
