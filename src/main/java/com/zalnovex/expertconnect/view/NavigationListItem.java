/*
 * Turns a navigation response into the flat list of rows a RecyclerView shows, and maps each row
 * kind to its layout and holder. fromResponse walks the sections in order, emits an optional title
 * header for each section whose type is recognised, then one Action item per section item tagged
 * with that section's type, and closes the list with an untitled header. Type ties the three views
 * of a row kind together: the section type string, the layout id, and the holder built for an
 * inflated view. getLayoutId and Type.of(int) are inverses, so a layout id can round-trip back to
 * its Type.
 */
package com.zalnovex.expertconnect.view;

import android.text.TextUtils;
import android.view.View;

import com.zalnovex.expertconnect.api.model.NavigationContext;
import com.zalnovex.expertconnect.api.model.NavigationSection;
import com.zalnovex.expertconnect.holdr.Holdr_ExpertconnectItemNavigationButton;
import com.zalnovex.expertconnect.holdr.Holdr_ExpertconnectItemNavigationGrid;
import com.zalnovex.expertconnect.holdr.Holdr_ExpertconnectItemNavigationHeader;
import com.zalnovex.expertconnect.holdr.Holdr_ExpertconnectItemNavigationQuestion;
import com.zalnovex.expertconnect.holdr.Holdr_ExpertconnectItemNavigationRow;

import java.util.ArrayList;
import java.util.List;

public abstract class NavigationListItem {

    public enum Type {
        HEADER,
        ROW,
        GRID,
        BUTTON,
        QUESTION;

        /**
         * HEADER has no section string, so it is never chosen here. Any string not listed gives
         * null, which fromResponse reads as a section to skip.
         */
        static Type of(String sectionType) {
            switch (sectionType) {
                case "list":
                    return ROW;
                case "featured":
                    return GRID;
                case "buttons":
                    return BUTTON;
                case "question":
                    return QUESTION;
                default:
                    return null;
            }
        }

        /**
         * Every id passed here must come from getLayoutId, since any other id throws instead of
         * returning null.
         */
        public static Type of(int layoutId) {
            if (layoutId == Holdr_ExpertconnectItemNavigationHeader.LAYOUT)
                return HEADER;

            if (layoutId == Holdr_ExpertconnectItemNavigationRow.LAYOUT)
                return ROW;

            if (layoutId == Holdr_ExpertconnectItemNavigationGrid.LAYOUT)
                return GRID;

            if (layoutId == Holdr_ExpertconnectItemNavigationButton.LAYOUT)
                return BUTTON;

            if (layoutId == Holdr_ExpertconnectItemNavigationQuestion.LAYOUT)
                return QUESTION;

            throw new IllegalStateException("Unknown layout id: " + layoutId);
        }

        public int getLayoutId() {
            switch (this) {
                case HEADER:
                    return Holdr_ExpertconnectItemNavigationHeader.LAYOUT;
                case ROW:
                    return Holdr_ExpertconnectItemNavigationRow.LAYOUT;
                case GRID:
                    return Holdr_ExpertconnectItemNavigationGrid.LAYOUT;
                case BUTTON:
                    return Holdr_ExpertconnectItemNavigationButton.LAYOUT;
                case QUESTION:
                    return Holdr_ExpertconnectItemNavigationQuestion.LAYOUT;
            }
            throw new IllegalStateException("Unknown type: " + this);
        }

        /**
         * The view must be inflated from this constant's getLayoutId layout, because each
         * generated holder is built for that layout's views.
         */
        public NavigationListItemViewHolder newViewHolder(View v) {
            switch (this) {
                case HEADER:
                    return new Holdr_ExpertconnectItemNavigationHeader(v);
                case ROW:
                    return new Holdr_ExpertconnectItemNavigationRow(v);
                case GRID:
                    return new Holdr_ExpertconnectItemNavigationGrid(v);
                case BUTTON:
                    return new Holdr_ExpertconnectItemNavigationButton(v);
                case QUESTION:
                    return new Holdr_ExpertconnectItemNavigationQuestion(v);
            }
            throw new IllegalStateException("Unknown type: " + this);
        }
    }

    private Type type;

    /**
     * The constructor is package-private, so only the two nested subclasses and other classes in
     * this package can create items, and the type is fixed for the item's life.
     */
    NavigationListItem(Type type) {
        this.type = type;
    }

    public Type getType() {
        return type;
    }

    /**
     * For example, sections [list "Help" with 2 items, an unknown type, featured with an empty
     * title and 1 item] give Header("Help", false, true), Row, Row, Grid, Header(null, true,
     * false).
     */
    public static List<NavigationListItem> fromResponse(NavigationContext response) {
        List<NavigationListItem> listItems = new ArrayList<>();
        List<NavigationSection> sections = response.getSections();
        for (int i = 0; i < sections.size(); i++) {
            NavigationSection section = sections.get(i);
            Type type = Type.of(section.getSectionType());
            if (type == null) {
                // unsupported section types are skipped
                continue;
            }
            // The top shadow is left out only for the section at index 0. Skipped sections still
            // count toward the index, so a titled section that follows a skipped first section
            // still gets it.
            if (!TextUtils.isEmpty(section.getSectionTitle())) {
                listItems.add(new Header(section.getSectionTitle(), i != 0, true));
            }
            for (com.zalnovex.expertconnect.api.model.action.Action action : section.getItems()) {
                listItems.add(new NavigationListItem.Action(type, action));
            }
        }
        // The closing header is added whenever the response has any section, even if every section
        // was skipped. It has a top shadow but no bottom one.
        if (!sections.isEmpty()) {
            listItems.add(new Header(null, true, false));
        }
        return listItems;
    }

    /**
     * The title is null only on the closing header that fromResponse appends.
     */
    public static class Header extends NavigationListItem {
        private String title;
        private boolean showCompatShadowTop;
        private boolean showCompatShadowBottom;

        Header(String title, boolean showCompatShadowTop, boolean showCompatShadowBottom) {
            super(Type.HEADER);
            this.title = title;
            this.showCompatShadowTop = showCompatShadowTop;
            this.showCompatShadowBottom = showCompatShadowBottom;
        }

        public String getTitle() {
            return title;
        }

        public boolean showCompatShadowTop() {
            return showCompatShadowTop;
        }

        public boolean showCompatShadowBottom() {
            return showCompatShadowBottom;
        }
    }

    /**
     * Wraps one API action, and its Type (ROW, GRID, BUTTON or QUESTION) comes from the section
     * that held it.
     */
    public static class Action extends NavigationListItem {

        private com.zalnovex.expertconnect.api.model.action.Action action;

        Action(Type type, com.zalnovex.expertconnect.api.model.action.Action action) {
            super(type);
            this.action = action;
        }

        public com.zalnovex.expertconnect.api.model.action.Action getAction() {
            return action;
        }
    }
}
