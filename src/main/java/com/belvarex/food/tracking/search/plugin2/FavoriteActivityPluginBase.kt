/*
 * Abstract Plugin2 base with Unit for both type arguments, adding no members.
 */
package com.belvarex.food.tracking.search.plugin2

import com.belvarex.deprecated.plugins.Plugin2

abstract class FavoriteActivityPluginBase :
    Plugin2<Unit, Unit>
