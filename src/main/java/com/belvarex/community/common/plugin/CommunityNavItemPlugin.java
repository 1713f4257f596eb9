/*
 * Decorates the navigation menu with community data: the profile item gets the user's avatar as
 * its icon, and either the notification item or the connect item gets an unread-count badge. apply
 * starts both loaders, and the badge path either reuses the count held in CommunitySingleton or
 * first fetches it from the notification service and stores it there. Every menu change ends with
 * a local "nav_bar_updated" broadcast so listeners can redraw. The singleton's unread count and
 * network flag are state shared beyond this class, read each time a badge is drawn.
 */
package com.belvarex.community.common.plugin;

import android.content.Context;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.belvarex.community.R;
import com.belvarex.community.common.CommunitySingleton;
import com.belvarex.community.common.ConnectUtil;
import com.belvarex.community.common.globalprofile.GlobalProfileHelper;
import com.belvarex.community.util.ErrorLog;
import com.belvarex.foundation.plugin.NavItemPlugin;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class CommunityNavItemPlugin extends NavItemPlugin {

    /**
     * Holds the pending badge-count subscription; clear at the start of apply disposes it but
     * keeps the container usable, so a slow earlier request cannot write into a menu that has
     * since been re-applied.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();
    /**
     * Captured once when the plugin is constructed; it supplies both the stored unread count and
     * the flag that decides whether to refresh from the network.
     */
    private CommunitySingleton communitySingleton = CommunitySingleton.getInstance();

    @Override
    public void apply(final Context context, final Menu menu) {
        compositeDisposable.clear();
        loadUserAvatar(context, menu);
        loadUnreadBadgeCount(context, menu);
    }

    /**
     * The global-notification flag picks the target item, so the badge lands on nav_notification
     * when the flag is on and on nav_connect otherwise; if the menu lacks that item nothing
     * happens.
     */
    private void loadUnreadBadgeCount(final Context context, Menu menu) {
        // get nav item we will add Connect notification
        MenuItem connectMenuItem =
                menu.findItem(ConnectUtil.IS_GLOBAL_NOTIFICATION_ENABLED(context) ? R.id.nav_notification :
                        R.id.nav_connect);

        if (connectMenuItem != null) {
            // With network refresh off, no request is made, and updateNavDrawer then reads the
            // same false flag and removes any badge view.
            if (!communitySingleton.isUpdateFromNetwork()) {
                updateNavDrawer(context.getApplicationContext(), connectMenuItem);
            } else {
                // Results are moved to the main thread because the callback edits menu views, and
                // the count is stored in the singleton before drawing so updateNavDrawer reads the
                // new value; an error is only logged and leaves the item unchanged.
                Disposable disposable = CommunitySingleton.getComponent(context.getApplicationContext())
                        .connectComponent()
                        .notificationService()
                        .getBadgeCount()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(badgeCount -> {
                            communitySingleton.setUnreadBadgeCount(badgeCount.unreadNotifications());
                            updateNavDrawer(context.getApplicationContext(), connectMenuItem);
                        }, e -> ErrorLog.Log("CommunityNavItemPlugin#apply", e));
                compositeDisposable.add(disposable);
            }
        }
    }

    private void updateNavDrawer(Context context, MenuItem connectMenuItem) {
        if (connectMenuItem != null) {
            int unreadCount = communitySingleton.getUnreadBadgeCount();
            // A badge shows only for a positive count with network refresh on; a count of 0, or
            // any count with the flag off, clears the action view instead.
            if (unreadCount > 0 && communitySingleton.isUpdateFromNetwork()) {
                // Passing a layout id inflates a new view on every call, so the count, icon and
                // title below are filled again each time.
                connectMenuItem.setActionView(R.layout.community_nav_drawer);
                ViewGroup navBar = (ViewGroup) connectMenuItem.getActionView();

                TextView notificationCount = (TextView) navBar.findViewById(R.id.notificationCount);
                TextView navTitle = (TextView) navBar.findViewById(R.id.navTitle);
                ImageView communityIcon = (ImageView)
                        navBar.findViewById(R.id.drawer_community_icon);

                if (ConnectUtil.IS_GLOBAL_NOTIFICATION_ENABLED(context)) {
                    communityIcon.setImageResource(R.drawable.ic_global_notifications);
                    navTitle.setText(R.string.community_menu_notifications);
                } else {
                    communityIcon.setImageResource(R.drawable.drawer_connect);
                    navTitle.setText(R.string.nav_connect);
                }

                notificationCount.setText(ConnectUtil.getFormattedNotification(unreadCount));
            } else {
                connectMenuItem.setActionView(null);
            }

            // Runs in both branches, so listeners hear about a removed badge as well as a new one.
            updateNavDrawer(context);
        }
    }

    /**
     * LocalBroadcastManager delivers only inside this app's process, and receivers must filter on
     * this exact action string.
     */
    private void updateNavDrawer(Context context) {
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("nav_bar_updated"));
    }

    /**
     * Returns without broadcasting when the menu has no profile item.
     */
    private void loadUserAvatar(Context context, Menu menu) {
        final MenuItem profileMenuItem = menu.findItem(R.id.nav_profile);

        if (profileMenuItem == null) {
            return;
        }

        GlobalProfileHelper globalProfileManager = new GlobalProfileHelper(context);
        // The callback sets the fetched avatar as the profile icon and then broadcasts, the same
        // signal sent after a badge change.
        globalProfileManager.fetchUserAvatar(drawable -> {
            profileMenuItem.setIcon(drawable);
            updateNavDrawer(context);
        });
    }
}
