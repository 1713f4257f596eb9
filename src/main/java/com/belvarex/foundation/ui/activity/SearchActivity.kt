package com.belvarex.foundation.ui.activity

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belvarex.foundation.R
import com.belvarex.foundation.model.search.CmxConfig
import com.belvarex.foundation.ui.HasSearch
import com.belvarex.foundation.ui.multitracking.MultiAddActivity

/**
 * Base of the search screens: a multi-add list whose search adapters query the CMX search API with
 * this screen's [cmxConfig]. The toolbar's search view sets the query; the list shows the adapter
 * [getAdapter] gives for it (the empty query included, before anything is typed).
 */
abstract class SearchActivity<T> : MultiAddActivity<T>(), HasSearch {

    abstract val cmxConfig: CmxConfig

    /** A search locked open stays shown, and back leaves the screen instead of closing it. */
    override val isSearchLockedOpen: Boolean = false

    override val layoutManager: RecyclerView.LayoutManager by lazy { LinearLayoutManager(this) }

    private var searchQuery: String = ""

    /** The list's adapter for a query; null leaves the list empty. */
    abstract fun getAdapter(searchQuery: String): RecyclerView.Adapter<*>?

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.search)
    }

    /** The first results show once the screen (a subclass's onCreate included) is set up. */
    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        refresh()
    }

    override fun setupSearchView() {
        super.setupSearchView()
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                search(query)
                return false
            }

            override fun onQueryTextChange(newText: String?): Boolean {
                search(newText)
                return true
            }
        })
    }

    private fun search(query: String?) {
        if (query.orEmpty() != searchQuery) {
            searchQuery = query.orEmpty()
            refresh()
        }
    }

    /** Shows the results of the current query again, from a new adapter. */
    open fun refresh() {
        recyclerAdapter = getAdapter(searchQuery)
    }

    /** Shows or hides the list's loading indicator. */
    fun setLoading(isLoading: Boolean) {
        findViewById<View>(R.id.loading)?.visibility = if (isLoading) View.VISIBLE else View.GONE
    }

    /** A search field's listener (the saved screen's header): hands each query to [onQuery]; none leaves the field's own handling. */
    class SearchViewListener(private val onQuery: ((String) -> Unit)?) : SearchView.OnQueryTextListener {
        override fun onQueryTextSubmit(query: String?): Boolean = onQueryTextChange(query)

        override fun onQueryTextChange(newText: String?): Boolean {
            onQuery?.invoke(newText.orEmpty())
            return onQuery != null
        }
    }
}
