/*
 * Empty subclass that inherits all behaviour from WWAddTrackerMeal under another class name.
 */
package com.belvarex.mobile.viewcontrollers;

public class WWAddTrackerMealAlias extends WWAddTrackerMeal{

}
