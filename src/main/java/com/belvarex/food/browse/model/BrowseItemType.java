/*
 * Three constant kinds that BrowseItem carries and compares by identity.
 */
package com.belvarex.food.browse.model;

public enum BrowseItemType {
    LOCAL_DATA_LOCAL_TITLE,
    CMX_DATA_LOCAL_TITLE,
    CMX_DATA_CMX_TITLE
}
