/*
 * Wraps every subclass layout inside a shared base layout and wires up its toolbar, collapsing app
 * bar, inline search card, drawer and optional swipe-to-refresh. Each setContentView override
 * first installs base_layout, then puts the caller's content into content_frame, then runs
 * setupDecor, which configures these views according to the marker interfaces the subclass
 * implements. Search behaviour comes from hasSearch: the fragment in content_frame if it
 * implements HasSearchBase, otherwise the activity itself. That host decides whether the menu
 * shows a search item, whether search opens another activity or the inline card, and whether back
 * hides the card. Whether the card is visible is saved under "search_showing" and restored in
 * onPostCreate.
 */
package com.belvarex.foundation.ui.activity

import android.app.SearchManager
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.util.AttributeSet
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.MenuItemCompat
import androidx.core.view.ViewCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.sydalio.android.`$InternalALPlugin`
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.belvarex.foundation.R
import com.belvarex.foundation.model.search.SearchType
import com.belvarex.foundation.ui.HasDrawer
import com.belvarex.foundation.ui.HasNavBar
import com.belvarex.foundation.ui.HasSearch
import com.belvarex.foundation.ui.HasSearchActivity
import com.belvarex.foundation.ui.HasSearchBase
import com.belvarex.foundation.ui.HasSearchButton
import com.belvarex.foundation.ui.util.HideKeyboardListener
import com.belvarex.foundation.ui.util.SearchUtil
import com.belvarex.foundation.ui.util.setTint
import com.belvarex.foundation.ui.util.showKeyboard
import com.belvarex.foundation.ui.view.HasSnackbar
import com.belvarex.foundation_util.appia.ScreenId

/**
 * Toolbar related base functionality
 */
abstract class ToolbarActivity : BaseActivity() {
    /**
     * Applied while a parallax child sits in the collapsing toolbar: the bar scrolls away until
     * collapsed, re-enters only as the collapsed bar, and snaps to fully open or fully shut.
     */
    private val collapsingScrollFlags = AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or
            AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED or
            AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS_COLLAPSED or
            AppBarLayout.LayoutParams.SCROLL_FLAG_SNAP

    private var defaultTabId: Int = -1

    /**
     * These lateinit views are assigned only in setupToolbar and setupSearchView, which run from
     * setContentView; reading them before content is set throws
     * UninitializedPropertyAccessException.
     */
    lateinit var toolbar: Toolbar
    lateinit var searchCard: ViewGroup
    lateinit var searchWrapper: ConstraintLayout
    lateinit var searchView: SearchView

    /**
     * Looked up on every access rather than cached; this is the search view's magnifier icon,
     * which this class uses as a back button.
     */
    private val searchBackView: ImageView
        get() = searchView.findViewById<View>(R.id.search_mag_icon) as ImageView

    /**
     * Becomes true when the search view is requested and false when hidden.
     * See [.onSearchHidden].
     */
    val isSearchShowing: Boolean
        get() = searchCard.visibility == View.VISIBLE

    /**
     * Only resolvable after base_layout has been set, because content_frame is part of that
     * layout.
     */
    protected open val contentFrame: ViewGroup
        get() = findViewById(R.id.content_frame)

