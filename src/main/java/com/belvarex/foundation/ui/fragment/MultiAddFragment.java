package com.belvarex.foundation.ui.fragment;

/**
 * Base class for screens that add several items to a list, built on {@link BaseRecyclerFragment}.
 */
public abstract class MultiAddFragment extends BaseRecyclerFragment {
}
