/*
 * Empty subclass that inherits all behaviour from WWAddTrackerRecipe under another class name.
 */
package com.belvarex.mobile.viewcontrollers;

public class WWAddTrackerRecipeAlias extends WWAddTrackerRecipe{

}
