// Stand-in for Google Analytics v3 (com.google.analytics.tracking.android), written from its callers:
// an analytics service is not rebuilt; hits are kept in memory and go nowhere.
package com.google.analytics.tracking.android;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Tracker {

    private final List<Map<String, String>> hits = new ArrayList<>();

    public void send(Map<String, String> params) {
        hits.add(params);
    }

    public List<Map<String, String>> getHits() {
        return hits;
    }
}
