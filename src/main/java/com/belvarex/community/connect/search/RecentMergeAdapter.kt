/*
 * Builds the idle search screen: it fetches popular tags once when constructed and, when they
 * arrive, appends a top-hashtags section to itself.
 */
package com.belvarex.community.connect.search

import com.belvarex.community.R
import com.belvarex.community.util.ErrorLog
import com.belvarex.community.connect.tag.network.TagClient
import com.belvarex.foundation.ui.activity.SearchActivity
import com.belvarex.foundation.ui.adapter.search.AbstractSearchMergeAdapter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy

class RecentMergeAdapter: AbstractSearchMergeAdapter {

    constructor(searchActivity: SearchActivity<*>, compositeDisposable: CompositeDisposable) : super(searchActivity) {
        val tagClient = TagClient(searchActivity)
        // Results are moved to the main thread because adding a section changes what the adapter
        // shows.
        val popularSource = tagClient.popularTags.observeOn(AndroidSchedulers.mainThread())
        // The subscription joins the caller's disposable set, so it is cancelled when the caller
        // disposes that set; a failure is only logged and no section is added, and a result
        // without a "tags" entry adds nothing either.
        compositeDisposable += popularSource.subscribeBy(
                onError = {
                    ErrorLog.Log("getPopularTags", it)
                },
                onSuccess = {
                    it["tags"]?.let { popularTags ->
                        addSection(searchActivity,
                                R.string.community_top_hashtags,
                                PopularHashTagAdapter(searchActivity, popularTags))
                    }
                }
        )
    }
}
