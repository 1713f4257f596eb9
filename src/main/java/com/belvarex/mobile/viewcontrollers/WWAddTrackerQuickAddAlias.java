/*
 * Empty subclass that inherits all behaviour from WWAddTrackerQuickAdd under another class name.
 */
package com.belvarex.mobile.viewcontrollers;

public class WWAddTrackerQuickAddAlias extends  WWAddTrackerQuickAdd{

}
