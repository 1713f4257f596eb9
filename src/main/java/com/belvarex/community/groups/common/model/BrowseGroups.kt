/*
 * Declares an empty singleton object with no state or members.
 */
package com.belvarex.community.groups.common.model

object BrowseGroups
