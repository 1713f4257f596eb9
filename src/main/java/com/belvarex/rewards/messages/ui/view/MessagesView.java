/*
 * Shows a paged list of messages in a RecyclerView, loading each page from a MessagesViewModel
 * keyed by the card id of the last real row. A load with a null key replaces the list and appends
 * a progress row. Later loads, started by the endless scroll listener, append rows or drop the
 * progress row when a page comes back empty. An empty first result shows one empty row and a
 * failed one shows one error row. Click bindings route to onMessageClicked, which opens the detail
 * screen or asks to confirm a delete, and all subscriptions are cleared on detach.
 */
package com.belvarex.rewards.messages.ui.view;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.belvarex.foundation.ui.util.UIUtil;
import com.belvarex.rewards.R;
import com.belvarex.rewards.databinding.ViewMessagesBinding;
import com.belvarex.rewards.messages.callbacks.MessageClickedCallback;
import com.belvarex.rewards.messages.core.model.Message;
import com.belvarex.rewards.messages.ui.activity.MessageDetailActivity;
import com.belvarex.rewards.messages.ui.adapter.MessagesAdapter;
import com.belvarex.rewards.messages.ui.model.MessageViewType;
import com.belvarex.rewards.messages.ui.widget.EndlessScrollListener;
import com.belvarex.rewards.messages.viewmodel.MessageItemViewModel;
import com.belvarex.rewards.messages.viewmodel.MessagesViewModel;
import com.belvarex.weight.common.ui.OnItemDeleteCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

import timber.log.Timber;

public class MessagesView extends LinearLayout implements MessageClickedCallback {

    private final CompositeSubscription subscription = new CompositeSubscription();
    MessagesViewModel viewModel;
    private ViewMessagesBinding binding;
    private MessagesAdapter messagesAdapter;
    private OnItemDeleteCallback onItemDeleteCallback;


