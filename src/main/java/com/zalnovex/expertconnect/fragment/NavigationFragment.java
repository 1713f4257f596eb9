/*
 * Shows a navigation screen for one parent action: a loader keyed by that action fetches a
 * NavigationContext, and the adapter flattens it into header, row, grid, button and question items
 * in a two-column RecyclerView. The parent comes from the arguments, or else from the default
 * navigation action. A NavigationContext saved in the instance state is rendered directly without
 * loading. Load results move the loading view from state 1 to 0 on success, or to 2 with an error
 * message on failure, where retry restarts the loader. Taps and searches send the item's action
 * through the API proxy, and a decoration paints dividers between items.
 */
package com.zalnovex.expertconnect.fragment;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnovex.expertconnect.ExpertConnect;
import com.zalnovex.expertconnect.R;
import com.zalnovex.expertconnect.api.ApiException;
import com.zalnovex.expertconnect.api.ExpertConnectApiProxy;
import com.zalnovex.expertconnect.api.model.NavigationContext;
import com.zalnovex.expertconnect.api.model.action.Action;
import com.zalnovex.expertconnect.api.model.action.AnswerEngineAction;
import com.zalnovex.expertconnect.holdr.Holdr_ExpertconnectFragmentNavigation;
import com.zalnovex.expertconnect.holdr.Holdr_ExpertconnectItemNavigationButton;
import com.zalnovex.expertconnect.holdr.Holdr_ExpertconnectItemNavigationGrid;
import com.zalnovex.expertconnect.holdr.Holdr_ExpertconnectItemNavigationHeader;
import com.zalnovex.expertconnect.holdr.Holdr_ExpertconnectItemNavigationQuestion;
import com.zalnovex.expertconnect.holdr.Holdr_ExpertconnectItemNavigationRow;
import com.zalnovex.expertconnect.util.ActivityUtils;
import com.zalnovex.expertconnect.util.ApiResult;
import com.zalnovex.expertconnect.util.CircleTransform;
import com.zalnovex.expertconnect.view.NavigationListItem;
import com.zalnovex.expertconnect.view.NavigationListItemViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own loader callback, so the single navigation loader reports back to this fragment.
 */
public class NavigationFragment extends BaseExpertConnectFragment implements LoaderManager.LoaderCallbacks<ApiResult<NavigationContext>> {

    /**
     * Key used both in the fragment arguments and in the loader's argument bundle.
     */
    private static final String ARG_PARENT = "arg_parent";
    private static final String STATE_NAVIGATION = "state_navigation";
    private static final int ID_LOADER_NAV = 0;

    /**
     * Set in onViewCreated and cleared in onDestroyView. Code that can run without a view, such as
     * loader callbacks, must check it for null.
     */
    private Holdr_ExpertconnectFragmentNavigation holdr;
    /**
     * Holds the last successfully loaded context. It is kept even when no view exists, so
     * onSaveInstanceState can store it. It stays null until a load succeeds.
     */
    private NavigationContext navigation;
    private ExpertConnectApiProxy api;
    private Action parent;

    public NavigationFragment() {
    }

