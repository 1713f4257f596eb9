/*
 * Sets the injected food model manager directly on the activity's package-private field; it does
 * nothing else.
 */
package com.belvarex.food.crowdsource.ui;

import com.belvarex.food.common.manager.ModelManagerFoods;

public final class CrowdsourcedListActivity_MembersInjector {

    public static void injectManagerFoods(CrowdsourcedListActivity instance,
                                          ModelManagerFoods managerFoods) {
        instance.managerFoods = managerFoods;
    }
}
