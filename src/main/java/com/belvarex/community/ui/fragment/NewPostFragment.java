/*
 * Builds the screen for composing a community post, either text-only or with an image whose URL
 * comes in the fragment arguments along with the post type. On each resume it fetches the current
 * topic; if one exists, a single tappable hashtag chip is added that appends the tag to the text
 * and stays highlighted until the tag text disappears from the post. While the user types, a child
 * SuggestionFragment is searched with any '#' or '@' token near the cursor, and it takes the place
 * of the options area whenever it has results. Choosing a suggestion rewrites that token in the
 * text. Submitting either sends a user with zero posts to the host activity's privacy step, or
 * creates the post and hands it back to the caller as the activity result.
 */
package com.belvarex.community.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import androidx.appcompat.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvarex.community.R;
import com.belvarex.community.connect.suggestion.listeners.SuggestionListener;
import com.belvarex.community.connect.profile.model.ConnectUser;
import com.belvarex.community.connect.post.model.Post;
import com.belvarex.community.post.data.model.SuggestionSearch;
import com.belvarex.community.connect.tag.model.Topic;
import com.belvarex.community.service.CommunityService;
import com.belvarex.community.common.picasso.PicassoHelper;
import com.belvarex.community.ui.activity.NewPostActivity;
import com.belvarex.community.util.ErrorLog;
import com.belvarex.community.util.ImageHelper;
import com.belvarex.community.util.SessionManager;
import com.belvarex.community.util.TextHelper;
import com.belvarex.foundation.ui.util.UIUtil;
import com.belvarex.foundation.util.ContextUtil;
import com.belvarex.foundation.util.StringUtil;

import java.util.Map;

import okhttp3.ResponseBody;

public class NewPostFragment extends CommunityBaseFragment {

    private Button submit;
    private EditText postText;
    private LinearLayout tagContainer;
    private LinearLayout tagRowContainer;
    private Topic topic;
    /**
     * Sent with every post and passed to the privacy step; it is replaced from the "ARG_IMAGE_URL"
     * argument only for PHOTO and BEFORE_AFTER posts.
     */
    private String imageURL = "";
    /**
     * Stays TEXT when there are no arguments; otherwise it is overwritten from "arg_post_type",
     * which can leave it null if that key is absent.
     */
    private Post.Type postType = Post.Type.TEXT;
    /**
     * Set only in onCreateView. It lets image posts submit with empty text and gates the image
     * load in onResume.
     */
    private Boolean isImagePost = false;
    /**
     * This container and optionsContainer are switched together by showSuggetions and
     * hideSuggetions, so at most one of them is visible after any switch.
     */
    private FrameLayout suggestionContainer;
    private LinearLayout optionsContainer;
    private TextView privacyNote;

