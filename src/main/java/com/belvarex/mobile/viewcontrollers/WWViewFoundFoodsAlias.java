/*
 * Subclass with the same behavior, so callers named "...Alias" open WWAddTrackerFoodAlias rows.
 */
package com.belvarex.mobile.viewcontrollers;

public class WWViewFoundFoodsAlias extends WWViewFoundFoods {

}
