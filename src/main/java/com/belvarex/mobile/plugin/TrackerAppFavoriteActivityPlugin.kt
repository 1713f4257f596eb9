/*
 * Makes FavoriteActivityPluginBase available as a concrete class without overriding anything.
 */
package com.belvarex.mobile.plugin

import com.belvarex.food.tracking.search.plugin2.FavoriteActivityPluginBase

class TrackerAppFavoriteActivityPlugin : FavoriteActivityPluginBase()
