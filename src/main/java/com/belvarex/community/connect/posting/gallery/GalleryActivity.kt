/*
 * Hosts a gallery picker whose pager shows a media page and a then-and-now page, or only the media
 * page when opened for a profile picture, and hands the final choice back to the caller as an
 * activity result. onCreate inflates the toolbar first, then reads the extras and builds or reuses
 * the page fragments before installing the pager adapter. Toolbar actions such as Next, back and
 * page-enter/leave go to the GalleryActionBarListener of the page on screen, while camera captures
 * and folder choices are sent to every page. Calls from fragments through GalleryFragmentListener
 * that change the toolbar are ignored unless they come from the page currently shown.
 */
package com.belvarex.community.connect.posting.gallery

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.widget.AdapterView

import androidx.appcompat.app.ActionBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager

import com.belvarex.community.common.baseclasses.activity.CommunityBaseActivity
import com.belvarex.community.common.extensions.hideStatusBar
import com.belvarex.community.connect.camera.CameraActivity
import com.belvarex.community.connect.posting.gallery.adapters.GalleryFoldersAdapter
import com.belvarex.community.connect.posting.gallery.data.model.SelectedThenAndNowGalleryItem
import com.belvarex.community.connect.posting.gallery.data.model.UserSelectedGalleryItem
import com.belvarex.community.connect.posting.gallery.selectmedia.SelectMediaFragment
import com.belvarex.community.connect.posting.gallery.selectthenandnow.SelectThenAndNowFragment
import com.belvarex.community.R
import com.belvarex.foundation.analytics.AbstractAnalytics
import com.belvarex.foundation.ui.activity.BaseActivity
import com.belvarex.foundation.ui.util.PermissionsUtil

import kotlinx.android.synthetic.main.activity_gallery.*
import kotlinx.android.synthetic.main.gallery_action_bar.*

class GalleryActivity : CommunityBaseActivity(), GalleryFragmentListener {
    companion object {

        /**
         * Starts the activity if the required permissions have already been granted,
         * requests permissions if not.
         *
         * @param bundleExtras Activity extras hosted in the Bundle.
         */
        fun start(activity: Activity, requestCode: Int, bundleExtras: Bundle?) {
            // The gallery is opened only when permissions are already held; otherwise nothing is
            // started, so the caller has to call start again once the user grants them.
            if (activity.hasRequiredPermissions()) {
                val galleryIntent = Intent(activity, GalleryActivity::class.java)
                bundleExtras?.let(galleryIntent::putExtras)
                activity.startActivityForResult(galleryIntent, requestCode)
            } else if (activity is BaseActivity) {
                activity.requestRequiredPermissions()
            } else {
                PermissionsUtil.showAppSettingsRationale(activity)
            }
        }
    }

    // selectThenAndNowFragment stays unassigned in profile-picture mode; only the two-page adapter
    // reads it, and that adapter is not installed in that mode.
    private lateinit var selectMediaFragment: Fragment
    private lateinit var selectThenAndNowFragment: Fragment

    // Both values are filled from the extras in initGallery and must be set before isPhotoOnly is
    // first read, because the lazy delegate caches its first result.
    private var badgeImagePath: String? = null
    private var frontCameraPreferred: Boolean = false

    /**
     * Convenience flag for whether we only want to show photos in the gallery.
     * It is set when a badge image path was passed in.
     */
    private val isPhotoOnly: Boolean by lazy { badgeImagePath != null }

    // When true, the pager gets a single media page and the Next button reads "update" instead of
    // opening the two-page layout.
    private val isProfilePic: Boolean by lazy {
        intent.getBooleanExtra("arg_is_profile_pic", false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_gallery)
        initGallery()
    }

