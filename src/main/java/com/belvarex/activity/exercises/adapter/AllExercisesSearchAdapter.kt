/*
 * Loads every exercise in one request through AllExercisesClient and shows those matching the
 * search query as a single, non-paged list. The init block injects the service, builds the client
 * from it and starts the load at once. The observer callbacks then fill the base adapter and stop
 * paging, whether the request succeeds or fails.
 */
package com.belvarex.activity.exercises.adapter

import android.view.ViewGroup
import com.belvarex.activity.common.ActivitySingleton
import com.belvarex.activity.common.model.ActivityType
import com.belvarex.activity.exercises.adapter.viewholder.ExerciseViewHolder
import com.belvarex.activity.exercises.network.AllExercisesClient
import com.belvarex.activity.exercises.network.AllExercisesService
import com.belvarex.foundation.ui.activity.SearchActivity
import com.belvarex.foundation.ui.adapter.search.AbstractSearchAdapter
import io.reactivex.SingleObserver
import io.reactivex.disposables.Disposable
import javax.inject.Inject

class AllExercisesSearchAdapter(activity: SearchActivity<*>, private val searchQuery: String) :
        AbstractSearchAdapter<ActivityType, ExerciseViewHolder>(activity) {

    private var allExercisesClient: AllExercisesClient

    init {
        // Injection must come before the next line, because allExerciseService is lateinit and
        // reading it earlier throws.
        ActivitySingleton.getComponent(context).inject(this)

        allExercisesClient = AllExercisesClient(context, allExerciseService)

        loadPage()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ExerciseViewHolder {
        return ExerciseViewHolder(createNewView(parent))
    }

    @Synchronized override fun loadPage() {
        val observer = object : SingleObserver<List<ActivityType>> {
            override fun onSubscribe(d: Disposable) {

            }

            override fun onSuccess(allExercises: List<ActivityType>) {
                addAll(allExercises.filter { isFilteredExercise(it) })
                // The whole list arrives in one response, so paging stops after this first load.
                hasMorePages = false
                notifyDataSetChanged()
            }

            override fun onError(e: Throwable) {
                // An error adds nothing. Clearing hasMorePages lets the list settle with the items
                // it already holds.
                hasMorePages = false
                notifyDataSetChanged()
            }
        }

        allExercisesClient.getAllExercises(observer)
    }

    private fun isFilteredExercise(exercise: ActivityType) = searchQuery.isEmpty() || isValidActivity(exercise)

    /**
     * Both sides are lowercased, so matching ignores case, and a null name fails. The name test
     * and version > 2 must both hold. For the query "run", "Morning Run" passes at version 3 but
     * is dropped at version 2.
     */
    private fun isValidActivity(exercise: ActivityType) = exercise.name?.lowercase()?.contains(searchQuery
            .lowercase(), false) ?: false && exercise.version > 2

    @Inject
    lateinit var allExerciseService: AllExercisesService
}
