package us.zoom.uicommon.widget.recyclerview;

/**
 * How a row of a quick-search list is placed: by its name, or left where it was added.
 */
public enum SortMode {
    SORT_BY_NAME,
    SORT_NONE
}