    public MessagesView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MessagesView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Replaces the view's click listener so a tap reaches the item model's callback with delete
     * set to false.
     */
    public static void setOnClick(final View view, final MessageItemViewModel viewModel) {
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                viewModel.getOnClickCallback().onMessageClicked(viewModel.getMessage(), false);
            }
        });
    }

    /**
     * A long press maps to delete set to true and returns true to consume the event, so no plain
     * click follows.
     */
    public static void setOnLongClick(final View view, final MessageItemViewModel viewModel) {
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                viewModel.getOnClickCallback().onMessageClicked(viewModel.getMessage(), true);
                return true;
            }
        });
    }

    private void init() {
        binding = ViewMessagesBinding.inflate(LayoutInflater.from(getContext()), this, true);
        messagesAdapter = new MessagesAdapter(new ArrayList<Message>(), this);
        // Starts with an empty-state row so the list is not blank before the first load and
        // onLoadMore has a row at index 0 to inspect.
        addEmptyItem(false);
        binding.messagesRecyclerView.setNestedScrollingEnabled(false);
        binding.messagesRecyclerView.setAdapter(messagesAdapter);
        binding.messagesRecyclerView.addOnScrollListener(scrollListener);
    }

    public void setViewModel(MessagesViewModel viewModel) {
        this.viewModel = viewModel;
        // A null key asks for the first page and makes the result replace the list.
        getMessages(null);
    }

    public void setOnItemDeleteCallback(OnItemDeleteCallback onItemDeleteCallback) {
        this.onItemDeleteCallback = onItemDeleteCallback;
    }

    @Override
    protected void onDetachedFromWindow() {
        subscription.clear();
        super.onDetachedFromWindow();
    }

    @Override
    public void onMessageClicked(Message message, boolean delete) {
        if (delete) {
            deleteMessage(message);
        } else {
            // The view's context must be an Activity or this cast throws; the row is then swapped
            // for a copy marked clicked so it can redraw.
            MessageDetailActivity.start((Activity)getContext(), message);
            messagesAdapter.replaceItem(message, message.withClicked(true));
        }
    }

    private void getMessages(final String lastCardItemId) {
        if (viewModel == null) return;
        subscription.add(viewModel.getMessages(getContext(), lastCardItemId)
                .subscribe(new Subscriber<List<Message>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Timber.e(e);
                        // On a first load the empty list with the error flag shows the error row;
                        // on a later page the flag is ignored and the empty list only removes the
                        // progress row.
                        updateMessageList(new ArrayList<Message>(), true, lastCardItemId != null);
                    }

                    @Override
                    public void onNext(List<Message> messages) {
                        updateMessageList(messages, false, lastCardItemId != null);
                    }
                }));
    }

    /**
     * Two flags pick one of four outcomes; for example, a first load of 5 messages becomes 6 rows
     * with the progress row last, while a later page of 0 messages only removes that progress row.
     */
    private void updateMessageList(List<Message> response, boolean isError, boolean loadMoreItems) {
        if (loadMoreItems) {
            binding.messagesTitle.setVisibility(VISIBLE);
            if (!response.isEmpty()) {
                messagesAdapter.addMoreItems(response);
            } else {
                messagesAdapter.removeProgressItem();
            }
        } else {
            if (response.isEmpty()) {
                addEmptyItem(isError);
            } else {
                binding.messagesTitle.setVisibility(VISIBLE);
                Message progressItem = Message.builder().setViewType(MessageViewType.PROGRESS_VIEW).build();
                // Appends to the list received from the model, so the progress row sits after the
                // last real message, where onLoadMore expects it.
                response.add(progressItem);
                messagesAdapter.setItems(response);
            }
        }
        binding.executePendingBindings();
    }

    private void addEmptyItem(boolean showError) {
        // Clears the rows first, then adds one empty or error row named after its view type; the
        // title is hidden only in the error state.
        messagesAdapter.removeItems();
        Message.Builder emptyItemBuilder = Message.builder();
        if (!showError) {
            binding.messagesTitle.setVisibility(VISIBLE);
            emptyItemBuilder.setName(MessageViewType.EMPTY_VIEW.name());
            emptyItemBuilder.setViewType(MessageViewType.EMPTY_VIEW);
        } else {
            binding.messagesTitle.setVisibility(GONE);
            emptyItemBuilder.setName(MessageViewType.ERROR_VIEW.name());
            emptyItemBuilder.setViewType(MessageViewType.ERROR_VIEW);
        }

        messagesAdapter.addItem(emptyItemBuilder.build());
    }

    private void deleteMessage(final Message message) {
        UIUtil.deleteAlertDialogWithMessage(getContext(),
                                                    getContext().getString(R.string.journey_are_you_sure_delete_message), new DialogInterface
                        .OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int whichButton) {
                                // BUTTON2 is the same constant as BUTTON_NEGATIVE, so only the
                                // dialog's negative button sends the delete.
                                if (whichButton == DialogInterface.BUTTON2) {
                                    sendDeleteMessageRequest(message);
                                }
                            }
                        });
    }

    private void sendDeleteMessageRequest(final Message message) {
        // On success the row is removed, the parent is refreshed, an empty row is added if no
        // messages remain, and analytics are tracked; setOnItemDeleteCallback must have been
        // called first. On failure the error is only logged and the row stays.
        subscription.add(viewModel.deleteUserCard(message.cardId()).subscribe(new Action1<ResponseBody>() {
            @Override
            public void call(ResponseBody responseBody) {
                messagesAdapter.removeItem(message);
                onItemDeleteCallback.refreshParentView();
                if (messagesAdapter.getMessageCount() == 0) {
                    addEmptyItem(false);
                }
                onItemDeleteCallback.trackAnalytics(message.name(), message.type());
            }

        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                Timber.e(throwable);
            }
        }));
    }

    /**
     * Field initialisers run before the constructor body calls init, so this listener already
     * exists when init registers it.
     */
    EndlessScrollListener scrollListener = new EndlessScrollListener() {

        @Override
        public void onLoadMore() {
            List<Message> currentItems = messagesAdapter.getItems();
            if (currentItems.get(0).isEmptyMessageViewType() || currentItems.get(0).isErrorMessageViewType()) {
                //do not load more if first item is empty or error.
                return;
            }
            // The trailing progress row has no card of its own, so the key comes from the row
            // before it; for example, rows A, B, progress give B's card id. With only a progress
            // row the key is null, which reloads the first page as a fresh list.
            Message lastMessage = currentItems.get(currentItems.size() - 1);
            if (lastMessage.isProgressMessageViewType()) {
                lastMessage = currentItems.size() > 1 ? currentItems.get(currentItems.size() - 2) : null;
            }
            String lastCardID = lastMessage != null ? lastMessage.cardId() : null;
            getMessages(lastCardID);
        }
    };

    /**
     * Passes scroll deltas to the endless listener directly, so a caller can drive paging with its
     * own scroll events.
     */
    public void onScroll (int dx, int dy){
        scrollListener.onScrolled(binding.messagesRecyclerView, dx, dy);
    }

    /**
     * Refresh the messages list and return the loading observer
     * @return - loading observer
     */
    public Observable<Boolean> refresh() {
        // Clears the listener's paging state before reloading from the first page, so scrolling
        // can trigger loads again.
        scrollListener.reset();
        getMessages(null);
        return viewModel != null ? viewModel.getLoadingIndicatorVisibility() : Observable.empty();
    }
}
