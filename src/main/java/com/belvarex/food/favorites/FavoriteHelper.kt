/*
 * Manages the favorite toggle on an item detail screen: a menu click flips a local flag, redraws
 * the menu and notifies the activity, and addFavorite or removeFavorite send the change to the
 * food manager. Requests run on the IO scheduler and report back on the main thread, where success
 * re-enables the menu item and failure flips the flag back. The menu item stays disabled while a
 * request is in flight, and isFavWorkInProgress marks that a request is pending. setUpFavMenuItem
 * must run before either request method, since both touch the lateinit menu item.
 */
package com.belvarex.food.favorites

import android.view.MenuItem
import com.belvarex.food.FoodSingleton
import com.belvarex.food.R
import com.belvarex.food.analytics.utils.AnalyticUtil
import com.belvarex.food.common.ItemDetailActivity
import com.belvarex.food.common.manager.ModelManagerFoods
import com.belvarex.food.common.util.FirstTimeSearchHelper
import com.belvarex.food.common.util.Utils
import com.belvarex.food.favorites.data.model.FavoriteFoodRequest
import com.belvarex.foundation.auth.manager.UserPreferencesManager
import com.belvarex.foundation.ui.activity.showSnackbar
import com.belvarex.foundation.util.EnvUtil
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import timber.log.Timber
import javax.inject.Inject

class FavoriteHelper(
    private val itemDetailActivity: ItemDetailActivity
) {

    @Inject
    lateinit var userPreferencesManager: UserPreferencesManager

    @Inject lateinit var managerFoods: ModelManagerFoods

    /**
     * Current favorite state; it is flipped on click before any request completes, reverted on
     * failure, and sets the menu item's tint.
     */
    private var isFavorite: Boolean = false
    private var isReadOnly: Boolean = false
    private lateinit var favMenuItem: MenuItem

    private var isFavWorkInProgress: Boolean = false

    init {
        // Injection runs in init so the two lateinit managers are set before any other method can
        // use them.
        FoodSingleton.getComponent(itemDetailActivity).inject(this)
    }

    fun onModelLoaded() {
        itemDetailActivity.model?.let { setIsFavorite(it.isFavorite) }
    }

    fun setReadOnly(readOnly: Boolean) {
        isReadOnly = readOnly
    }

    fun updateFavoriteCheckedState() {
        itemDetailActivity.invalidateOptionsMenu()
    }

    fun setIsFavorite(isFavorite: Boolean) {
        this.isFavorite = isFavorite
    }

    fun onClickFavoriteMenuItem() {
        // Read-only screens ignore clicks, leaving both state and menu untouched.
        if (isReadOnly) return

        if (!EnvUtil.hasConnectivity(itemDetailActivity)) {
            val snackBarMessage = itemDetailActivity.getString(R.string.noInternet)
            itemDetailActivity.showSnackbar(snackBarMessage, null)
        } else {
            onFavoritesClicked()
        }
    }

    fun addFavorite(request: FavoriteFoodRequest) {
        FirstTimeSearchHelper(userPreferencesManager).setFirstTimeSearch(false)
        favMenuItem.isEnabled = false
        managerFoods.addFavorite(request)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                if (response?.success == null) {
                    // A response without a success payload counts as a failure, so the toggle made
                    // on click is undone.
                    handleFavoriteFailure()
                } else {
                    itemDetailActivity.favoriteEntryId = response.success.entryId
                    handleFavoriteSuccess()
                }
            }, { e ->
                Timber.e(e, "Error adding favorite")
                handleFavoriteFailure()
            })
        // Set after subscribing; results are observed on the main thread, so when this runs there,
        // the flag is already true before either callback reads it.
        isFavWorkInProgress = true
    }

    fun removeFavorite(request: FavoriteFoodRequest) {
        favMenuItem.isEnabled = false
        managerFoods.deleteFavorite(request)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Success only re-enables the item while a request is still marked in progress.
                if (isFavWorkInProgress) handleFavoriteSuccess()
            }, { e ->
                Timber.e(e, "Error deleting favorite")
                handleFavoriteFailure()
            })
        isFavWorkInProgress = true
    }

    fun setUpFavMenuItem(favMenuItem: MenuItem) {
        this.favMenuItem = favMenuItem
        // The tint reflects isFavorite at the moment the item is set up.
        Utils.tintMenuItem(itemDetailActivity, favMenuItem, isFavorite)
    }

    private fun onFavoritesClicked() {
        // Example: false becomes true here; if the later add fails, handleFavoriteFailure flips it
        // back to false and re-enables the item.
        isFavorite = !isFavorite
        updateFavoriteCheckedState()
        itemDetailActivity.onFavoritesClicked(isFavorite)

        val detailType = itemDetailActivity.detailType
        itemDetailActivity.analytics.trackAction(
                AnalyticUtil.getAnalyticsVariable(isFavorite, AnalyticUtil.getFavoriteAction(detailType)),
                AnalyticUtil.getTrackableFavorite(detailType, isFavorite))
    }

    /**
     * Failure reverts the toggle made when the item was clicked, so a failed add or removal restores
     * the previous state, and redraws the menu.
     */
    private fun handleFavoriteFailure() {
        if (isFavWorkInProgress) {
            isFavorite = !isFavorite
            itemDetailActivity.invalidateOptionsMenu()
            favMenuItem.isEnabled = true
            isFavWorkInProgress = false
        }
    }

    private fun handleFavoriteSuccess() {
        favMenuItem.isEnabled = true
        isFavWorkInProgress = false
    }
}