    /**
     * Looks everything up inside collapsingToolbar, so it depends on base_layout already being in
     * place; setupDecor calls it right after setupToolbar.
     */
    protected open fun setupSearchView() {
        searchCard = collapsingToolbar.findViewById<View>(R.id.search_card) as ViewGroup
        searchWrapper = collapsingToolbar.findViewById<View>(R.id.shared_search_wrapper) as ConstraintLayout

        searchView = searchCard.findViewById<View>(R.id.search) as SearchView
        searchView.setSearchableInfo(SearchUtil.getSearchableInfo(this))

        // Remove the default margin of the search edit frame
        val searchEditFrame = searchView.findViewById<View>(R.id.search_edit_frame)
        (searchEditFrame.layoutParams as ViewGroup.MarginLayoutParams).setMargins(0, 0, 0, 0)
        // Assigning the same params object back asks for a new layout pass, so the zeroed margins
        // take effect.
        searchEditFrame.setLayoutParams(searchEditFrame.getLayoutParams())

        // Additional setup for the search edit text within the search view
        val searchEditText = searchView.findViewById<View>(R.id.search_src_text) as TextView
        searchEditText.setHintTextColor(ContextCompat.getColor(this, R.color.ww530_notheme))

        // Hide keyboard and clear focus when the enter key is pressed
        searchEditText.setOnEditorActionListener(object : HideKeyboardListener() {
            // Clears focus on the whole search view before the parent listener runs, so focus does
            // not stay on the search widget.
            override fun onEnterKey(v: View): Boolean {
                searchView.clearFocus()
                return super.onEnterKey(v)
            }
        })

        // Allows anyone using TalkBack to see the accessibility text
        val searchBarId = R.id.search_src_text
        // Links the label view to the query field so TalkBack reads the label for it.
        ViewCompat.setLabelFor(findViewById(R.id.search_src_text_label), searchBarId)

        // Remove the background of the submit area
        val searchButton = searchView.findViewById<View>(R.id.submit_area)
        searchButton.setBackgroundResource(0)

        // Tint the icons and match the close button's padding to the mic button
        val searchMicButton: ImageView = searchView.findViewById<ImageView>(R.id.search_voice_btn)
        searchMicButton.setTint(ContextCompat.getColor(this, R.color.searchBarIcon))

        val searchCloseButton: ImageView = searchView.findViewById<ImageView>(R.id.search_close_btn)
        // Copies all four padding values from the mic button so the close and mic buttons line up
        // the same way.
        searchCloseButton.setPadding(searchMicButton.paddingLeft, searchMicButton.paddingTop, searchMicButton.paddingRight, searchMicButton.paddingBottom)
        searchCloseButton.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.searchBarIcon)))

        // Customizing magnifying glass icon to be a back arrow visually
        searchBackView.setOnClickListener {
            // When the host keeps search locked open, the back icon navigates up instead of hiding
            // the card, because onSearchRefresh would show a locked search again anyway.
            val searchFragment = hasSearch
            if (searchFragment is HasSearch && searchFragment.isSearchLockedOpen) {
                onSupportNavigateUp()
            } else {
                onSearchHidden()
            }
        }

        // Accessibility
        searchBackView.contentDescription = `$InternalALPlugin`.getStringNoDefaultValue(this,
                R.string.accessibility_search_food_navigate_up_button)
    }

    /**
     * Returns the view's own params when they are already ActionBar params; otherwise it builds
     * new MATCH_PARENT by MATCH_PARENT params, which are not set on the view.
     */
    fun getActionBarLayoutParams(view: View): ActionBar.LayoutParams {
        val params = view.layoutParams
        return if (params is ActionBar.LayoutParams) params else ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT,
                ActionBar.LayoutParams.MATCH_PARENT)
    }

    /**
     * Order matters: base_layout must exist before contentFrame can be found, and setupDecor needs
     * both the base views and the content in place before onContentChanged is sent.
     */
    override fun setContentView(layoutResID: Int) {
        super.setContentView(R.layout.base_layout)
        layoutInflater.inflate(layoutResID, contentFrame)
        setupDecor()
        onContentChanged()
    }

    override fun setContentView(view: View?) {
        super.setContentView(R.layout.base_layout)
        // A null view leaves content_frame empty, but the decor is still built.
        if (view != null) contentFrame.addView(view)
        setupDecor()
        onContentChanged()
    }

    override fun setContentView(view: View?, params: ViewGroup.LayoutParams?) {
        super.setContentView(R.layout.base_layout)
        if (view != null) contentFrame.addView(view, params)
        setupDecor()
        onContentChanged()
    }

    /**
     * Inflates with no parent so the caller can fill the binding before it is attached, then hands
     * the root to setContentView(View), which wraps it in base_layout; the binding is returned.
     */
    fun <T : ViewDataBinding> setContentView(layoutResID: Int, function: (T) -> Unit): T {
        val binding = DataBindingUtil.inflate<T>(layoutInflater, layoutResID, null, false)
        function(binding)
        setContentView(binding?.root)
        return binding
    }

    protected open fun setupToolbar() {
        val toolbar = findViewById<View>(R.id.toolbar) as Toolbar
        // The toolbar is passed to setActionBar before supportActionBar is read, and that read is
        // null-safe in case no action bar is set.
        `$InternalALPlugin`.setActionBar(this, toolbar)

        // Configure the up button
        supportActionBar?.run {
            // useUpArrow controls both the arrow and the home area; subclasses override it to drop
            // the arrow.
            setDisplayHomeAsUpEnabled(useUpArrow())
            setDisplayShowHomeEnabled(useUpArrow())
            setHomeActionContentDescription(`$InternalALPlugin`.getStringNoDefaultValue(this@ToolbarActivity,
                    R.string.accessibility_back_content_description))
        }

        // Assigns the field last; until here only the local of the same name holds the toolbar.
        this.toolbar = toolbar
    }

    /**
     * Collapsing app bar stuff.
     */
    private fun getCollapsingToolbarLayoutParams(v: View): CollapsingToolbarLayout.LayoutParams {
        // Params of another type are copied into new CollapsingToolbarLayout params with the
        // default collapse mode; the copy is not set on the view.
        val lp = v.layoutParams
        return if (lp is CollapsingToolbarLayout.LayoutParams) lp else CollapsingToolbarLayout.LayoutParams(lp)
    }

    /**
     * Controls the collapsing mode for the toolbar.
     */
    var scrollFlags: Int
        get() = getAppBarLayoutParams(collapsingToolbar).scrollFlags
        set(scrollFlags) {
            // Changes the params object in place; no relayout is requested here.
            getAppBarLayoutParams(collapsingToolbar).scrollFlags = scrollFlags
        }

    val collapsingToolbar: CollapsingToolbarLayout
        get() = findViewById(R.id.collapsing_toolbar)

    /**
     * Same pattern as the collapsing variant: params of another type become a new AppBarLayout
     * copy that is not attached to the view.
     */
    private fun getAppBarLayoutParams(v: View): AppBarLayout.LayoutParams {
        val lp = v.layoutParams
        return if (lp is AppBarLayout.LayoutParams) lp else AppBarLayout.LayoutParams(lp)
    }

    /**
     * Runs once per setContentView; toolbar and search setup come first so the listener and the
     * interface callbacks below can rely on those fields.
     */
    private fun setupDecor() {
        setupToolbar()
        setupSearchView()
        collapsingToolbar.setOnHierarchyChangeListener(object : ViewGroup.OnHierarchyChangeListener {
            // Holds the scroll flags from before the first parallax child arrived, so they can be
            // restored when parallax children are gone.
            private var originalScrollFlags: Int = 0

            override fun onChildViewAdded(parent: View, child: View) {
                // Example: the collapsing layout holds only a toolbar with SCROLL_FLAG_SCROLL;
                // adding a parallax image makes childCount 2 with no other parallax child, so
                // SCROLL_FLAG_SCROLL is saved and collapsingScrollFlags applied. A second parallax
                // image keeps the saved value and only reapplies the flags. A child added as the
                // only child is ignored.
                if ((parent as CollapsingToolbarLayout).childCount > 1 && isChildParallax(child)) {
                    if ((0 until parent.childCount).none { parent.getChildAt(it) !== child && isChildParallax(parent.getChildAt(it)) }) {
                        originalScrollFlags = scrollFlags
                    }
                    scrollFlags = collapsingScrollFlags
                }
            }

            // Returns early while any child in the layout still reports parallax; otherwise the
            // flags saved in onChildViewAdded are put back.
            override fun onChildViewRemoved(parent: View, child: View) {
                // Restore the original scroll flags when no parallax views remain.
                val collapsingLayout = parent as CollapsingToolbarLayout
                val childCount = collapsingLayout.childCount
                for (i in 0..childCount-1) {
                    val innerChild = collapsingLayout.getChildAt(i)
                    if (isChildParallax(innerChild)) {
                        // Found a parallax element as a child, let's leave!
                        return
                    }
                }
                // Reaching this point means no more parallax elements persist, so restore scroll flags
                scrollFlags = originalScrollFlags
            }

            private fun isChildParallax(child: View): Boolean {
                val lp = getCollapsingToolbarLayoutParams(child)
                return lp.collapseMode == CollapsingToolbarLayout.LayoutParams.COLLAPSE_MODE_PARALLAX
            }
        })


        // Relies on coordinatorLayout from the base class being non-null, since the !! throws
        // otherwise.
        if (this is HasNavBar) {
            (this as HasNavBar).setupNavBar(coordinatorLayout!!)
        }

        val hasDrawer = this is HasDrawer
        if (hasDrawer) {
            (this as HasDrawer).setupNavDrawer()
        }

        if (this is HasSnackbar) {
            (this as HasSnackbar).setupSnackbar(coordinatorLayout)
        }

        // Activities without HasDrawer still contain the drawer layout from base_layout, so it is
        // locked closed to stop it being swiped open.
        if (!hasDrawer) {
            val drawer: DrawerLayout = findViewById(R.id.drawer_layout)
            drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        }

        // Optional view: styling is applied only when the layout contains a SwipeRefreshLayout
        // with this id.
        val swipeRefresh = findViewById<View>(R.id.swipeRefreshLayout) as SwipeRefreshLayout?
        if (swipeRefresh != null) {
            swipeRefresh.setProgressBackgroundColorSchemeResource(R.color.swipe_to_refresh_background)
            swipeRefresh.setColorSchemeResources(R.color.swipe_to_refresh_color_scheme)
        }
    }

    fun addAppBarView(res: Int): View {
        // Inflates with appBar as parent only to get matching layout params, without attaching,
        // then adds it with AppBarLayout params.
        val v = layoutInflater.inflate(res, appBar, false)
        addAppBarView(v)
        return v
    }

    fun addAppBarView(view: View) {
        appBar.addView(view, getAppBarLayoutParams(view))
    }

    fun addCollapsingToolbarView(view: View) {
        collapsingToolbar.addView(view, getCollapsingToolbarLayoutParams(view))
    }

    val appBar: AppBarLayout
        get() = findViewById(R.id.app_bar_layout)

    /**
     * Get the desired back navigation form appearance
     * @return True to show an Up arrow in the toolbar (Default).
     */
    open fun useUpArrow(): Boolean {
        return true
    }

    /**
     * Runs after onCreate has set the content, so the search views exist; a saved true flag
     * reopens the card after recreation.
     */
    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        handleNavBarSelection(intent)
        handleSearchIntent(intent)

        if (savedInstanceState != null
                && savedInstanceState.getBoolean("search_showing", false)) {
            onSearchRequested()
        }
    }

    /**
     * Applies the same nav bar and search handling to an intent delivered to an already running
     * instance.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleNavBarSelection(intent)
        handleSearchIntent(intent)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Read back in onPostCreate to reopen the search card.
        outState.putBoolean("search_showing", isSearchShowing)
    }

    /**
     * The search item is inflated only on the first pass that has a search host; without a host an
     * existing item is disabled and hidden. onSearchRefresh runs on every pass, which can reopen a
     * locked search.
     */
    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        var menuItem = menu.findItem(R.id.action_search)

        if (hasSearch != null) {
            // Inflate the menu; this adds items to the action bar if it is present.
            if (menuItem == null) {
                `$InternalALPlugin`.getMenuInflater(this).inflate(R.menu.search, menu)
                // Have to get the menu item again after the inflate
                menuItem = menu.findItem(R.id.action_search)
                // Labels the search action for accessibility right after inflation, once the item
                // has been looked up again.
                MenuItemCompat.setContentDescription(menuItem,
                        `$InternalALPlugin`.getStringNoDefaultValue(this, R.string.search_button))
            }

            if (menuItem != null) {
                menuItem.isEnabled = true
            }

            if (menuItem != null) {
                menuItem.isVisible = true
            }
        } else if (menuItem != null) {
            // Hide the search item
            menuItem.isEnabled = false
            menuItem.isVisible = false
        }

        onSearchRefresh()
        return super.onPrepareOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Handle item selection
        return when (item.itemId) {
            // With a drawer, the home button opens it instead of navigating up.
            android.R.id.home -> {
                if (this is HasDrawer) {
                    openDrawer()
                    return true
                } else {
                    return super.onOptionsItemSelected(item)
                }
            }
            R.id.action_search -> {
                // The result is onSearchRequested's return value, which is always true here.
                onSearchRequested()
            }
            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }

    /**
     * Priority: an open drawer closes first, then a search card that is not locked open hides, and
     * only then does normal back handling run.
     */
    override fun onBackPressed() {
        val hasSearchFragment = hasSearch

        if (this is HasDrawer && isDrawerOpen()) {
            closeDrawer()
        } else if (isSearchShowing && (hasSearchFragment !is HasSearch || !hasSearchFragment.isSearchLockedOpen)) {
            // Close the search unless it is locked open
            onSearchHidden()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * The fragment in content_frame wins over the activity; null means neither offers search.
     */
    private val hasSearch: HasSearchBase?
        get() {
            val fragment = attachedFragment
            return when {
                fragment is HasSearchBase -> fragment
                this is HasSearchBase -> this
                else -> null
            }
        }

    override fun onSearchRequested(): Boolean {
        val hasSearchFragment = hasSearch

        // A HasSearchActivity host searches in its own activity; SearchType.TRACK starts it for a
        // result with request code 1001, other types start it plainly. Any other host shows the
        // inline card.
        if (hasSearchFragment is HasSearchActivity) {
            val intent = Intent(this, hasSearchFragment.getSearchActivity())
            if (hasSearchFragment.searchType == SearchType.TRACK) {
                startActivityForResultWithTransition(intent,
                        1001,
                        R.transition.slide_right)
            } else {
                startActivityWithTransition(intent, R.transition.slide_right)
            }
        } else {
            searchCard.visibility = View.VISIBLE

            // Focus and show the keyboard to encourage searching.
            if (ViewCompat.isAttachedToWindow(searchView) && !searchView.hasFocus()) {
                if (searchView.requestFocus()) {
                    searchView.showKeyboard()
                }
            }
        }

        return true
    }

    /**
     * Clears the query text and focus, resets the toolbar's accessibility importance to auto and
     * removes the card from layout; always returns true.
     */
    fun onSearchHidden(): Boolean {
        searchView.setQuery("", /* submit */true)
        searchView.clearFocus()
        // Reset the toolbar's accessibility importance
        ViewCompat.setImportantForAccessibility(toolbar, ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_AUTO)
        searchCard.visibility = View.GONE
        return true
    }

    /**
     * Only HasSearch hosts are handled: the back icon is reset to the tinted arrow, a locked
     * search is reopened, and the button bar is rebuilt.
     */
    open fun onSearchRefresh() {
        val searchFragment = hasSearch

        if (searchFragment is HasSearch) {
            var searchBarIcon = R.color.searchBarIcon

            searchBackView.setImageResource(R.drawable.ic_arrow_back_tinted_selector)

            searchBackView.imageTintList = ColorStateList.valueOf(ContextCompat.getColor(this, searchBarIcon))

            if (searchFragment.isSearchLockedOpen) {
                onSearchRequested()

                if (!useUpArrow()) {
                    searchBackView.setImageResource(R.drawable.ic_search)
                    searchBackView.imageTintList = ColorStateList.valueOf(ContextCompat.getColor(this, searchBarIcon))
                }
            }

            // The bar is emptied on every refresh so repeated menu preparation does not stack
            // buttons; only HasSearchButton hosts add one back.
            val searchButtonContainer = searchCard.findViewById<ViewGroup>(R.id.search_button_bar)
            if (searchButtonContainer != null) {
                // Remove any existing child views
                searchButtonContainer.removeAllViews()

                // Replace child views with HasSearchButton action button
                if (searchFragment is HasSearchButton) {
                    searchButtonContainer.addView(searchFragment.getSearchButton(this, searchButtonContainer))
                }
            }
        }
    }

    /**
     * Besides the base reset, expands the app bar so a collapsed toolbar comes back into view.
     */
    override fun <T : View> resetScroll(target: T?) {
        super.resetScroll(target)
        appBar.setExpanded(true)
    }

    /**
     * Resets the scroll from the content frame.
     */
    fun resetScroll() {
        resetScroll(contentFrame)
    }

    /**
     * Only widens visibility to public; behaviour is the base class's.
     */
    public override fun isBackDisabled(): Boolean {
        return super.isBackDisabled()
    }

    /**
     * Keeps the search back icon in step with the back-disabled state.
     */
    override fun setBackDisabled(isBackDisabled: Boolean) {
        super.setBackDisabled(isBackDisabled)
        searchBackView.isEnabled = !isBackDisabled
    }

    /**
     * Passes every incoming intent, including the one from getNavBarSelectionIntent, to HasNavBar
     * hosts.
     */
    private fun handleNavBarSelection(intent: Intent) {
        if (this is HasNavBar) {
            (this as HasNavBar).updateNavBarSelection(intent)
        }
    }

    /**
     * Opens the card if needed, then removes the query extra before submitting it, so handling the
     * same intent again does not resubmit; a missing extra gives a null query.
     */
    private fun handleSearchIntent(intent: Intent) {
        if (Intent.ACTION_SEARCH == intent.action) {
            if (!isSearchShowing) {
                onSearchRequested()
            }
            // Consume the query so it is not submitted again
            val query = intent.getStringExtra(SearchManager.QUERY)
            intent.removeExtra(SearchManager.QUERY)
            searchView.setQuery(query, true)
        }
    }

    override fun attachBaseContext(context: Context) {
        // The base context is passed through this call before the activity uses it.
        super.attachBaseContext(`$InternalALPlugin`.wrap(context))
    }

    override fun onCreateView(name: String, context: Context, attrs: AttributeSet): View? {
        // The call sees every inflated view, then normal inflation goes on unchanged.
        `$InternalALPlugin`.onCreateView(name, context, attrs)
        return super.onCreateView(name, context, attrs)
    }

    /**
     * Return the Fragment attached to this activity, if there is one.
     */
    protected open val attachedFragment: Fragment?
        get() = supportFragmentManager.findFragmentById(R.id.content_frame)

    companion object {
        /**
         * Builds an intent for the main activity carrying the nav bar screen to select.
         */
        fun <T> getNavBarSelectionIntent(context: Context, mainActivityClass: Class<T>, screenId: ScreenId): Intent
                where T : ToolbarActivity, T : HasNavBar {
            val intent = Intent(context, mainActivityClass)
            // The screen id travels as a serializable or parcelable extra under this key.
            intent.putExtra("nav_bar_selection_screen_id", screenId)
            return intent
        }
    }
}
