/*
 * Inherits all of WWAddTrackerFood's behavior unchanged, under another separate class name.
 */
package com.belvarex.mobile.viewcontrollers;

public class WWAddTrackerFoodCalc extends WWAddTrackerFood{

}
