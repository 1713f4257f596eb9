package com.belvarex.community.connect.likedusers.dataproviders;

import com.belvarex.community.connect.likedusers.model.Like;

import java.util.List;

/**
 * Callback for DataProvider results. sinceDate() drives paging and is read before each request.
 */
public interface ResultsProcessor {
    /**
     * To process results upon successful fetch in fetchData
     *
     * @param since date used in pagination requests
     * @param likedUserList newly fetched list of liked users
     */
    void success(Number since, List<Like> likedUserList);

    /**
     * To process errors in data fetching
     *
     * @param error that explains the failure condition
     */
    void error(Throwable error);

    /**
     * @return the date from which to fetch more results, else null
     */
    Number sinceDate();
}
