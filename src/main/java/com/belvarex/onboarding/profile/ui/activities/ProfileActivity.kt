/*
 * Runs a two-page profile setup in a pager that cannot be swiped. A ProfileViewModel, attached as
 * this activity's contract view, calls back here to move to the next page, fade in new header
 * text, show loading or errors, and finish. When a page is selected, the activity updates the back
 * and up controls and asks the view model for that page's header. Back and up first step to the
 * previous page and only then use the default behavior. The view model is attached after the
 * layout is bound and detached in onDestroy.
 */
package com.belvarex.onboarding.profile.ui.activities

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.TextView

import androidx.annotation.StringRes
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager

import com.belvarex.foundation.analytics.AbstractAnalytics
import com.belvarex.foundation.auth.plugin.LoginPlugin
import com.belvarex.foundation.ui.activity.REQUEST_CODE
import com.belvarex.foundation.ui.activity.ToolbarActivity
import com.belvarex.foundation.ui.activity.setDarkToolbar
import com.belvarex.foundation.ui.fragment.BaseFragment
import com.belvarex.foundation.ui.util.UIUtil
import com.belvarex.foundation.ui.view.SwipeableViewPager
import com.belvarex.onboarding.R
import kotlinx.coroutines.launch
import com.belvarex.onboarding.databinding.ActivityProfileSplitBinding
import com.belvarex.onboarding.profile.contracts.ProfileActivityContract
import com.belvarex.onboarding.profile.ui.fragments.ActivityIntensityFragment
import com.belvarex.onboarding.profile.ui.fragments.PersonalInformationFragment
import com.belvarex.onboarding.profile.viewmodel.ProfileViewModel
import com.belvarex.onboarding.profile.viewmodel.ProfileViewModel.ProfileFragment

class ProfileActivity : ToolbarActivity(), ProfileActivityContract.View {
    private lateinit var binding: ActivityProfileSplitBinding
    private lateinit var viewPager: SwipeableViewPager
    /**
     * Created directly here, so a new view model exists for each activity instance.
     */
    private val profileViewModel: ProfileViewModel = ProfileViewModel()

    private val pageChangeListener = object : ViewPager.OnPageChangeListener {
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

        override fun onPageSelected(position: Int) {
            // Back is disabled only on the first page.
            setBackDisabled(position == 0)
            // The page index is used directly as an index into ProfileFragment.values(), so the
            // pager's page order must match the enum's declaration order.
            profileViewModel.updateHeader(position, ProfileFragment.values()[position])
        }

        override fun onPageScrollStateChanged(state: Int) {}
    }

