/*
 * Stacks three children in one FrameLayout: a vertical RecyclerView, an empty view drawn over it,
 * and an index bar pinned to the end edge. Each data notification goes through onDataChanged,
 * which runs again after setAdapter and initQuickSearch. That method shows the empty view while
 * there are no rows and rebuilds the index from the adapter's sections. The index appears only
 * after initQuickSearch and only when the adapter implements SectionIndexer.
 */
package us.zoom.uicommon.widget.recyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A list with a quick-search index: the rows in a vertical recycler view, an index of the adapter's
 * sections at the end edge (when the adapter is a {@link SectionIndexer}; a tap scrolls to the
 * section), and an empty view (a text and a button) shown while the adapter has no rows.
 */
public class ZMQuickSearchRecyclerView extends FrameLayout {

    @NonNull
    private final RecyclerView recyclerView;
    @NonNull
    private final LinearLayout emptyView;
    @NonNull
    private final TextView emptyText;
    @NonNull
    private final Button emptyButton;
    @NonNull
    private final LinearLayout indexBar;
    @NonNull
    private final DividerItemDecoration divider;
    /**
     * Stays false until initQuickSearch, so the index bar stays hidden until then whatever the
     * adapter offers.
     */
    private boolean quickSearchEnabled;
    @Nullable
    private RecyclerView.Adapter<?> adapter;

    /**
     * Overrides only whole-data changes, insertions and removals. Any other notification leaves
     * the empty view and index as they were until one of these three arrives.
     */
    private final RecyclerView.AdapterDataObserver dataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            onDataChanged();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            onDataChanged();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            onDataChanged();
        }
    };

    /**
     * Chains to the three-argument constructor with no attributes and a default style of 0.
     */
    public ZMQuickSearchRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public ZMQuickSearchRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ZMQuickSearchRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The children are added in the order list, empty view, index bar. Later children draw on
        // top, so the full-size empty view covers the list, and the index stays above both.
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        divider = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
        recyclerView.addItemDecoration(divider);
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        emptyView = new LinearLayout(context);
        emptyView.setOrientation(LinearLayout.VERTICAL);
        emptyView.setGravity(Gravity.CENTER);
        emptyText = new TextView(context);
        emptyText.setGravity(Gravity.CENTER);
        emptyButton = new Button(context);
        // The button stays hidden until setEmptyViewButton gives it a text.
        emptyButton.setVisibility(GONE);
        emptyView.addView(emptyText);
        emptyView.addView(emptyButton);
        emptyView.setVisibility(GONE);
        addView(emptyView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        indexBar = new LinearLayout(context);
        indexBar.setOrientation(LinearLayout.VERTICAL);
        indexBar.setGravity(Gravity.CENTER);
        indexBar.setVisibility(GONE);
        // WRAP_CONTENT width with END gravity keeps the index a narrow column at the end edge,
        // right or left by layout direction.
        addView(indexBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.END));
    }

    @NonNull
    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public void addOnScrollListener(@NonNull RecyclerView.OnScrollListener listener) {
        recyclerView.addOnScrollListener(listener);
    }

    /**
     * The observer moves from the old adapter to the new one. Without the unregister step, the old
     * adapter's changes would still rebuild this view's index from the new adapter. The closing
     * onDataChanged refreshes the view at once; a null adapter shows the empty view.
     */
    public void setAdapter(@Nullable RecyclerView.Adapter<?> adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterAdapterDataObserver(dataObserver);
        }
        this.adapter = adapter;
        recyclerView.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(dataObserver);
        }
        onDataChanged();
    }

    /** Draws a divider between the rows, or none. */
    public void setHeaderDividersEnabled(boolean enabled) {
        // The divider is removed first, so repeated calls with true never add it twice.
        recyclerView.removeItemDecoration(divider);
        if (enabled) {
            recyclerView.addItemDecoration(divider);
        }
    }

    /** Shows the index of the adapter's sections at the end edge. */
    public void initQuickSearch() {
        quickSearchEnabled = true;
        // Rebuilds right away, so an adapter set earlier gets its index without waiting for a data
        // change.
        onDataChanged();
    }

    public void setEmptyViewText(@StringRes int text) {
        emptyText.setText(text);
    }

    /**
     * Shows the button even when the listener is null; it then does nothing when tapped.
     */
    public void setEmptyViewButton(@StringRes int text, @Nullable View.OnClickListener listener) {
        emptyButton.setText(text);
        emptyButton.setOnClickListener(listener);
        emptyButton.setVisibility(VISIBLE);
    }

    @NonNull
    public View getEmptyView() {
        return emptyView;
    }

    private void onDataChanged() {
        // Empty means there is no adapter or the adapter has zero rows.
        boolean empty = adapter == null || adapter.getItemCount() == 0;
        emptyView.setVisibility(empty ? VISIBLE : GONE);
        // The index is rebuilt from scratch on every change, so section labels never pile up
        // across updates.
        indexBar.removeAllViews();
        if (!quickSearchEnabled || empty || !(adapter instanceof SectionIndexer)) {
            indexBar.setVisibility(GONE);
            return;
        }
        SectionIndexer indexer = (SectionIndexer) adapter;
        Object[] sections = indexer.getSections();
        // For sections {"A", "B", "C"} this adds three labels. Tapping "B" scrolls to
        // getPositionForSection(1), which is looked up at tap time, so it follows the adapter's
        // current positions.
        for (int i = 0; i < sections.length; i++) {
            // The lambda can only capture an effectively final copy of the loop index.
            final int section = i;
            TextView label = new TextView(getContext());
            label.setText(String.valueOf(sections[i]));
            label.setGravity(Gravity.CENTER);
            label.setOnClickListener(v -> recyclerView.scrollToPosition(indexer.getPositionForSection(section)));
            indexBar.addView(label);
        }
        // An indexer that reports no sections leaves the bar hidden even when quick search is on.
        indexBar.setVisibility(sections.length > 0 ? VISIBLE : GONE);
    }
}
