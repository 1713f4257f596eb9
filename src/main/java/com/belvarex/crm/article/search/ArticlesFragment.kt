/*
 * Shows a searchable list of help articles, driven by an injected ArticlesViewModel. The host
 * activity owns the search box and is handed a query listener. Each text change or submit is
 * stored as the current query and pushed into a subject that the view model observes. While the
 * view exists, the fragment subscribes to the view model's article lists, snackbar messages,
 * loading flags and scroll positions. It renders these as list contents, an empty-results view, a
 * loading fragment or an animated scroll back to the top.
 */
package com.belvarex.crm.article.search

import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belvarex.analytics.Analytics
import com.belvarex.analytics.HasAnalytics
import com.belvarex.analytics.ScreenName
import com.belvarex.coop.PendingSnackbar
import com.belvarex.crm.R
import com.belvarex.crm.article.adapters.ArticleAdapter
import com.belvarex.crm.article.model.ArticleType
import com.belvarex.crm.chat.model.ChatType
import com.belvarex.crm.chat.ui.NewChatActivity
import com.belvarex.crm.common.ui.BaseCRMRecyclerFragment
import com.belvarex.crm.common.ui.CRMSingleton
import com.belvarex.crm.common.util.CRMAnalytics
import com.belvarex.crm.contact.ui.ContactActivity
import com.belvarex.crm.databinding.FragmentArticlesBinding
import com.belvarex.foundation.ui.HasSearch
import com.belvarex.foundation.ui.util.dismissLoadingFragment
import com.belvarex.foundation.ui.util.showLoadingFragment
import com.belvarex.foundation.ui.view.EmptyRecyclerView
import com.belvarex.functional.isNull
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject
import timber.log.Timber
import timber.log.e

class ArticlesFragment : BaseCRMRecyclerFragment(), HasSearch, HasAnalytics {

    /**
     * Injected in onCreate, before onCreateView binds it to the layout.
     */
    @Inject lateinit var viewModel: ArticlesViewModel
    override lateinit var analytics: Analytics
    lateinit var binding: FragmentArticlesBinding
    private val loggingTag: String = ArticlesFragment::class.java.simpleName

    /**
     * Taken from the host context in onAttach. onViewCreated, setSearch and the snackbar
     * subscription all call it, so the host must implement ArticlesFragmentActions.
     */
    private lateinit var articlesFragmentActions: ArticlesFragmentActions
    override val screenName: ScreenName = ScreenName("help:mobile:faq")

    /**
     * The last text reported by queryListener; it is read only to fill in the empty-results
     * message.
     */
    private var query: String? = null

    override var isSearchLockedOpen: Boolean = false
    private var emptyView: View? = null

    /**
     * A PublishSubject emits only to current subscribers, so it is handed to the view model in
     * setSearch before the listener can deliver any text.
     */
    private val searchTextChangeSubject = PublishSubject.create<String>()

    /**
     * Holds only the view-bound subscriptions. It is cleared rather than disposed, so it can take
     * new subscriptions when the view is recreated.
     */
    private val viewDisposables = CompositeDisposable()