    /**
     * mapOf keeps insertion order, so pages appear in the order listed here. Each title is an enum
     * ordinal written as a string, giving "0" and "1".
     */
    private val fragments: Map<BaseFragment, CharSequence> = mapOf(
        PersonalInformationFragment.newInstance() to ProfileFragment.PERSONAL_INFORMATION_FRAGMENT_ID.ordinal.toString(),
        ActivityIntensityFragment.newInstance() to ProfileFragment.ACTIVITY_INTENSITY_FRAGMENT_ID.ordinal.toString()
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = setContentView(R.layout.activity_profile_split) { binding: ActivityProfileSplitBinding ->
            binding.viewModel = profileViewModel
            viewPager = binding.profileViewpager.apply {
                adapter = ProfileFragmentPagerAdapter(supportFragmentManager, fragments)
                setSwipingEnabled(false)
                addOnPageChangeListener(pageChangeListener)
                // With two fragments this is 2 - 1 = 1, so the page that is not shown is still
                // kept alive.
                offscreenPageLimit = fragments.keys.size - 1
            }
        }
        setDarkToolbar(ColorDrawable(getColor(R.color.ww100)))
        supportActionBar?.apply {
            setCustomView(R.layout.profile_custom_action_bar)
            setDisplayShowCustomEnabled(true)
        }
        profileViewModel.attachView(this)
        // No page-selected event comes for the first page, so back is disabled here for page 0.
        setBackDisabled(true)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A successful return from ErrorActivity retries profile completion. Any other result goes
        // to the superclass.
        if (requestCode == ErrorActivity::class.java.REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            profileViewModel.completeProfile()
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun navigateNext(position: Int) {
        // Profile completion starts only when the activity-intensity page asks to move on. The
        // pager is still asked to advance one page in every case.
        if (position == ProfileFragment.ACTIVITY_INTENSITY_FRAGMENT_ID.ordinal)
            profileViewModel.completeProfile()
        viewPager.currentItem = position + 1
    }

    override fun onBackPressed() {
        if (viewPager.currentItem > 0)
            viewPager.currentItem = viewPager.currentItem - 1
        else
            super.onBackPressed()
    }

    /**
     * Works like onBackPressed, but returns false after the default back handling on the first
     * page.
     */
    override fun onSupportNavigateUp(): Boolean =
            if (viewPager.currentItem > 0) {
                viewPager.currentItem = viewPager.currentItem - 1
                true
            } else {
                super.onBackPressed()
                false
            }

    override fun updateHeaderText(position: Int, @StringRes titleRes: Int, @StringRes descriptionRes: Int) {
        val stepCountView: TextView? = supportActionBar?.customView?.findViewById(R.id.step_count)
        // Fades from opaque to transparent over 200 ms. With one reversed repeat it then fades
        // back, taking 400 ms in all. The step count, title and description views all use this one
        // instance.
        val fadeOutFadeInAnimator = AlphaAnimation(1f, 0f).apply {
            duration = 200
            interpolator = AccelerateDecelerateInterpolator()
            repeatCount = 1
            repeatMode = Animation.REVERSE
            setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {}

                // Texts are swapped while the views are fully faded out
                override fun onAnimationRepeat(animation: Animation) {
                    // For example, position 0 with two enum values fills the step text with 1 and
                    // 2.
                    stepCountView?.text = getString(R.string.profile_step_count, position + 1, ProfileFragment.values().size)
                    // The new header values are pushed into the bound header view model, not set
                    // on the views directly.
                    binding.viewModel?.headerViewModel?.let {
                        it.title.set(getString(titleRes))
                        it.description.set(getString(descriptionRes))
                    }
                }

                override fun onAnimationEnd(animation: Animation) {}
            })
        }
        // If the custom action bar has no step_count view, only the title and description animate.
        stepCountView?.startAnimation(fadeOutFadeInAnimator)
        binding.header.let {
            it.title.startAnimation(fadeOutFadeInAnimator)
            it.description.startAnimation(fadeOutFadeInAnimator)
        }
    }

    override fun setBackDisabled(isBackDisabled: Boolean) {
        // The up arrow is hidden whenever back is disabled. The superclass still receives the same
        // flag.
        supportActionBar?.setDisplayHomeAsUpEnabled(!isBackDisabled)
        super.setBackDisabled(isBackDisabled)
    }

    override fun showLoading(loading: Boolean) {
        if (loading)
            UIUtil.showLoadingFragment(this)
        else
            UIUtil.dismissLoadingFragment(this)
    }

    override fun showError() {
        UIUtil.alert(this, getString(R.string.networkError), getString(R.string.networkErrorMessage))
    }

    override fun completeActivity() {
        // Launched in lifecycleScope, so it is cancelled if the activity is destroyed first. The
        // current user is fetched with blockingGet before routing.
        lifecycleScope.launch { LoginPlugin.Route.route(this@ProfileActivity, appComponent.userManager().getUser().blockingGet()) }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detached after the superclass teardown, so the view model stops calling back into this
        // activity.
        profileViewModel.detachView()
    }

    /**
     * Reports no page name.
     */
    override fun trackPageName(analytics: AbstractAnalytics) {}

    private class ProfileFragmentPagerAdapter(fm: FragmentManager, fragmentTabs: Map<BaseFragment, CharSequence>) : FragmentPagerAdapter(fm) {
        /**
         * Keys and values are copied into matching lists, so index i pairs each fragment with its
         * title.
         */
        private val fragments: ArrayList<BaseFragment> = ArrayList(fragmentTabs.keys)
        private val titles: ArrayList<CharSequence> = ArrayList(fragmentTabs.values)

        override fun getItem(position: Int): BaseFragment = fragments[position]

        override fun getCount(): Int = fragments.size

        override fun getPageTitle(position: Int): CharSequence? = titles[position]
    }
}
