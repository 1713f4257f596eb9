/*
 * Shows the user's favorite activities as a single, non-paged search list filtered by query text.
 * The init block injects the repository and starts loading. On success, the total count is
 * announced for accessibility, the matching favorites are added and paging ends. An error only
 * ends paging.
 */
package com.belvarex.activity.favorites.adapter

import android.view.ViewGroup
import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.activity.R
import com.belvarex.activity.common.ActivitySingleton
import com.belvarex.activity.favorites.adapter.viewholder.FavoriteActivityViewHolder
import com.belvarex.activity.favorites.model.ActivityFavorite
import com.belvarex.activity.favorites.model.ActivityFavorites
import com.belvarex.activity.favorites.network.FavoriteActivityRepository
import com.belvarex.foundation.ui.activity.SearchActivity
import com.belvarex.foundation.ui.adapter.search.AbstractSearchAdapter
import io.reactivex.SingleObserver
import io.reactivex.disposables.Disposable
import javax.inject.Inject

class FavoriteActivitySearchAdapter(activity: SearchActivity<*>, private val searchQuery: String) :
        AbstractSearchAdapter<ActivityFavorite, FavoriteActivityViewHolder>(activity) {

    private var mainView: Any? = null

    init {
        // Injection comes first because loadPage, called below, reads the lateinit
        // favoriteActivityRepository.
        ActivitySingleton.getComponent(context).inject(this)
        mainView = activity
        loadPage()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FavoriteActivityViewHolder {
        // Each view holder also receives the search query.
        return FavoriteActivityViewHolder(createNewView(parent), searchQuery)
    }

    @Synchronized override fun loadPage() {
        val observer = object : SingleObserver<ActivityFavorites> {
            override fun onSubscribe(d: Disposable) {

            }

            override fun onSuccess(activityFavorites: ActivityFavorites) {
                // The announced number is totalCount from the response, taken before filtering, so
                // it can be larger than the number of rows shown.
                activity.window.decorView.announceForAccessibility(`$InternalALPlugin`.getStringNoDefaultValue(
                        context, R.string.number_of_saved_activities, activityFavorites.totalCount))
                // A null activities list adds no rows.
                addAll(activityFavorites.activities?.filter { isFilteredExercise(it) } ?: emptyList())
                hasMorePages = false
                notifyDataSetChanged()
            }

            override fun onError(e: Throwable) {
                hasMorePages = false
                notifyDataSetChanged()
            }
        }

        favoriteActivityRepository.getFavoriteActivities(observer)
    }

    private fun isFilteredExercise(activityFavorite: ActivityFavorite): Boolean {
        return if (!searchQuery.isEmpty()) {
            // Matching ignores case and, unlike the exercise search, has no version check. A
            // favorite with a null name is left out whenever the query is not empty.
            activityFavorite.name?.contains(searchQuery, true) ?: false
        } else true
    }

    @Inject
    lateinit var favoriteActivityRepository: FavoriteActivityRepository
}