    private ImageView postImageView;
    /**
     * Created and attached as a child fragment in setSuggestionContainer; textWatcher and
     * suggestionListener both depend on it being set.
     */
    private SuggestionFragment suggestionFragment;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.new_post_fragment_layout, container, false);
        getActivity().setTitle(getString(R.string.community_post_to_connect));

        postText = (EditText) view.findViewById(R.id.post_editText);
        postText.addTextChangedListener(this.textWatcher);

        postImageView = (ImageView) view.findViewById(R.id.post_imageview);

        /** used to hide tag container if we dont find a current community**/
        tagRowContainer = (LinearLayout) view.findViewById(R.id.post_tags_container);

        tagContainer = (LinearLayout) view.findViewById(R.id.post_tags);
        privacyNote = (TextView) view.findViewById(R.id.privacy_note);
        setPrivacyNoteText();
        submit = (Button) view.findViewById(R.id.submit_post);
        submit.setOnClickListener(submitOnClickListener);

        suggestionContainer = (FrameLayout) view.findViewById(R.id.suggetions_container);
        optionsContainer = (LinearLayout) view.findViewById(R.id.options_container);

        // The views must already be looked up here, because the child fragment is added into
        // R.id.suggetions_container and hideSuggetions reads both containers.
        setSuggestionContainer();

        // hideSuggetions acts only when the container is not already GONE, so the starting state
        // depends on the visibility the layout declares.
        hideSuggetions();

        Bundle args = getArguments();
        if (args != null) {
            this.postType = (Post.Type) args.getSerializable("arg_post_type");
        }


        // PHOTO and BEFORE_AFTER share the image path. Any other type, including a null one, falls
        // to the text layout.
        if (Post.Type.PHOTO.equals(this.postType) || Post.Type.BEFORE_AFTER.equals(this.postType)) {
            this.imageURL = args.getString("ARG_IMAGE_URL");
            this.isImagePost = true;
            postImageView.setVisibility(View.VISIBLE);
        } else {
            //this is for text post get rid of the image view
            postImageView.setVisibility(View.GONE);
            // With the image view gone, the edit text gets full width and layout weight 1 so it
            // fills the freed space. setMargins takes raw pixels, not dp.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT, 1);

            layoutParams.setMargins(15, 10, 15, 10);

            postText.setLayoutParams(layoutParams);
        }

        return view;
    }

    /**
     * Refetches the topic on every resume, so the tag chip reflects the current topic each time
     * the screen returns.
     */
    @Override
    public void onResume() {
        super.onResume();

        getTopicData();

        if (isImagePost) {

            if (imageURL != null) {
                // The placeholder covers both loading and failure. RGB_565 stores 2 bytes per
                // pixel instead of 4 for ARGB_8888, and the image is resized to a
                // DEFAULT_IMAGE_SIZE square.
                new PicassoHelper().getSingleton().load(imageURL)
                        .placeholder(R.drawable.post_image_placeholder)
                        .error(R.drawable.post_image_placeholder)
                        .config(Bitmap.Config.RGB_565)
                        .resize(ImageHelper.DEFAULT_IMAGE_SIZE, ImageHelper.DEFAULT_IMAGE_SIZE)
                        .into(postImageView);

                // Image posts may be submitted without text, so the button is enabled as soon as
                // an image URL exists.
                submit.setEnabled(true);
            }
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // Dismisses any loading overlay from getTopicData or a submit whose callback has not yet
        // returned.
        UIUtil.dismissLoadingFragment(baseActivity);
    }

    /**
     * Rebuilds the tag row from scratch: old chips are removed, then one "#tag" chip is inflated
     * when a topic exists and the activity is still valid. The chip is kept in tagView so
     * postTextChangedListener can reset it; without a topic the whole row is hidden.
     */
    private void setTagListviewData() {

        tagContainer.removeAllViews();

        if (topic != null && ContextUtil.isContextValid(getActivity())) {

            tagView = LayoutInflater.from(getActivity()).inflate(R.layout.post_tag_item, null);

            TextView tagName = (TextView) tagView.findViewById(R.id.tag_name);
            tagName.setText(String.format("#%s", topic.getTag()));

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(10, 10, 0, 10);
            tagView.setLayoutParams(layoutParams);

            tagView.setOnClickListener(this.tagOnClickListener);
            tagView.setTag(R.integer.community_tag_position, 1);
            // Starts unselected; tagOnClickListener reads this flag to decide whether to append
            // the tag.
            tagView.setTag(R.integer.community_tag_selected_state, false);

            tagContainer.addView(tagView);

            tagRowContainer.setVisibility(View.VISIBLE);
        } else {
            tagRowContainer.setVisibility(View.GONE);
        }
    }

    private void getTopicData() {
        UIUtil.showLoadingFragment(this.baseActivity);

        // The topic comes from the "topic" key and may be null, in which case setTagListviewData
        // hides the tag row.
        communityClient.getCurrentTopic(new CommunityService.CallBack<Map<String, Topic>>() {
            @Override
            public void success(Map<String, Topic> topicData) {
                topic = topicData.get("topic");
                setTagListviewData();
                // The submit-enabling and tag-deselecting logic in postTextChangedListener only
                // starts running after a successful topic fetch. Failures leave the topic
                // unchanged and only dismiss the overlay.
                postText.addTextChangedListener(postTextChangedListener);

                UIUtil.dismissLoadingFragment(baseActivity);
            }

            @Override
            public void failure(int errorCode, ResponseBody errorBody) {
                ErrorLog.Log("getTopicData", errorBody);
                UIUtil.dismissLoadingFragment(baseActivity);
            }

            @Override
            public void error(Throwable throwable) {
                ErrorLog.Log("getTopicData", throwable);
                UIUtil.dismissLoadingFragment(baseActivity);
            }
        });
    }

    /**
     * On success with a non-null "post", it records the page name, dismisses the overlay, returns
     * the post under "create_post_extra" with RESULT_OK, and finishes the activity.
     */
    private void createPost() {

        communityClient.createPost(postType, postText.getText().toString(), imageURL, false, new CommunityService.CallBack<Map<String, Post>>() {
            @Override
            public void success(Map<String, Post> postData) {
                // Every outcome re-enables the button that the submit click disabled, so the user
                // can retry after a failure.
                submit.setEnabled(true);
                Post post = postData.get("post");
                if (post != null) {

                    trackPageName(postType);

                    UIUtil.dismissLoadingFragment(baseActivity);

                    Intent intent = new Intent();
                    intent.putExtra("create_post_extra", post);
                    baseActivity.setResult(Activity.RESULT_OK, intent);
                    baseActivity.finish();
                }
            }

            @Override
            public void failure(int errorCode, ResponseBody errorBody) {
                submit.setEnabled(true);
                ErrorLog.Log("createPost", errorBody);
                UIUtil.dismissLoadingFragment(baseActivity);
            }

            @Override
            public void error(Throwable throwable) {
                submit.setEnabled(true);
                ErrorLog.Log("createPost", throwable);
                UIUtil.dismissLoadingFragment(baseActivity);
            }
        });

    }

    /**
     * Maps the post type to an analytics page name. TEXT, null and any other type all fall to the
     * text-post name.
     */
    private void trackPageName(Post.Type postType) {
        if (Post.Type.PHOTO.equals(postType)) {
            this.analytics.trackPageName("connect:post_photo_post");
        } else if (Post.Type.BEFORE_AFTER.equals(postType)) {
            this.analytics.trackPageName("connect:post_before_after_post");
        } else {
            this.analytics.trackPageName("connect:post_text_post");
        }
    }

    /**
     * Hands the draft to the host instead of posting it; the cast requires this fragment to be
     * hosted by NewPostActivity. The submit button stays disabled on this path because createPost
     * is not called.
     */
    private void showPrivacy() {
        NewPostActivity newPostActivity = (NewPostActivity) getActivity();
        newPostActivity.showPostPrivacy(this.postType, postText.getText().toString(), imageURL);
    }

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Both tokens are looked up around the cursor on every change. The hashtag is checked
            // first, so it takes precedence when both match, and only a non-empty search string
            // triggers a search.
            SuggestionSearch hashFound = TextHelper.findHashTagOrMentionsPattern(s.toString(), "#", postText.getSelectionStart());
            SuggestionSearch mentionFound = TextHelper.findHashTagOrMentionsPattern(s.toString(), "@", postText.getSelectionStart());

            if (hashFound != null && hashFound.getSearchString() != null && hashFound.getSearchString().length() > 0) {
                // The search result arrives later through suggestionListener.searchCompleted,
                // which decides whether to show the container.
                suggestionFragment.search(hashFound);
            } else if (mentionFound != null && mentionFound.getSearchString() != null && mentionFound.getSearchString().length() > 0) {
                suggestionFragment.search(mentionFound);
            } else {
                hideSuggetions();
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * Holds the single topic chip; it stays null until a topic loads.
     */
    private View tagView;
    private View.OnClickListener submitOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Only TEXT posts require text; an empty one shows a dialog whose OK button just
            // closes it, and no request is sent.
            if (Post.Type.TEXT.equals(postType) && postText.getText().length() <= 0) {

                AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
                alertDialog.setTitle(R.string.community_dialog_default_title);
                alertDialog.setMessage(R.string.community_dialog_post_description_invalid_message);
                alertDialog.setNegativeButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });

                alertDialog.show();
            } else {
                analytics.trackAction("connect:post");
                // Disabled before the request to block repeated submits; createPost's callbacks
                // turn it back on.
                submit.setEnabled(false);
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(postText.getWindowToken(), 0);

                final int totalPosts = SessionManager.getSharedInstance().getCurrentUser().getTotalPosts();

                // A user with zero posts goes through the privacy step first; everyone else posts
                // immediately with a loading overlay.
                if (totalPosts == 0) {
                    showPrivacy();
                } else {
                    UIUtil.showLoadingFragment(baseActivity);
                    createPost();
                }

            }
        }
    };

    /**
     * handle click for tag in layout to append the current topic's tag to the post text
     */
    private View.OnClickListener tagOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Boolean selectedState = (Boolean) v.getTag(R.integer.community_tag_selected_state);

            // Acting only while unselected keeps repeated taps from appending the tag twice.
            if (!selectedState) {
                v.setTag(R.integer.community_tag_selected_state, true);

                String space = "";
                if (postText.getText().length() > 0) {
                    space = " ";
                }

                // A leading space is added only after existing text. For example, text "hello"
                // with tag "cats" becomes "hello #cats ".
                postText.getText().append(String.format("%s#%s ", space, topic.getTag()));

                v.setBackgroundResource(R.drawable.oval_pressed);

                TextView tagName = (TextView) v.findViewById(R.id.tag_name);
                if (tagName != null) {
                    tagName.setTextColor(getResources().getColor(R.color.community_lightTextColor));
                }
            }
        }
    };

    private TextWatcher postTextChangedListener = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            /** imagePost can have empty body of text **/
            submit.setEnabled(isImagePost || !StringUtil.isEmpty(s.toString()));

            /** make sure to deselect current tag view if user deletes the tag from the text **/
            if (tagView != null && topic != null && topic.getTag() != null) {
                // The check looks for the bare tag, not "#tag", so any remaining occurrence of the
                // word keeps the chip selected. For example, deleting "#cats" from "#cats cats"
                // leaves it selected.
                if (!s.toString().contains(topic.getTag())) {
                    tagView.setBackgroundResource(R.drawable.oval_normal);
                    tagView.setTag(R.integer.community_tag_selected_state, false);

                    TextView tagName = (TextView) tagView.findViewById(R.id.tag_name);
                    if (tagName != null) {
                        tagName.setTextColor(getResources().getColor(R.color.primary2));
                    }
                }
            }
        }
    };

    private void setSuggestionContainer() {
        // The child receives the same arguments as this fragment, and its listener is wired before
        // the add transaction is committed.
        suggestionFragment = (SuggestionFragment) SuggestionFragment.instantiate(getContext(), SuggestionFragment.class.getName(), getArguments());
        suggestionFragment.setSuggestionListener(suggestionListener);
        getChildFragmentManager().beginTransaction().add(R.id.suggetions_container, suggestionFragment)
                .commit();
    }

    private SuggestionListener suggestionListener = new SuggestionListener() {
        @Override
        public void searchCompleted(SuggestionSearch searchObject) {
            // Shows the container only when the finished search has results; an empty result hides
            // it and brings back the options.
            if (suggestionFragment.hasSearchResults()) {
                showSuggetions();
            } else {
                hideSuggetions();
            }
        }

        @Override
        public void suggetionSelected(String suggestion, SuggestionSearch searchObject) {
            StringBuffer commentText = new StringBuffer(postText.getText().toString());

            if (commentText != null && commentText.length() > 0) {
                // StringBuffer.replace swaps the characters from start up to, but not including,
                // end. For example, "ab cd" with start 3, end 5 and suggestion "cdef" becomes "ab
                // cdef ". Empty text is left unchanged.
                commentText.replace(searchObject.getStartPosition(), searchObject.getEndPosition(), String.format("%s ", suggestion));
            }

            // setText fires the text watchers again. The cursor is then moved to the end so typing
            // continues after the inserted suggestion.
            postText.setText(commentText.toString());
            postText.setSelection(commentText.length());
            hideSuggetions();
        }
    };

    private void showSuggetions() {
        // Acts only when the state actually changes, so repeated calls from every keystroke do
        // nothing extra.
        if (suggestionContainer.getVisibility() != View.VISIBLE) {
            suggestionContainer.setVisibility(View.VISIBLE);
            optionsContainer.setVisibility(View.GONE);
        }
    }

    private void hideSuggetions() {
        if (suggestionContainer.getVisibility() != View.GONE) {
            suggestionContainer.setVisibility(View.GONE);
            optionsContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The private note is used only for a known user marked private; a null user or a public one
     * gets the default note.
     */
    private void setPrivacyNoteText() {
        ConnectUser user = SessionManager.getSharedInstance().getCurrentUser();
        if (user != null) {
            if (user.isPrivate()) {
                privacyNote.setText(R.string.community_new_post_privacy_note_private);
            } else {
                privacyNote.setText(R.string.community_new_post_privacy_note);
            }
        } else {
            privacyNote.setText(R.string.community_new_post_privacy_note);
        }
    }

}
