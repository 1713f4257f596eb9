/*
 * Shows the comments of one post and lets the user add, delete or report them, with hashtag and
 * mention suggestions while typing. The post comes from the host activity's intent. Comments are
 * fetched page by page through communityClient into one list that the adapter draws. Each
 * successful create or delete updates the post's preview comments and total, then hands the post
 * back as the activity result under the same extra key. Typing drives a SuggestionFragment child,
 * and its search callbacks decide whether the suggestion container or the comment list is visible.
 * The loaded list is saved and restored across state changes, so a restored view does not fetch
 * again.
 */
package com.belvarex.community.ui.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.belvarex.community.R;
import com.belvarex.community.post.presentation.RecyclerInfiniteScrollListener;
import com.belvarex.community.common.customcontrols.recyclerview.listeners.RecyclerItemClickListener;
import com.belvarex.community.connect.suggestion.listeners.SuggestionListener;
import com.belvarex.community.model.Comment;
import com.belvarex.community.model.CommentsResponse;
import com.belvarex.community.connect.post.model.Post;
import com.belvarex.community.post.data.model.SuggestionSearch;
import com.belvarex.community.service.CommunityService;
import com.belvarex.community.ui.adapter.CommentListAdapter;
import com.belvarex.community.util.ErrorLog;
import com.belvarex.community.util.ListHelper;
import com.belvarex.community.util.SessionManager;
import com.belvarex.community.util.TextHelper;
import com.belvarex.foundation.analytics.AbstractAnalytics;
import com.belvarex.foundation.ui.util.UIUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

/**
 * Requests rely on CommunityBaseFragment.onCreate having set baseActivity and communityClient,
 * which is why onCreate here calls super first.
 */
public class CommentFragment extends CommunityBaseFragment {
    private RecyclerView recyclerView;

    private CommentListAdapter commentListAdapter;
    /**
     * Backs the adapter and is only changed in place (add, remove, clear, addAll), each change
     * followed by notifyDataSetChanged. Created comments go in at index 0, which the reversed
     * layout draws at the bottom.
     */
    private List<Comment> comments = new ArrayList<>();

    private EditText commentEditText;
    private Button commentButton;
    private FrameLayout suggestionContainer;
    private SuggestionFragment suggestionFragment;
    /**
     * Filled in onCreate and stays null when the intent has no extras. Only getComments checks for
     * that; creating, deleting, reporting and the long click menu assume it is set. Its preview
     * comments and total are edited in place and returned through prepareResultData.
     */
    public Post post;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read from the host activity's intent rather than from fragment arguments, under the same
        // key that prepareResultData writes back.
        Bundle bundle = getActivity().getIntent().getExtras();
        if (bundle != null) {
            post = bundle.getParcelable("comment_post_extra");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.comment_fragment_layout, container, false);

        recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        // Reverse layout with stack from end puts position 0 at the bottom, next to the input,
        // with higher positions above it. Scrolling up therefore reaches further into the list,
        // which matches the Up direction of the scroll listener.
        layoutManager.setReverseLayout(true);
        layoutManager.setStackFromEnd(true);
        recyclerView.setLayoutManager(layoutManager);

