/*
 * Builds analytics page names under the prefix "food:browsefood:". For example,
 * getPageName("list", SearchType.MEAL) gives "food:browsefood:list:" followed by MEAL's string
 * form.
 */
package com.belvarex.food.browse;

import com.belvarex.food.browse.model.SearchType;

public class BrowseOmnitureUtil {
    public static String getPageName(String pageName){
        return "food:" + "browsefood" + ":" + pageName;
    }

    public static String getPageName(String pageName, SearchType searchType){
        return "food:" + "browsefood" + ":" + pageName + ":" + getCorrectSelection(searchType);
    }

    public static String getPageName(String pageName, String selectionLabel){
        return "food:" + "browsefood" + ":" + pageName + ":" + selectionLabel;
    }

    /**
     * Both restaurant types report "restaurantname", so getPageName("list", RESTAURANT_ITEM) gives
     * "food:browsefood:list:restaurantname".
     */
    private static String getCorrectSelection(SearchType searchType){
        if (SearchType.RESTAURANT_ITEM.equals(searchType)  || SearchType.RESTAURANT_LIST.equals(searchType)){
            return "restaurantname";
        } else {
            return searchType.toString();
        }
    }
}
