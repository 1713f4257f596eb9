package com.belvarex.community.common.plugin

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import com.belvarex.community.common.CommunitySingleton
import com.belvarex.foundation_util.appia.ScreenId
import com.belvarex.foundation_util.appia.connect
import com.belvarex.mole.appia.TabMenuItem
import com.belvarex.mole.appia.plugin.BadgeType
import com.belvarex.mole.appia.plugin.NavItemPlugin
import com.belvarex.mole.appia.toNavItemData
import com.belvarex.plugins.AndroidPlugin
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import timber.log.Timber

/**
 * Badge updates are observed on scheduler, the main thread by default.
 */
class ConnectNavItemPlugin(private val scheduler: Scheduler = AndroidSchedulers.mainThread()) :
    NavItemPlugin() {
  private val compositeDisposable = CompositeDisposable()

  override suspend fun invoke(input: AndroidPlugin.Input<List<TabMenuItem>>) {
    // Drops any earlier badge subscription so repeated invokes do not stack observers.
    compositeDisposable.clear()
    val context = input.context
    loadUnreadBadgeCount(context, input.value)
  }

  private fun loadUnreadBadgeCount(
    context: Context,
    menu: List<TabMenuItem>
  ) {
    val appCtx = context.applicationContext
    // Only the tab whose screenId is connect gets a badge; if absent, this logs and does nothing.
    val connectNavItem = menu.firstOrNull() { it.tabItem.screenId == ScreenId.connect }
    if (connectNavItem == null) {
      Timber.tagged("ConnectNavItemPlugin").e { "Could not find connect or notification navItem" }
      return
    }

    // With network updates off, the badge is cleared instead of fetched.
    if (!CommunitySingleton.isUpdateFromNetwork) {
      removeNotificationsFromMenuItem(context, connectNavItem)
      return
    }
    val disposable = CommunitySingleton.getComponent(appCtx)
        .connectComponent()
        .notificationService()
        .getBadgeCount()
        .observeOn(scheduler)
        .subscribe(
            { (unreadMessages) ->
              CommunitySingleton.unreadBadgeCount = unreadMessages
              // The count is stored first because addNotificationsToMenuItem reads it back from
              // CommunitySingleton.
              if (unreadMessages > 0) {
                addNotificationsToMenuItem(appCtx, connectNavItem)
              } else {
                removeNotificationsFromMenuItem(appCtx, connectNavItem)
              }
            }, { throwable ->
          Timber.tagged("ConnectNavItemPlugin").e(throwable) { "ConnectNavItemPlugin#apply" }
        }
        )
    // Tracked so onDestroy or the next invoke disposes it; errors are only logged and leave the
    // badge as it was.
    compositeDisposable += disposable
  }

  override fun onDestroy(owner: LifecycleOwner) {
    compositeDisposable.clear()
  }

  private fun addNotificationsToMenuItem(
    context: Context,
    menuItem: TabMenuItem
  ) {
    sendBroadcast(
        context,
        menuItem.toNavItemData(
            BadgeType.Number(
                CommunitySingleton.unreadBadgeCount,
                3
            )
        )
    )
  }

  private fun removeNotificationsFromMenuItem(
    context: Context,
    menuItem: TabMenuItem
  ) {
    sendBroadcast(context, menuItem.toNavItemData(BadgeType.None))
  }
}
