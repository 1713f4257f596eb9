/*
 * Collects logged food entries in insertion order and turns each field into one comma-separated
 * string for analytics, so position k in every string refers to the same entry. add appends an
 * entry, and each getter walks the list once to join one field. An empty batch gives empty strings
 * from every getter.
 */
package com.belvarex.food.analytics;

import com.belvarex.food.analytics.FoodOmnitureConstants.TrackedItemType;

import java.util.LinkedList;
import java.util.List;

public class FoodBatch {

    private List<Entry> entryList = new LinkedList<>();

    public void add(String id, String name, TrackedItemType type, int timeOfDay, boolean timeAltered, boolean servingsAltered) {
        entryList.add(new Entry(id, name, type, timeOfDay, timeAltered, servingsAltered));
    }

    public String getIds() {
        StringBuilder values = new StringBuilder();

        for (Entry entry : entryList) {

            // add always creates a new Entry, so comparing references with the first element puts
            // a comma before every entry except the first. Ids A and B give "A,B".
            if (entry != entryList.get(0)) {
                values.append(",");
            }

            values.append(entry.id);

        }

        return values.toString();
    }

    public String getTypes() {
        StringBuilder values = new StringBuilder();

        for (Entry entry : entryList) {

            // A comma goes before a value whenever the builder already holds text. Types are
            // written using TrackedItemType's string form.
            if (values.length() > 0) {
                values.append(",");
            }

            values.append(entry.type);

        }

        return values.toString();
    }

    public String getNames() {
        StringBuilder values = new StringBuilder();

        for (Entry entry : entryList) {

            if (entry != entryList.get(0)) {
                values.append(",");
            }

            // Commas inside a name become spaces so they cannot be read as separators. "Rice,
            // white" becomes "Rice  white", with two spaces.
            values.append(entry.name.replaceAll(",", " "));

        }

        return values.toString();
    }

    public String getTimesAltered() {
        StringBuilder values = new StringBuilder();

        for (Entry entry : entryList) {

            if (values.length() > 0) {
                values.append(",");
            }

            values.append(entry.timeAltered ? "Yes" : "No");

        }

        return values.toString();
    }

    public String getServingsAltered() {
        StringBuilder values = new StringBuilder();

        for (Entry entry : entryList) {

            if (values.length() > 0) {
                values.append(",");
            }

            values.append(entry.servingsAltered ? "Yes" : "No");

        }

        return values.toString();
    }

    public String getTimes() {
        StringBuilder values = new StringBuilder();

        for (Entry entry : entryList) {

            if (values.length() > 0) {
                values.append(",");
            }

            // Integer codes become names through FoodOmnitureUtil, so 2 gives Midday and an
            // unknown code gives Evening.
            values.append(FoodOmnitureUtil.getTimeOfDayStringFromInt(entry.timeOfDay));

        }

        return values.toString();
    }

    public int size() {
        return entryList.size();
    }

    /**
     * Holds one entry's fields. Only add constructs it, and the getters read its fields directly.
     */
    private static class Entry {
        String id;
        String name;
        int timeOfDay;
        TrackedItemType type;
        boolean timeAltered;
        boolean servingsAltered;

        private Entry(String id, String name, TrackedItemType type, int timeOfDay, boolean timeAltered, boolean servingsAltered) {
            this.id = id;
            this.name = name;
            this.timeOfDay = timeOfDay;
            this.type = type;
            this.timeAltered = timeAltered;
            this.servingsAltered = servingsAltered;
        }
    }
}