        // setLayoutManager must run first, so that this cast gets the manager built above.
        infiniteScrollListener.setLayoutManager((LinearLayoutManager)recyclerView.getLayoutManager());
        recyclerView.addOnScrollListener(infiniteScrollListener);
        recyclerView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // When the list gets shorter, scroll back to the first position
                if (bottom < oldBottom) {
                    // The 100 ms delay lets the new layout settle before the jump. Position 0 is
                    // the bottom row, so the newest inserted comment stays in view after the
                    // shrink.
                    recyclerView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            recyclerView.scrollToPosition(0);
                        }
                    }, 100);
                }
            }
        });

        commentEditText = (EditText) rootView.findViewById(R.id.comment_editText);
        // Every keystroke goes through textWatcher, which starts the suggestion searches.
        commentEditText.addTextChangedListener(textWatcher);

        commentButton = (Button)rootView.findViewById(R.id.comment_submit_button);
        commentButton.setOnClickListener(commentSubmitOnClickListener);

        suggestionContainer = (FrameLayout)rootView.findViewById(R.id.suggetions_container);

        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Order matters here. The suggestion child must exist before textWatcher calls search on
        // it. The adapter must also be set here, because onViewStateRestored runs after
        // onViewCreated and calls notifyDataSetChanged on it.
        setSuggestionContainer();
        // Starts fading the suggestion container out, so the comment list is what the user sees
        // first.
        hideSuggetions();
        setListViewData();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Keeps the loading overlay shown by getComments, deleteComment or reportComment from
        // staying over the screen once the fragment pauses.
        UIUtil.dismissLoadingFragment(baseActivity);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored as a Parcelable array under "comments", which onViewStateRestored reads back.
        Comment[] myArray = new Comment[comments.size()];
        comments.toArray(myArray);
        outState.putParcelableArray("comments", myArray);
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // When saved comments exist, the list is refilled in place and no request is sent. Page 1
        // is loaded only when there is no saved state and the list is empty.
        if (savedInstanceState != null && savedInstanceState.containsKey("comments")) {
            if(savedInstanceState.getParcelableArray("comments") != null) {
                // getParcelableArray returns Parcelable[], so Arrays.copyOf with Comment[].class
                // builds a typed Comment array. An element that is not a Comment would throw
                // ArrayStoreException.
                Comment[] myArray = Arrays.copyOf(savedInstanceState.getParcelableArray("comments"), savedInstanceState.getParcelableArray("comments").length, Comment[].class);
                comments.clear();
                comments.addAll(Arrays.asList(myArray));
                commentListAdapter.notifyDataSetChanged();
            }
        } else {
            if (comments.size() == 0) {
                getComments(1);
            }
        }
    }

    @Override
    protected void trackPageName(AbstractAnalytics analytics) {
        analytics.trackPageName("connect:comments");
    }

    private void setSuggestionContainer() {
        suggestionFragment = (SuggestionFragment) getChildFragmentManager().findFragmentById(R.id.suggetions_container);
        if (suggestionFragment == null) {
            // The new child is built with this fragment's own arguments.
            suggestionFragment = (SuggestionFragment) SuggestionFragment.instantiate(getContext(), SuggestionFragment.class.getName(), getArguments());
            // The suggestion fragment is added to the container once; a restored one is reused.
            getChildFragmentManager().beginTransaction().add(R.id.suggetions_container, suggestionFragment).commit();
        }
        // The listener is set on every call, a restored child included, because it is a field of
        // this fragment instance.
        suggestionFragment.setSuggestionListener(suggestionListener);
    }

    private void showSuggetions() {
        // Skipped while the container is already visible. The container becomes VISIBLE and the
        // list INVISIBLE only when the 300 ms fade to full alpha ends.
        if (suggestionContainer.getVisibility() != View.VISIBLE) {
            suggestionContainer.animate().alpha(1.0f).setDuration(300).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    suggestionContainer.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.INVISIBLE);
                }
            });
        }
    }

    private void hideSuggetions() {
        // Any running fade is cancelled first. Then, unless the container is already INVISIBLE, it
        // fades out over 300 ms, and only at the end does the list become visible again.
        suggestionContainer.animate().cancel();
        if (suggestionContainer.getVisibility() != View.INVISIBLE) {
            suggestionContainer.animate().alpha(0.0f).setDuration(300).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    suggestionContainer.setVisibility(View.INVISIBLE);
                    recyclerView.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    private void setListViewData() {
        // The adapter is given this fragment's comments list and the click listener. The long
        // click handler indexes that same list by position.
        commentListAdapter = new CommentListAdapter(getActivity(), comments, commentItemClickListener);
        recyclerView.setAdapter(commentListAdapter);
    }

    private void createComment() {
        UIUtil.dismissLoadingFragment(baseActivity);
        // Sends the raw input text for the post. The submit button stays disabled until one of the
        // three callbacks enables it again.
        this.communityClient.createComment(post.getUuid(), commentEditText.getText().toString(), new CommunityService.CallBack<Map<String, Comment>>() {
            @Override
            public void success(Map<String, Comment> commentData) {
                // The created comment is taken from the "comment" entry of the response map.
                Comment comment = commentData.get("comment");
                // Index 0 places the new comment at the bottom of the reversed list, beside the
                // input.
                comments.add(0, comment);
                commentListAdapter.notifyDataSetChanged();
                commentEditText.setText("");
                commentButton.setEnabled(true);
                UIUtil.dismissLoadingFragment(baseActivity);
                analytics.trackAction("connect:comment");
                // Keeps at most 3 preview comments on the post: with 2 present the new one is
                // added, with 3 it is not. The total is raised by one in either case.
                if (post.getComments().size() < 3) {
                    post.getComments().add(comment);
                }
                post.setTotalComments(post.getTotalComments()+1);
                // Stores the updated post as the activity result.
                prepareResultData(post);
            }

            @Override
            public void failure(int errorCode, ResponseBody errorBody) {
                commentButton.setEnabled(true);
                UIUtil.dismissLoadingFragment(baseActivity);
                ErrorLog.Log("createComment", errorBody);
            }

            @Override
            public void error(Throwable throwable) {
                commentButton.setEnabled(true);
                UIUtil.dismissLoadingFragment(baseActivity);
                ErrorLog.Log("createComment", throwable);
            }
        });
    }

    private void getComments(Integer page) {
        // With no post, neither the loading overlay nor the request is started.
        if (post != null) {
            UIUtil.showLoadingFragment(baseActivity);
            // The page number is sent as a string, and the third argument is passed as null.
            this.communityClient.getComments(post.getUuid(), String.valueOf(page), null, new CommunityService.CallBack<CommentsResponse>() {
                @Override
                public void success(CommentsResponse commentsData) {
                    UIUtil.dismissLoadingFragment(baseActivity);
                    // The scroll happens before new items are appended. With a non-empty list it
                    // targets index size - 1, the top row of what was already loaded in the
                    // reversed layout; with an empty list it targets position 0.
                    if (comments == null || comments.size() == 0) {
                        recyclerView.scrollToPosition(0);
                    } else {
                        recyclerView.scrollToPosition(comments.size() - 1);
                    }
                    // The new page is appended, and the whole list is run through
                    // ListHelper.removeDuplicates. The result is copied back into the same list
                    // object rather than assigned, so the instance handed to the adapter stays in
                    // use.
                    comments.addAll(commentsData.getComments());
                    List<Comment> dedupeComments = new ListHelper<Comment>().removeDuplicates(comments);
                    comments.clear();
                    comments.addAll(dedupeComments);
                    commentListAdapter.notifyDataSetChanged();
                }

                @Override
                public void failure(int errorCode, ResponseBody errorBody) {
                    ErrorLog.Log("getComments", errorBody);
                    UIUtil.dismissLoadingFragment(baseActivity);
                }

                @Override
                public void error(Throwable throwable) {
                    ErrorLog.Log("getComments", throwable);
                    UIUtil.dismissLoadingFragment(baseActivity);
                }
            });
        }
    }

    private void deleteComment(String commentId) {
        UIUtil.showLoadingFragment(baseActivity);
        this.communityClient.removeComment(post.getUuid(), commentId, new CommunityService.CallBack<Map<String, Comment>>() {
            @Override
            public void success(Map<String, Comment> commentData) {
                // The comment was already removed from comments before this request, so only the
                // post's preview and count are rebuilt here.
                commentListAdapter.notifyDataSetChanged();
                UIUtil.dismissLoadingFragment(baseActivity);
                analytics.trackAction("connect:comment_delete");
                post.getComments().clear();
                // Rebuilds the preview from the three highest indices of comments, highest first.
                // With 10 comments, limit is 7 and indices 9, 8 and 7 are added. With 2 comments,
                // limit is -1 and the i >= 0 check stops after indices 1 and 0.
                int limit = comments.size() - 3;
                for (int i = comments.size() - 1; i >= limit && i >= 0; i--) {
                    post.getComments().add(comments.get(i));
                }
                // The total drops by one, and the post is sent back as the activity result.
                post.setTotalComments(post.getTotalComments()-1);
                prepareResultData(post);
            }

            @Override
            public void failure(int errorCode, ResponseBody errorBody) {
                UIUtil.dismissLoadingFragment(baseActivity);
                ErrorLog.Log("deleteComment", errorBody);
            }

            @Override
            public void error(Throwable throwable) {
                UIUtil.dismissLoadingFragment(baseActivity);
                ErrorLog.Log("deleteComment", throwable);
            }
        });
    }

    private void reportComment(String commentId) {
        UIUtil.showLoadingFragment(baseActivity);
        // On success only the list refresh and analytics remain. The comment left the local list
        // when the report was confirmed, and the post's preview and total are not changed.
        this.communityClient.reportComment(post.getUuid(), commentId, new CommunityService.CallBack<Map<String, Comment>>() {
            @Override
            public void success(Map<String, Comment> commentData) {
                commentListAdapter.notifyDataSetChanged();
                UIUtil.dismissLoadingFragment(baseActivity);
                analytics.trackAction("connect:comment_report");
            }

            @Override
            public void failure(int errorCode, ResponseBody errorBody) {
                UIUtil.dismissLoadingFragment(baseActivity);
                ErrorLog.Log("reportComment", errorBody);
            }

            @Override
            public void error(Throwable throwable) {
                UIUtil.dismissLoadingFragment(baseActivity);
                ErrorLog.Log("reportComment", throwable);
            }
        });
    }

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Both patterns are searched around the cursor on every change. A non-empty hashtag
            // search wins over a mention search, and when neither has text the suggestions are
            // hidden. Results come back through suggestionListener.searchCompleted.
            SuggestionSearch hashSearch = TextHelper.findHashTagOrMentionsPattern(s.toString(), "#", commentEditText.getSelectionStart());
            SuggestionSearch mentionSearch = TextHelper.findHashTagOrMentionsPattern(s.toString(), "@", commentEditText.getSelectionStart());
            if (hashSearch != null && hashSearch.getSearchString() != null && hashSearch.getSearchString().length() > 0) {
                suggestionFragment.search(hashSearch);
            } else if (mentionSearch != null && mentionSearch.getSearchString() != null && mentionSearch.getSearchString().length() > 0) {
                suggestionFragment.search(mentionSearch);
            } else {
                hideSuggetions();
            }
        }

        @Override
        public void afterTextChanged(Editable s) {}
    };

    private View.OnClickListener commentSubmitOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Empty input is ignored. The button is disabled before sending, so repeated taps
            // cannot send a second request while the first one runs.
            if (commentEditText.getText().length() > 0) {
                commentButton.setEnabled(false);
                createComment();
            }
        }
    };

    /**
     * Built with 5 and Direction.Up, which matches the reversed layout where further rows lie
     * above. fetchMoreData asks for page + 1; the first page, 1, is loaded by onViewStateRestored.
     */
    private RecyclerInfiniteScrollListener infiniteScrollListener = new RecyclerInfiniteScrollListener(5, RecyclerInfiniteScrollListener.Direction.Up) {
        @Override
        public boolean fetchMoreData(int page, int totalItemsCount) {
            getComments(page + 1);
            return true;
        }
    };

    private RecyclerItemClickListener commentItemClickListener = new RecyclerItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {

        }

        @Override
        public void onItemLongClick(View view, int position) {
            final Comment comment = comments.get(position);
            final String[] items;
            // The post's author and the comment's author are offered Delete; anyone else is
            // offered Report. Cancel is always the second item.
            if (post.getUser().getUuid().equals(SessionManager.getSharedInstance().getCurrentUser().getUuid()) || comment.getUser().getUuid().equalsIgnoreCase(SessionManager.getSharedInstance().getCurrentUser().getUuid())) {
                items = new String[]{getResources().getString(R.string.community_comment_action_delete), getResources().getString(R.string.community_comment_action_cancel)};
            } else {
                items = new String[]{getResources().getString(R.string.community_comment_action_report), getResources().getString(R.string.community_comment_action_cancel)};
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle(R.string.community_comment_action_title);
            builder.setItems(items, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int item) {
                    // The chosen item is found by comparing its label with the resource strings,
                    // ignoring case. Cancel matches neither, so it only dismisses the dialog.
                    if (items[item].equalsIgnoreCase(getResources().getString(R.string.community_comment_action_delete))) {
                        AlertDialog.Builder conformationAlert = new AlertDialog.Builder(getContext());
                        conformationAlert.setTitle(R.string.community_comment_delete_title);
                        conformationAlert.setMessage(R.string.community_comment_delete_message);
                        // Not cancelable, so the user has to pick Cancel or the action button.
                        conformationAlert.setCancelable(false);
                        conformationAlert.setNeutralButton(R.string.community_comment_action_cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        conformationAlert.setNegativeButton(R.string.community_comment_delete_button, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The comment leaves the local list before the request, so it is
                                // gone from view even if the call fails; the adapter is refreshed
                                // at once.
                                comments.remove(comment);
                                commentListAdapter.notifyDataSetChanged();
                                deleteComment(comment.getuuid());
                                // The toast is shown at once, before the server answers.
                                Toast.makeText(getContext(), R.string.community_deleted_message, Toast.LENGTH_SHORT).show();
                            }
                        });
                        conformationAlert.show();
                    } else if (items[item].equalsIgnoreCase(getResources().getString(R.string.community_comment_action_report))) {
                        AlertDialog.Builder conformationAlert = new AlertDialog.Builder(getContext());
                        conformationAlert.setTitle(R.string.community_comment_report_title);
                        conformationAlert.setMessage(R.string.community_comment_report_message);
                        conformationAlert.setCancelable(false);
                        conformationAlert.setNeutralButton(R.string.community_comment_action_cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        conformationAlert.setNegativeButton(R.string.community_comment_report_button, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // As with delete, the reported comment is removed locally and the
                                // list refreshed before the request goes out.
                                comments.remove(comment);
                                commentListAdapter.notifyDataSetChanged();
                                reportComment(comment.getuuid());
                                Toast.makeText(getContext(), R.string.community_reported_message, Toast.LENGTH_SHORT).show();
                            }
                        });
                        conformationAlert.show();
                    } else {
                        dialog.dismiss();
                    }

                }
            });
            builder.setCancelable(true);
            builder.show();
        }
    };

    private SuggestionListener suggestionListener = new SuggestionListener() {
        @Override
        public void searchCompleted(SuggestionSearch searchObject) {
            // The suggestion fragment reports whether it has results, and the container is shown
            // only when it does.
            if (suggestionFragment.hasSearchResults()) {
                showSuggetions();
            } else {
                hideSuggetions();
            }
        }

        @Override
        public void suggetionSelected(String suggestion, SuggestionSearch searchObject) {
            // Replaces the searched range with the suggestion plus a trailing space. For "hi @jo"
            // with start 3, end 6 and suggestion "@john", the text becomes "hi @john ". setText
            // fires textWatcher again with the new text, the cursor moves to the end, and the
            // suggestions are hidden.
            StringBuffer text = new StringBuffer(commentEditText.getText().toString());
            if (text != null && text.length() > 0) {
                text.replace(searchObject.getStartPosition(), searchObject.getEndPosition(), String.format("%s ", suggestion));
            }
            commentEditText.setText(text.toString());
            commentEditText.setSelection(text.length());
            hideSuggetions();
        }
    };

    private void prepareResultData(Post post) {
        Intent intent = new Intent();
        intent.putExtra("comment_post_extra", post);
        // getActivity returns null once the fragment is detached, which can happen before a
        // network callback arrives, so the result is set only while the fragment is added.
        if (isAdded()) {
            getActivity().setResult(FragmentActivity.RESULT_OK, intent);
        }
    }
}
