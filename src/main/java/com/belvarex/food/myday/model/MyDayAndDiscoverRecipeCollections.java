/*
 * Immutable pairing of a MyDay and a list of discover recipe collections, so that both can be
 * passed around together as one value.
 */
package com.belvarex.food.myday.model;

import com.belvarex.food.browse.discoverrecipes.DiscoverRecipeCollection;

import java.util.ArrayList;

public class MyDayAndDiscoverRecipeCollections {

    public final MyDay myDay;
    public final ArrayList<DiscoverRecipeCollection> collections;

    public MyDayAndDiscoverRecipeCollections(MyDay myDay, ArrayList<DiscoverRecipeCollection> collections) {
        this.myDay = myDay;
        this.collections = collections;
    }

}
