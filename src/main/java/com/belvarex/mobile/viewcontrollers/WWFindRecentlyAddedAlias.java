package com.belvarex.mobile.viewcontrollers;

/**
 * Alias for WWFindRecentlyAdded, with the same behaviour.
 */

public class WWFindRecentlyAddedAlias extends WWFindRecentlyAdded {

}
