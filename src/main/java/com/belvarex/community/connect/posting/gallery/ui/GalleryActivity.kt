/*
 * Hosts a full-screen media picker. It pages between a media-selection fragment and a then-and-now
 * fragment, or shows only the media page when opened for a profile picture. Flags in the launch
 * intent decide which pages exist and whether only photos are allowed. Toolbar next and back
 * actions go to the current page, while captured camera media and system picker results go to
 * every page. Pages report back through the listener callbacks, which toggle the next button,
 * switch pages or finish with a result.
 */
package com.belvarex.community.connect.posting.gallery.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.ActionBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.analytics.Analytics
import com.belvarex.analytics.HasAnalytics
import com.belvarex.community.R
import com.belvarex.community.common.baseclasses.activity.CommunityBaseActivity
import com.belvarex.community.common.extensions.hideStatusBar
import com.belvarex.community.connect.analytics.ConnectAnalytics
import com.belvarex.community.connect.camera.CameraActivity
import com.belvarex.community.connect.posting.gallery.data.model.SelectedThenAndNowGalleryItem
import com.belvarex.community.connect.posting.gallery.data.model.UserSelectedGalleryItem
import com.belvarex.community.connect.posting.gallery.selectmedia.ui.SelectMediaFragment
import com.belvarex.community.connect.posting.gallery.selectthenandnow.ui.SelectThenAndNowFragment
import com.belvarex.community.databinding.ActivityGalleryBinding
import com.belvarex.community.databinding.GalleryActionBarBinding
import com.belvarex.community.feed.userprofile.analytics.ProfileAnalytics
import com.belvarex.community.groups.common.extensions.lockCollapsibleToolbar
import com.belvarex.foundation.getBaseApplication
import com.belvarex.foundation.ui.fragment.LoadingFragment
import com.belvarex.foundation.ui.util.PermissionsUtil

class GalleryActivity : CommunityBaseActivity(), GalleryFragmentListener, HasAnalytics {

    /**
     * Held here so the pager adapter hands back these same instances. The then-and-now field stays
     * unset in profile-picture mode.
     */
    private lateinit var selectMediaFragment: Fragment
    private lateinit var selectThenAndNowFragment: Fragment

    private lateinit var binding: ActivityGalleryBinding
    private lateinit var actionbarBinding: GalleryActionBarBinding

    /**
     * A poll forces photo-only even without the is_photo_only extra.
     */
    private val isPhotoOnly: Boolean by lazy { isPoll || isPhotoOnlyExtra }
    private val isProfilePic: Boolean by lazy { intent.getBooleanExtra("arg_is_profile_pic", false) }
    private val isPoll: Boolean by lazy { intent.getBooleanExtra("is_poll", false) }
    private val isPhotoOnlyExtra: Boolean by lazy { intent.getBooleanExtra("is_photo_only", false) }
    private var loadingFragment: LoadingFragment? = null

    /**
     * Registered in onCreate because result launchers must be registered before the activity
     * reaches STARTED.
     */
    private lateinit var galleryLauncher: ActivityResultLauncher<PickVisualMediaRequest>

    companion object {
        /**
         * Utility start method to start the activity
         */
        fun start(activity: Activity, requestCode: Int, bundleExtras: Bundle?, isPoll: Boolean = false) {
            val intent = Intent(activity, GalleryActivity::class.java)
            if (bundleExtras != null) intent.putExtras(bundleExtras)
            // Written after putExtras, so the isPoll argument overrides any is_poll value in the
            // supplied bundle.
            intent.putExtra("is_poll", isPoll)
            activity.startActivityForResult(intent, requestCode)
            // Paired with the slide-out transition in finish, so the screen enters and leaves from
            // the bottom.
            activity.overridePendingTransition(R.anim.slide_in_bottom, R.anim.stay)
        }
    }

    override val analytics: Analytics by lazy { getBaseApplication(this).appComponent.analytics() }
    override val screenName = ConnectAnalytics.getScreenName("connect:connect_post_media")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityGalleryBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Runs after setContentView because it reads the pager and toolbar bindings.
        initGallery()

