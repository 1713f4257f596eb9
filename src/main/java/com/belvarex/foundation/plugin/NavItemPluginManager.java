package com.belvarex.foundation.plugin;

import android.content.Context;
import android.content.Intent;
import android.view.Menu;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public class NavItemPluginManager extends PluginManager<NavItemPlugin, Menu> {

  @Override
  public boolean handle(Context context, Menu payload) {
    // The broadcast below is sent whether or not any plugin handled the menu, and even for a null
    // menu.
    boolean handled = super.handle(context, payload);

    // Announce to activity that the NavBar has been created/updated to which it listens
    Intent visibilityChangedIntent = new Intent("nav_bar_updated");
    // Local broadcast, so only receivers registered in this process with LocalBroadcastManager
    // hear "nav_bar_updated".
    LocalBroadcastManager.getInstance(context).sendBroadcast(visibilityChangedIntent);

    return handled;
  }
}
