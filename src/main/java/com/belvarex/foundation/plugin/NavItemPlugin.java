/*
 * Plugin that receives a navigation Menu so it can change its items.
 */
package com.belvarex.foundation.plugin;

import android.view.Menu;

public abstract class NavItemPlugin extends Plugin<Menu> { }