        // The system picker yields null when the user backs out. That null is passed on like a
        // real URI, and every page that implements GalleryActionBarListener receives it, not only
        // the visible one.
        galleryLauncher = registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri: Uri? ->
            (binding.galleryViewPager.adapter as? FragmentStatePagerAdapter)?.apply {
                for (index in 0 until count) {
                    val adapterFragment = getItem(index)
                    (adapterFragment as? GalleryActionBarListener)?.onItemSelected(uri)
                }
            }
        }
    }

    fun dismissLoadingFragment() {
        loadingFragment?.dismiss()
        // Cleared so that a second call does nothing.
        loadingFragment = null
    }

    private fun initGallery() {
        // The toolbar must be built first, because setupProfilePicViews reads actionbarBinding.
        initToolbar()
        val item = intent.extras?.getParcelable<UserSelectedGalleryItem>("gallery_selected_item")
        showGalleries(item)
    }

    private fun showGalleries(item: UserSelectedGalleryItem?) {
        // After recreation the fragment manager already holds the restored pages, so those
        // instances are reused and getItem returns the fragments on screen.
        selectMediaFragment = supportFragmentManager.fragments.firstOrNull { it is SelectMediaFragment }
            ?: SelectMediaFragment.newInstance(item, isProfilePic, isPoll, isPhotoOnlyExtra)

        // Profile-picture mode stops here, so only the media page is created and placed in an
        // adapter.
        if (isProfilePic) {
            setupProfilePicViews()
            return
        }

        selectThenAndNowFragment = supportFragmentManager.fragments.firstOrNull { it is SelectThenAndNowFragment }
            ?: SelectThenAndNowFragment.newInstance(item, isPoll)

        // An item from a then-and-now selection reopens on page 1. Any other item, including null,
        // starts on page 0.
        val defaultItem = if (item is SelectedThenAndNowGalleryItem) {
            1
        } else {
            0
        }
        setupViewPager(defaultItem)
    }

    private fun setupViewPager(currentItem: Int) {
        binding.galleryViewPager.apply {
            // Cancels the page's own movement so postTypeLayout stays fixed on screen. A page at
            // position 1 sits one width to the right, and a translationX of width * -1 shifts the
            // layout back by that width.
            setPageTransformer(false) { page, position ->
                page.findViewById<ConstraintLayout>(R.id.postTypeLayout).apply {
                    translationX = width * -position
                }
            }
            adapter = object : FragmentStatePagerAdapter(supportFragmentManager) {
                override fun getItem(position: Int): Fragment {
                    return if (position == 0) {
                        selectMediaFragment
                    } else {
                        selectThenAndNowFragment
                    }
                }

                override fun getCount(): Int {
                    return 2
                }
            }
            // Passing false jumps without animation, so the pager opens straight on the chosen
            // page.
            setCurrentItem(currentItem, false)
        }
    }

    private fun setupProfilePicViews() {
        // With only the one page, the next button reads as update instead.
        actionbarBinding.nextButton.setText(R.string.update)
        binding.galleryViewPager.adapter = object : FragmentStatePagerAdapter(supportFragmentManager) {
            override fun getItem(position: Int): Fragment {
                return selectMediaFragment
            }

            override fun getCount(): Int {
                return 1
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Hidden here and again on focus gain, so the bar is hidden each time the screen returns
        // to the foreground.
        window.hideStatusBar()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            window.hideStatusBar()
        }
    }

    private fun initToolbar() {
        supportActionBar?.apply {
            actionbarBinding = GalleryActionBarBinding.inflate(LayoutInflater.from(this@GalleryActivity), toolbar, true)
            setHideOnContentScrollEnabled(false)
            toolbar.setContentInsetsAbsolute(0, 0)
            setupBackButton(this)
            actionbarBinding.nextButton.setOnClickListener {
                getActionBarListener()?.onNextClick()
            }
            lockCollapsibleToolbar(this@GalleryActivity)
        }
    }

    private fun setupBackButton(actionBar: ActionBar) {
        actionBar.setDisplayHomeAsUpEnabled(true)
        actionBar.setDisplayShowHomeEnabled(true)
    }

    override fun openCamera() {
        // Photo-only and profile-picture launches pass true, and the same condition adds
        // photo_only to the extras for CameraActivity.
        val permissions = getCameraRequiredPermissions(isPhotoOnly || isProfilePic)
        if (PermissionsUtil.hasPermissions(this, *permissions)) {
            val intent = Intent(this, CameraActivity::class.java)
            if (isPhotoOnly || isProfilePic) {
                intent.putExtra("photo_only", true)
            }
            if (isProfilePic) {
                ProfileAnalytics.trackActionForScreen(this, ProfileAnalytics.EditEvent.EDIT_PROFILE_TAKE_PHOTO_EVENT, "edit_profile_photo_gallary")
            }
            // 1001 is the code that onActivityResult matches to treat the result as captured
            // media.
            startActivityForResult(intent, 1001)
        } else {
            // When permissions are missing, this shows the app-settings rationale instead of
            // requesting them.
            PermissionsUtil.showAppSettingsRationale(this)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // data.data is the captured media URI. It is sent to every page that implements
        // GalleryActionBarListener, not only the visible one.
        if (resultCode == Activity.RESULT_OK && requestCode == 1001 && data != null) {
            (binding.galleryViewPager.adapter as? FragmentStatePagerAdapter)?.apply {
                for (index in 0 until count) {
                    val adapterFragment = getItem(index)
                    (adapterFragment as? GalleryActionBarListener)?.onMediaCaptured(data.data)
                }
            }
        }
    }

    override fun finish(resultCode: Int, data: Intent?) {
        super.finish(resultCode, data)
        overridePendingTransition(R.anim.stay, R.anim.slide_out_bottom)
    }

    override fun onBackPressed() {
        ConnectAnalytics.trackAction(this, "connect:post_flow_back_button", mutableMapOf("screen" to "connect:connect_post_media"))
        // The superclass back handling runs only when the left side is null, for example when the
        // current page does not implement GalleryActionBarListener.
        getActionBarListener()?.onBackClick() ?: super.onBackPressed()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The up arrow goes through onBackPressed, so it is tracked and handled by the current
            // page just like the system back key.
            android.R.id.home -> {
                onBackPressed()
                return true
            }
        }

        return super.onOptionsItemSelected(item)
    }

    /**
     * Defaults to the visible page, so toolbar clicks reach whichever fragment is on screen.
     */
    private fun getActionBarListener(position: Int = binding.galleryViewPager.currentItem): GalleryActionBarListener? {
        return getFragment(position) as? GalleryActionBarListener
    }

    private fun getFragment(position: Int = binding.galleryViewPager.currentItem): Fragment? {
        return (binding.galleryViewPager.adapter as? FragmentStatePagerAdapter)?.getItem(position)
    }

    override fun setNextButtonEnabled(enabled: Boolean, fragment: GalleryFragment) {
        // Only the visible page controls the button, and a call from the page in the background is
        // ignored. The match works because getItem returns the held fragment instances.
        if (fragment == getFragment()) {
            actionbarBinding.nextButton.isEnabled = enabled
        }
    }

    override fun selectionConfirmed(intent: Intent) {
        finish(Activity.RESULT_OK, intent)
    }

    override fun selectionSaved(intent: Intent) {
        // Finishes as canceled but still returns the intent, so the caller tells a saved selection
        // from a confirmed one by the result code.
        finish(Activity.RESULT_CANCELED, intent)
    }

    override fun selectMediaType() {
        // An animated switch, unlike the initial setCurrentItem in setupViewPager.
        binding.galleryViewPager.setCurrentItem(0, true)
    }

    override fun selectThenAndNowType() {
        binding.galleryViewPager.setCurrentItem(1, true)
    }

    override fun attachBaseContext(newBase: Context) {
        // The base context is wrapped before the superclass attaches it.
        super.attachBaseContext(`$InternalALPlugin`.wrap(newBase))
    }

    override fun onCreateView(name: String, context: Context, attrs: AttributeSet): View? {
        // The plugin sees each view creation first, and the superclass still builds and returns
        // the view.
        `$InternalALPlugin`.onCreateView(name, context, attrs)
        return super.onCreateView(name, context, attrs)
    }
}
