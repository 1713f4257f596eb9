/*
 * Inherits all of WWAddTrackerFood's behavior unchanged, under a separate class name.
 */
package com.belvarex.mobile.viewcontrollers;

public class WWAddTrackerFoodAlias extends WWAddTrackerFood{

}