    private fun initGallery() {
        initToolbar()
        var userSelectedGalleryItem: UserSelectedGalleryItem? = null
        intent.extras?.let {
            badgeImagePath = intent.extras!!.getString("arg_badge_name")
            frontCameraPreferred = it.getBoolean("arg_front_camera_preferred")
            // An optional preselected item passed to both fragments; its concrete type also
            // decides which page the pager opens on.
            userSelectedGalleryItem = it.getParcelable("GALLERY_USER_SELECTED_ITEM")
        }
        showGalleries(userSelectedGalleryItem)
    }

    private fun showGalleries(userSelectedGalleryItem: UserSelectedGalleryItem?) {
        // After recreation the fragment manager already holds the restored pages, so those
        // instances are reused and getItem returns the fragments on screen.
        selectMediaFragment = supportFragmentManager.fragments.firstOrNull { it is SelectMediaFragment }
                ?: SelectMediaFragment.newInstance(badgeImagePath, userSelectedGalleryItem, isProfilePic)
        // Profile mode returns before the page-change listener and page transformer are set up, so
        // the enter/leave callbacks never fire there.
        if (isProfilePic) {
            setupProfilePicViews()
            return
        }
        selectThenAndNowFragment = supportFragmentManager.fragments.firstOrNull { it is SelectThenAndNowFragment }
                ?: SelectThenAndNowFragment.newInstance(badgeImagePath, userSelectedGalleryItem)
        // A preselected SelectedThenAndNowGalleryItem opens page 1 (then-and-now); any other item
        // or null opens page 0 (media).
        setupViewPager(if (userSelectedGalleryItem is SelectedThenAndNowGalleryItem) 1 else 0)
    }

    private fun setupViewPager(initialPage: Int) {
        // Every page layout must contain R.id.postTypeLayout. Shifting it by its width times
        // -position cancels the page's slide: at position 0.5 with a width of 1080 it moves by
        // -540, so the header appears to stay still while the content scrolls.
        galleryViewPager.setPageTransformer(false, object : ViewPager.PageTransformer {
            override fun transformPage(page: View, position: Float) {
                page.findViewById<ConstraintLayout>(R.id.postTypeLayout).translationX =
                        page.findViewById<ConstraintLayout>(R.id.postTypeLayout).width * -position
            }
        })
        // getItem hands back the held instances instead of creating new ones, so getFragment can
        // call it at any time to look up the page on screen without side effects.
        galleryViewPager.adapter = object : FragmentStatePagerAdapter(supportFragmentManager) {
            override fun getItem(position: Int) : Fragment =
                    if (position == 0) selectMediaFragment else selectThenAndNowFragment

            override fun getCount(): Int = 2
        }

        // The jump happens without animation and before the listener is added, so the listener's
        // previousPosition starts at initialPage and no enter/leave callback fires for the opening
        // page.
        galleryViewPager.setCurrentItem(initialPage, false)

        setupPageListener(galleryViewPager)
    }

