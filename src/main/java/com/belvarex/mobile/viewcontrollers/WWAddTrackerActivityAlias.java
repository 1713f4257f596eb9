/*
 * Inherits all of WWAddTrackerActivity's behavior unchanged, under a separate class name.
 */
package com.belvarex.mobile.viewcontrollers;

public class WWAddTrackerActivityAlias extends WWAddTrackerActivity{

}