    /**
     * The parent may be null; onViewCreated then falls back to the default navigation action.
     */
    public static NavigationFragment newInstance(Action parent) {
        NavigationFragment fragment = new NavigationFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_PARENT, parent);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return wrapInflater(inflater).inflate(Holdr_ExpertconnectFragmentNavigation.LAYOUT, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        holdr = new Holdr_ExpertconnectFragmentNavigation(view);
        api = ExpertConnectApiProxy.getInstance(getActivity());

        if(getArguments() != null) {
            parent = getArguments().getParcelable(ARG_PARENT);
        } else {
            parent = null;
        }

        // A missing argument or a null parcel both end up on the default action, so parent is
        // never null after this step.
        if(parent == null) {
            parent = ExpertConnect.getInstance(getActivity()).getDefaultNavigationAction();
        }

        // Two columns: grid items take one span each so two sit side by side, and every other type
        // takes both spans. The view type is a layout id, which Type.of maps back to an item type.
        final GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                RecyclerView.Adapter adapter = holdr.navigationList.getAdapter();
                int itemViewType = adapter.getItemViewType(position);
                NavigationListItem.Type type = NavigationListItem.Type.of(itemViewType);
                return type == NavigationListItem.Type.GRID ? 1 : 2;
            }
        });
        holdr.navigationList.setLayoutManager(layoutManager);
        // The adapter is created once per view. loadItems and the decoration cast or query it, so
        // it must be set before either runs.
        holdr.navigationList.setAdapter(new Adapter(getActivity(), getLayoutInflaterInstance()));
        holdr.navigationList.addItemDecoration(new DividerItemDecoration());

        // Retry uses restartLoader because initLoader would hand back the existing loader and its
        // failed result instead of fetching again.
        holdr.loading.setRetryOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holdr.loading.animateToState(1);
                Bundle args = new Bundle();
                args.putParcelable(ARG_PARENT, parent);
                getLoaderManager().restartLoader(ID_LOADER_NAV, args, NavigationFragment.this);
            }
        });

        // The assignment inside the condition restores the saved context and renders it
        // immediately. The loading view is then not put into state 1 and no loader is started.
        if(savedInstanceState != null && (navigation = savedInstanceState.getParcelable(STATE_NAVIGATION)) != null) {
            loadItems(navigation);
        } else {
            holdr.loading.setState(1);
            Bundle args = new Bundle();
            args.putParcelable(ARG_PARENT, parent);
            // initLoader reattaches to a loader that survived a configuration change, or creates
            // one through onCreateLoader if none exists.
            getLoaderManager().initLoader(ID_LOADER_NAV, args, this);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the holder lets onLoadFinished tell that the view is gone and skip UI updates.
        holdr = null;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // May store null when nothing has loaded yet; the restore path then falls through to
        // starting the loader.
        outState.putParcelable(STATE_NAVIGATION, navigation);
    }

    /**
     * Requires a live view, because it reaches the adapter through holdr.
     */
    private void loadItems(NavigationContext navigationContext) {
        ((Adapter)holdr.navigationList.getAdapter()).setItems(navigationContext);
    }

    @Override
    public Loader<ApiResult<NavigationContext>> onCreateLoader(int id, Bundle args) {
        // The request uses the parent passed in the bundle, not the field, so the bundle given to
        // initLoader or restartLoader decides what is fetched.
        Action action = args.getParcelable(ARG_PARENT);
        return api.getNavigation(action);
    }

    @Override
    public void onLoadFinished(Loader<ApiResult<NavigationContext>> loader, ApiResult<NavigationContext> data) {
        try {
            // get() throws ApiException for a failed result before the assignment, so navigation
            // keeps its previous value on error.
            navigation = data.get();
            if(holdr != null) {
                holdr.loading.animateToState(0);
                loadItems(navigation);
            }
        } catch(ApiException e) {
            if(holdr != null) {
                holdr.loading.setErrorMessage(e.getUserMessage(getResources()));
                holdr.loading.animateToState(2);
            }
        }
    }

    @Override
    public void onLoaderReset(Loader<ApiResult<NavigationContext>> loader) {
    }

    /**
     * Inner (non-static) class because it reads the activity theme and resources, so it must be
     * built while the fragment is attached. The paint uses the theme's colorBackground.
     */
    private class DividerItemDecoration extends RecyclerView.ItemDecoration {

        private int dividerColor;
        private int dividerSize;
        private Paint paint;

        DividerItemDecoration() {
            this.dividerColor = ActivityUtils.getThemeColor(getActivity().getTheme(), android.R.attr.colorBackground);
            this.dividerSize = getResources().getDimensionPixelSize(R.dimen.expertconnect_divider_size);
            paint = new Paint();
            paint.setColor(dividerColor);
            paint.setStyle(Paint.Style.FILL);
        }

        /**
         * Walks the visible children in order and compares each child's type with the type of the
         * adapter item after it, drawing dividers over the children.
         */
        @Override
        public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
            final int right = parent.getWidth() - parent.getPaddingRight();
            final int left = parent.getPaddingLeft();
            final RecyclerView.Adapter adapter = parent.getAdapter();
            int gridChildCount = 0;
            int childCount = parent.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View child = parent.getChildAt(i);
                RecyclerView.ViewHolder viewHolder = parent.getChildViewHolder(child);
                // The last adapter item has no successor, and position + 1 would be out of range.
                // The loop stops entirely at that child.
                if(viewHolder.getPosition() == adapter.getItemCount() - 1) {
                    break;
                }
                NavigationListItem.Type type = NavigationListItem.Type.of(viewHolder.getItemViewType());
                NavigationListItem.Type nextType = NavigationListItem.Type.of(adapter.getItemViewType(viewHolder.getPosition() + 1));

                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

                // The divider band starts below the child's bottom margin and is dividerSize
                // pixels tall.
                int top = child.getBottom() + params.bottomMargin;
                int bottom = top + dividerSize;
                // Between two consecutive rows the divider is inset to line up with the row text.
                // In LTR it runs from the text's left edge to the right padding; in RTL from the
                // left padding to the text's right edge. text offsets are relative to the row, so
                // left is added.
                if(type == NavigationListItem.Type.ROW && nextType == NavigationListItem.Type.ROW) {
                    TextView text = ((Holdr_ExpertconnectItemNavigationRow) viewHolder).text;
                    final int startPos, endPos;
                    if (ViewCompat.getLayoutDirection(text) == ViewCompat.LAYOUT_DIRECTION_LTR) {
                        startPos = left + text.getLeft();
                        endPos = right;
                    } else {
                        startPos = left;
                        endPos = left + text.getRight();
                    }
                    c.drawRect(startPos, top, endPos, bottom, paint);
                }
                // gridChildCount counts consecutive grid children in the current run. Even counts
                // (0, 2, 4 …) are the first cell of a pair. For a run of four grid children,
                // children 0 and 2 draw the vertical and bottom bars, and only child 0 also draws
                // the top bar.
                if(type == NavigationListItem.Type.GRID) {
                    if(gridChildCount % 2 == 0) {
                        int verticalStartPos;
                        if (ViewCompat.getLayoutDirection(parent) == ViewCompat.LAYOUT_DIRECTION_LTR) {
                            // Halving dividerSize centres the vertical bar on the cell's end edge.
                            // For example, dividerSize 4 and child right 540 give a bar from 538
                            // to 542.
                            verticalStartPos = child.getRight() - (dividerSize / 2);
                        } else {
                            verticalStartPos = child.getLeft() - (dividerSize / 2);
                        }
                        int verticalEndPos = verticalStartPos + dividerSize;
                        c.drawRect(verticalStartPos, child.getTop() - params.topMargin, verticalEndPos, child.getBottom() + params.bottomMargin, paint);

                        // Only the first grid child of a run draws a full-width bar along its top,
                        // separating the grid from whatever is above it.
                        if(gridChildCount == 0) {
                            int horizontalStartPos = left;
                            int horizontalEndPos = right;
                            int horizontalTop = child.getTop() - params.topMargin;
                            int horizontalBottom = horizontalTop + dividerSize;
                            c.drawRect(horizontalStartPos, horizontalTop, horizontalEndPos, horizontalBottom, paint);
                        }

                        // Full-width bar below the pair, covering both cells.
                        c.drawRect(left, top, right, bottom, paint);
                    }
                    gridChildCount ++;
                } else {
                    // Any non-grid child resets the count, so the next grid run starts its pairing
                    // again at 0.
                    gridChildCount = 0;
                }
            }
        }
    }

    /**
     * Static, so it holds no fragment reference; it gets a context and inflater instead. View
     * types are layout resource ids taken from each item's Type.
     */
    private static class Adapter extends RecyclerView.Adapter<NavigationListItemViewHolder> {
        private LayoutInflater inflater;
        private List<NavigationListItem> items = new ArrayList<>();
        private ExpertConnectApiProxy api;
        private float elevationCard;
        private float elevationQuestion;

        Adapter(Context context, LayoutInflater inflater) {
            this.inflater = inflater;
            this.api = ExpertConnectApiProxy.getInstance(context);
            this.elevationCard = context.getResources().getDimension(R.dimen.expertconnect_elevation_card);
            this.elevationQuestion = context.getResources().getDimension(R.dimen.expertconnect_elevation_question);
        }

        /**
         * The old list is replaced, not mutated. Removal is announced only for a non-empty old
         * list. For example, 5 old items and 3 new ones give a removal of range (0, 5) and then an
         * insertion of range (0, 3).
         */
        public void setItems(NavigationContext navigationContext) {
            if(!items.isEmpty()) {
                notifyItemRangeRemoved(0, items.size());
            }
            items = NavigationListItem.fromResponse(navigationContext);
            notifyItemRangeInserted(0, items.size());
        }

        @Override
        public NavigationListItemViewHolder onCreateViewHolder(ViewGroup parent, int layoutResId) {
            // layoutResId is the view type from getItemViewType, so it can be inflated directly
            // and mapped back to a Type.
            View itemView = inflater.inflate(layoutResId, parent, false);
            NavigationListItemViewHolder holdr = NavigationListItem.Type.of(layoutResId).newViewHolder(itemView);

            // Every non-header item gets card elevation first; question items are then raised to
            // the question elevation instead.
            if (!(holdr instanceof Holdr_ExpertconnectItemNavigationHeader)) {
                ViewCompat.setElevation(holdr.itemView, elevationCard);
            }
            if (holdr instanceof Holdr_ExpertconnectItemNavigationQuestion) {
                ViewCompat.setElevation(((Holdr_ExpertconnectItemNavigationQuestion) holdr).itemView, elevationQuestion);
            }

            return holdr;
        }

        @Override
        public void onBindViewHolder(NavigationListItemViewHolder holdr, int position) {
            final NavigationListItem item = items.get(position);
            NavigationListItem.Type type = item.getType();

            if(type == NavigationListItem.Type.HEADER) {
                NavigationListItem.Header header = (NavigationListItem.Header) item;
                Holdr_ExpertconnectItemNavigationHeader headerHoldr = (Holdr_ExpertconnectItemNavigationHeader) holdr;
                headerHoldr.header.setText(header.getTitle());
                // A null or empty title hides the header text but still binds the header item.
                headerHoldr.header.setVisibility(!TextUtils.isEmpty(header.getTitle()) ? View.VISIBLE : View.GONE);
                // ViewCompat elevation has no effect before Lollipop, so on those versions the
                // header's own shadow views are toggled by the item's flags.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                    headerHoldr.compatShadowTop.setVisibility(header.showCompatShadowTop() ? View.VISIBLE : View.GONE);
                    headerHoldr.compatShadowBottom.setVisibility(header.showCompatShadowBottom() ? View.VISIBLE : View.GONE);
                }
            } else {
                // Every non-header item is cast to NavigationListItem.Action; the branches below
                // only differ in how the action is shown.
                final Action action = ((NavigationListItem.Action) item).getAction();
                if(type == NavigationListItem.Type.ROW) {
                    Holdr_ExpertconnectItemNavigationRow holdr_row = (Holdr_ExpertconnectItemNavigationRow) holdr;
                    holdr_row.text.setText(action.getDisplayName());
                    // Disabled actions are dimmed to half alpha and their item view is disabled as
                    // well.
                    holdr_row.text.setAlpha(action.isEnabled() ? 1.0f : 0.5f);
                    // Without an icon URL, rows hide the icon view completely. Grid items instead
                    // show the large circle drawable.
                    if(TextUtils.isEmpty(action.getIcon())) {
                        holdr_row.icon.setVisibility(View.GONE);
                    } else {
                        holdr_row.icon.setVisibility(View.VISIBLE);
                        ExpertConnect.getInstance(inflater.getContext()).getImageLoader()
                                .load(action.getIcon())
                                .placeholder(R.drawable.expertconnect_circle)
                                .fit()
                                .into(holdr_row.icon);
                    }
                    holdr_row.itemView.setEnabled(action.isEnabled());
                    // Listeners are set again on every bind because holders are recycled. Each one
                    // captures the action for the current position.
                    holdr_row.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            api.sendAction(action);
                        }
                    });
                } else if(type == NavigationListItem.Type.GRID) {
                    Holdr_ExpertconnectItemNavigationGrid holdr_grid = (Holdr_ExpertconnectItemNavigationGrid) holdr;
                    holdr_grid.title.setText(action.getDisplayName());
                    holdr_grid.title.setAlpha(action.isEnabled() ? 1.0f : 0.5f);
                    holdr_grid.icon.setAlpha(action.isEnabled() ? 1.0f : 0.5f);
                    holdr_grid.itemView.setEnabled(action.isEnabled());
                    holdr_grid.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            api.sendAction(action);
                        }
                    });
                    if(TextUtils.isEmpty(action.getIcon())) {
                        holdr_grid.icon.setImageResource(R.drawable.expertconnect_circle_large);
                    } else {
                        ExpertConnect.getInstance(inflater.getContext()).getImageLoader()
                                .load(action.getIcon())
                                .placeholder(R.drawable.expertconnect_circle_large)
                                .transform(CircleTransform.getInstance())
                                .fit()
                                .into(holdr_grid.icon);
                    }
                } else if(type == NavigationListItem.Type.BUTTON) {
                    Holdr_ExpertconnectItemNavigationButton holdr_button = (Holdr_ExpertconnectItemNavigationButton) holdr;
                    holdr_button.button.setText(action.getDisplayName());
                    holdr_button.button.setEnabled(action.isEnabled());
                    holdr_button.button.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            api.sendAction(action);
                        }
                    });
                } else if(type == NavigationListItem.Type.QUESTION) {
                    Holdr_ExpertconnectItemNavigationQuestion holdr_question = (Holdr_ExpertconnectItemNavigationQuestion) holdr;
                    holdr_question.question.setHint(action.getDisplayName());
                    holdr_question.question.setEnabled(action.isEnabled());
                    holdr_question.question.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                        @Override
                        public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
                            // Only the search IME action submits; any other editor action returns
                            // false and is left to default handling.
                            if (actionId == EditorInfo.IME_ACTION_SEARCH) {

                                // The cast requires a question item's action to be an
                                // AnswerEngineAction. The typed text is sent as a question on a
                                // new action from withQuestion.
                                AnswerEngineAction searchAction = (AnswerEngineAction) action;
                                AnswerEngineAction questionAction = searchAction.withQuestion(view.getText().toString());
                                api.sendAction(questionAction);
                                return true;
                            }
                            return false;
                        }
                    });
                }
            }
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public int getItemViewType(int position) {
            // The span lookup and divider decoration read this value back through Type.of.
            return items.get(position).getType().getLayoutId();
        }
    }
}