    /**
     * Both callbacks return false, which leaves the SearchView's own default handling in place.
     */
    private val queryListener = object : SearchView.OnQueryTextListener {
        override fun onQueryTextSubmit(pQuery: String): Boolean {
            setQuery(pQuery)
            searchTextChangeSubject.onNext(pQuery)
            return false
        }

        override fun onQueryTextChange(pQuery: String): Boolean {
            setQuery(pQuery)
            searchTextChangeSubject.onNext(pQuery)
            return false
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // If the host does not implement the interface, the cast throws and the exception is only
        // logged.
        try {
            articlesFragmentActions = context as ArticlesFragmentActions
        } catch (e: ClassCastException) {
            Timber.tagged(loggingTag).e(e) { "${(context as Activity).javaClass.name} must implement interface ArticlesFragmentActions" }
        }
    }

    fun setQuery(pQuery: String?) {
        query = pQuery
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        CRMSingleton.getComponent(requireContext()).plusArticlesComponent().build().inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing here ends every subscription the view model holds. The subscriptions made in
        // subscribeToViewModelObservables are disposed earlier, when the view is destroyed.
        viewModel.compositeDisposable.dispose()
    }

    override fun onDestroyView() {
        // Clearing before super stops the subscriptions from reaching binding or the adapter once
        // the view is gone.
        viewDisposables.clear()
        super.onDestroyView()
    }

    override fun getLayoutManager(): RecyclerView.LayoutManager = LinearLayoutManager(context)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_articles, container, false)
        binding.setViewModel(viewModel)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // setSearch runs after the subscriptions and the adapter are in place, so the initial load
        // it starts has somewhere to deliver its results.
        setupArticlesViewModel()
        setRecyclerView()
        setSearch()
        articlesFragmentActions.initializeArticlesFragmentView()
    }

    private fun setSearch() {
        viewModel.setSearchTextObservable(searchTextChangeSubject)
        articlesFragmentActions.setSearchQueryListener(queryListener)
        // Starts the initial load with an empty query.
        viewModel.getArticles("", false)
    }


    private fun setupArticlesViewModel() {
        subscribeToRouter()
        subscribeToViewModelObservables()
    }

    private fun subscribeToRouter() {
        viewModel.setRouter(object : ArticleSearchRouter {
            override fun startContactUs() {
                CRMAnalytics.trackAction(this@ArticlesFragment, "help:contact_us_click")
                ContactActivity.startContactUs(this@ArticlesFragment.activity)
            }

            override fun startChatWithUs() {
                CRMAnalytics.trackAction(this@ArticlesFragment, "help:chat_with_us_click")
                activity?.let { NewChatActivity.startWith(it, ChatType.COACH) }
            }
        })
    }

    private fun subscribeToViewModelObservables() {
        // Unlike the scroll subscription below, these three add no observeOn, so their handlers
        // run on whatever thread the view model emits on.
        viewDisposables.add(viewModel.getSearchArticlesObservable().subscribe(
            {
                showSearchArticles(it)
            },
            { e -> Timber.tagged(loggingTag).e(e) { "setArticleDetailObservable" } }
        ))
        viewDisposables.add(viewModel.getSnackbarObservable().subscribe(
            {
                articlesFragmentActions.showSnackbarMessage(it)
            },
            { e -> Timber.tagged(loggingTag).e(e) { "getSnackbarObservable" } }
        ))
        viewDisposables.add(viewModel.getLoadingObservable().subscribe(
            {
                showLoadingDialog(it)
            },
            { e -> Timber.tagged(loggingTag).e(e) { "getLoadingObservable" } }
        ))
        viewDisposables.add(viewModel.getMoveScrollToPositionObservable()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                val nestedScrollView = binding.nestedScrollView
                // Each emitted value is a starting scrollY that is animated down to 0 over 200 ms.
                // For example, 600 scrolls the nested scroll view from 600 pixels back to the top.
                val animator = ObjectAnimator.ofInt(nestedScrollView, "scrollY", it, 0)
                animator.duration = 200
                animator.start()
            })
    }

    private fun showLoadingDialog(isLoading: Boolean) {
        if (isLoading) {
            childFragmentManager.showLoadingFragment()
        } else {
            childFragmentManager.dismissLoadingFragment()
        }
    }

    private fun showSearchArticles(articles: List<ArticleType>) {
        (recyclerAdapter as ArticleAdapter).swapItems(articles)
        if (articles.isEmpty()) {
            setEmptyView(query)
        }
    }

    private fun setRecyclerView() {
        val recycler = recyclerView
        recycler.addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
        // Nested scrolling is turned off because the list scrolls inside nestedScrollView, which
        // is the view the scroll animation moves.
        recycler.isNestedScrollingEnabled = false

        activity?.apply {
            // The adapter starts with an empty list and is created only while an activity is
            // attached.
            recyclerAdapter = ArticleAdapter(this, mutableListOf())
        }
    }

    private fun setEmptyView(query: String?) {
        // Every empty result is recorded as a failed search before the view is shown.
        CRMAnalytics.trackAction(this, "help:mobile:searchfailed")
        // One inflated view is reused across calls. Removing it from emptyContainer first lets
        // addView attach it again, since a view that already has a parent cannot be added.
        binding.emptyContainer.removeAllViews()
        if (emptyView.isNull()) {
            val inflater: LayoutInflater = LayoutInflater.from(context)
            // Inflated with no parent; it gets its layout params from emptyContainer when it is
            // added.
            emptyView = inflater.inflate(R.layout.view_crm_empty_search_result, null, false)
        }
        val view = emptyView?.findViewById<View>(R.id.search_query_result) as TextView
        // Wraps the query in double quotes, so help is displayed as "help".
        view.text = String.format("\"%s\"", query)
        binding.emptyContainer.addView(emptyView)
        (recyclerView as EmptyRecyclerView).emptyView = emptyView
    }

    /**
     * Activities that wish to host an ArticlesFragment must implement this interface.
     */
    interface ArticlesFragmentActions {
        /**
         * Called on each view creation with the listener that feeds searchTextChangeSubject.
         */
        fun setSearchQueryListener(queryListener: SearchView.OnQueryTextListener)
        fun initializeArticlesFragmentView()
        /**
         * The PendingSnackbar that is returned is not used by this fragment.
         */
        fun showSnackbarMessage(message: CharSequence): PendingSnackbar
    }
}