    private fun setupPageListener(viewPager: ViewPager) {
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            private var previousPosition: Int = viewPager.currentItem
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }
            override fun onPageScrollStateChanged(state: Int) {
                // Acting only once scrolling is idle means a drag that settles back on the same
                // page compares equal listeners and fires nothing; previousPosition moves only
                // after a real change.
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    if (getActionBarListener(previousPosition) != getActionBarListener()) {
                        getActionBarListener(previousPosition)?.onGalleryLeft()
                        getActionBarListener()?.onGalleryEntered()
                        previousPosition = viewPager.currentItem
                    }
                }
            }
            override fun onPageSelected(position: Int) {
            }
        })
    }

    // In profile mode the single page is always the media fragment.
    private fun setupProfilePicViews() {
        nextButton.setText(R.string.update)
        galleryViewPager.adapter = object : FragmentStatePagerAdapter(supportFragmentManager) {
            override fun getItem(position: Int): Fragment = selectMediaFragment
            override fun getCount(): Int = 1
        }
    }

    override fun onResume() {
        super.onResume()

        // Permissions can be revoked while the screen is in the background, so the gallery closes
        // rather than running without them.
        if (!hasRequiredPermissions()) {
            finish()
        }

        window.hideStatusBar()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            // The status bar can reappear when focus returns, for example after a dialog, so it is
            // hidden again each time focus comes back.
            window.hideStatusBar()
        }
    }

    private fun initToolbar() {
        supportActionBar?.let {
            // nextButton and foldersSpinner come from this inflated layout, so they exist only
            // when there is a support action bar; setupProfilePicViews relies on this having
            // already run.
            LayoutInflater.from(this)
                    .inflate(R.layout.gallery_action_bar, toolbar, true)
            it.setHideOnContentScrollEnabled(false)
            toolbar.setContentInsetsAbsolute(0,0)
            setupBackButton(it)
            // The page on screen at click time decides what Next does.
            nextButton.setOnClickListener {
                getActionBarListener()?.onNextClick()
            }

            initFoldersSpinner()
        }
    }

    private fun setupBackButton(actionBar: ActionBar) {
        actionBar.setDisplayHomeAsUpEnabled(true)
        actionBar.setDisplayShowHomeEnabled(true)
    }

    override fun openCamera() {
        // Video recording needs RECORD_AUDIO as well as CAMERA, so both are required even when
        // only photos are allowed; without them the user is sent to the app settings rationale.
        if (PermissionsUtil.hasPermissions(this, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)) {
            val cameraIntent = Intent(this, CameraActivity::class.java)
            if (isPhotoOnly || isProfilePic) {
                // A badge image or a profile picture limits the camera to photos.
                cameraIntent.putExtra("photo_only", true)
            }
            cameraIntent.putExtra("front_camera_preferred", frontCameraPreferred)
            startActivityForResult(cameraIntent, 1001)
        } else {
            PermissionsUtil.showAppSettingsRationale(this)
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                // A capture from openCamera is sent as a URI string to every page, not only the
                // visible one, so both pages can show the new media.
                1001 -> {
                    data?.let {
                        val adapter = galleryViewPager.adapter as? FragmentStatePagerAdapter
                        adapter?.let {
                            for (i in 0 until it.count) {
                                val actionBarListener = it.getItem(i) as? GalleryActionBarListener
                                actionBarListener?.onMediaCaptured(data.data.toString())
                            }
                        }
                    }
                }
            }
        }

    }

    override fun finish(resultCode: Int, data: Intent?) {
        super.finish(resultCode, data)
        // Each exit through finish(resultCode, data) gets this slide animation; selectionSaved
        // then replaces it with the opposite direction.
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
    }

    override fun onBackPressed() {
        analytics.trackAction("connect:post_flow_back_button", hashMapOf(Pair("screen", "connect:connect_post_media")))
        // The current page may handle back itself; when there is no listener for that page, the
        // default back handling runs.
        getActionBarListener()?.onBackClick() ?: super.onBackPressed()
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        when (item?.itemId) {
            android.R.id.home -> {
                onBackPressed()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    // The default argument is read at call time, so without an argument this always refers to the
    // page on screen at that moment.
    private fun getActionBarListener(position: Int = galleryViewPager.currentItem): GalleryActionBarListener? =
            getFragment(position) as? GalleryActionBarListener

    private fun getFragment(position: Int = galleryViewPager.currentItem): Fragment? {
        val selectMediaAdapter = galleryViewPager.adapter as? FragmentStatePagerAdapter
        return selectMediaAdapter?.getItem(position)
    }

    private fun initFoldersSpinner() {
        // No listener is attached until setFolders installs an adapter, so the spinner raises no
        // folder callbacks before it has folders.
        foldersSpinner.onItemSelectedListener = null
    }

    override fun setFolders(folders: List<String>, fragment: GalleryFragment) {
        foldersSpinner?.apply {
            // Only the visible page may replace the folder list; a background page loading its
            // folders would otherwise overwrite the spinner.
            if (fragment != getFragment()) {
                return
            }
            adapter = GalleryFoldersAdapter(this@GalleryActivity, folders)
            onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onNothingSelected(adapterView: AdapterView<*>) {}

                override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, l: Long) {
                    // Entry 0 means the whole gallery rather than a named folder; either way every
                    // page is told, so both stay on the same folder.
                    if (position == 0) {
                        val galleryAdapter = galleryViewPager.adapter as? FragmentStatePagerAdapter
                        galleryAdapter?.let {
                            for (i in 0 until it.count) {
                                val actionBarListener = it.getItem(i) as? GalleryActionBarListener
                                actionBarListener?.onGalleryFolderSelected()
                            }
                        }

                    }
                    else {
                        val galleryAdapter = galleryViewPager.adapter as? FragmentStatePagerAdapter
                        galleryAdapter?.let {
                            for (i in 0 until it.count) {
                                val actionBarListener = it.getItem(i) as? GalleryActionBarListener
                                actionBarListener?.onFolderChange(foldersSpinner.selectedItem.toString())
                            }
                        }
                    }
                }
            }

            setOnTouchListener(object : View.OnTouchListener {
                override fun onTouch(view: View?, event: MotionEvent): Boolean {
                    if(event.action == MotionEvent.ACTION_UP) {
                        analytics.trackAction("connect:gallery_update_folder")
                    }
                    // Returning false leaves the touch to the spinner, so this listener only
                    // records analytics on release.
                    return false
                }
            })

            setSelection(0)
        }
    }

    // Returns true only when the spinner selection actually changed. For example, a name at index
    // 3 while index 0 is selected moves to 3; an unknown name while index 2 is selected falls back
    // to 0; an unknown name while 0 is selected returns false.
    override fun selectFolder(folderName: String, fragment: GalleryFragment): Boolean {
        if (fragment != getFragment()) {
            return false
        }
        foldersSpinner?.apply {
            val adapter = adapter as? GalleryFoldersAdapter
            adapter?.let {
                val index = it.getIndexOf(folderName)
                val currentIndex = selectedItemPosition
                // This return leaves selectFolder itself from inside apply and let; the final
                // false covers a missing spinner or adapter.
                return when {
                    index == currentIndex -> {
                        false
                    }
                    index != -1 -> {
                        setSelection(index)
                        true
                    }
                    else -> {
                        if (count > 0 && currentIndex != 0) {
                            setSelection(0)
                            true
                        } else {
                            false
                        }
                    }
                }
            }
        }
        return false
    }

    override fun setNextButtonEnabled(enabled: Boolean, fragment: GalleryFragment) {
        if (fragment == getFragment()) {
            // Background pages cannot change the Next button, so its state always reflects the
            // page on screen.
            nextButton?.isEnabled = enabled
        }
    }

    override fun selectionConfirmed(intent: Intent) {
        finish(Activity.RESULT_OK, intent)
    }

    override fun selectionSaved(intent: Intent) {
        // A saved selection returns RESULT_CANCELED with the data intent and slides the opposite
        // way to a confirmed one.
        finish(Activity.RESULT_CANCELED, intent)
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
    }

    override fun selectMediaType() {
        // Page indices match getItem: 0 is media and 1 is then-and-now.
        galleryViewPager.setCurrentItem(0, true)
    }

    override fun selectThenAndNowType() {
        galleryViewPager.setCurrentItem(1, true)
    }

    override fun showEmptyState() {
        // The empty view hides the pager and offers the camera instead, and Next is disabled
        // because there is nothing to select.
        with(emptyView) {
            visibility = View.VISIBLE
            galleryViewPager.visibility = View.GONE
            takePhoto.setOnClickListener { openCamera() }
        }
        nextButton?.isEnabled = false
    }

    override fun hideEmptyState() {
        emptyView.visibility = View.GONE
        galleryViewPager.visibility = View.VISIBLE
    }

    override fun trackPageName(analytics: AbstractAnalytics?) {
        analytics?.trackPageName("connect:connect_post_media")
    }
}
