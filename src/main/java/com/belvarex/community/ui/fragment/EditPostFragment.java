/*
 * Lets the user change the text of an existing post that arrives in the host activity's intent,
 * saves the new text through the community client, and hands the updated post back to the caller.
 * onCreate reads the post, and onCreateView then uses it to fill the author header, the post image
 * and an editor prefilled with the current text. The submit listener checks the input, then shows
 * a loading fragment and disables the button while the update request runs. Each of the three
 * callbacks re-enables the button and dismisses the loading fragment. On success the post's
 * content is changed locally and returned with RESULT_OK.
 */
package com.belvarex.community.ui.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.belvarex.community.R;
import com.belvarex.community.connect.post.model.Post;
import com.belvarex.community.service.CommunityService;
import com.belvarex.community.common.picasso.PicassoHelper;
import com.belvarex.community.ui.view.CircleImageView;
import com.belvarex.community.util.ErrorLog;
import com.belvarex.community.util.ImageHelper;
import com.belvarex.foundation.ui.util.UIUtil;
import com.belvarex.foundation.util.StringUtil;

import java.util.Map;

import okhttp3.ResponseBody;

/**
 * Fragment for editing a post
 */
public class EditPostFragment extends CommunityBaseFragment {

    /**
     * Shared by view setup and the submit listener, which both use it without a null check, so the
     * host must always supply the extra.
     */
    private Post post;
    private CircleImageView avatarImageView;
    private TextView usernameTextView;
    private TextView nameTextView;
    private ImageView postImageView;
    private EditText contentEditText;
    private Button submit;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The post comes from the activity's intent rather than fragment arguments, under the same
        // "edit_post_extra" key that the success callback uses to return it.
        final Bundle extras = getActivity().getIntent().getExtras();
        if (extras != null) {
            post = (Post) extras.getParcelable("edit_post_extra");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.edit_post_fragment_layout, container, false);

        avatarImageView = (CircleImageView) view.findViewById(R.id.user_image);
        usernameTextView = (TextView) view.findViewById(R.id.user_username);
        nameTextView = (TextView) view.findViewById(R.id.user_connect_name);
        postImageView = (ImageView) view.findViewById(R.id.post_image);
        contentEditText = (EditText) view.findViewById(R.id.post_edit_text);
        submit = (Button) view.findViewById(R.id.submit_button);
        submit.setOnClickListener(submitOnClickListener);

        //load post image
        if (Post.Type.TEXT.equals(post.getPostType())) {
            postImageView.setVisibility(View.GONE);
        } else {
            if(post.getMedia() == null) {
                postImageView.setImageResource(R.drawable.post_image_placeholder);
            } else {
                // RGB_565 uses two bytes per pixel instead of four, and resize keeps the decoded
                // bitmap square at the default size. The avatar below is loaded the same way, with
                // a null or empty URL turned into null so the placeholder is shown.
                new PicassoHelper().getSingleton().load(post.getMedia().getUrl())
                        .placeholder(R.drawable.post_image_placeholder).error(R.drawable.post_image_placeholder)
                        .config(Bitmap.Config.RGB_565)
                        .resize(ImageHelper.DEFAULT_IMAGE_SIZE, ImageHelper.DEFAULT_IMAGE_SIZE)
                        .into(postImageView);
            }
        }

        //load avatar image
        new PicassoHelper().getSingleton().load(post.getUser().getAvatarURL() == null || post.getUser().getAvatarURL().isEmpty() ? null : post.getUser().getAvatarURL())
                .placeholder(R.drawable.profile_avatar_sm)
                .error(R.drawable.profile_avatar_sm)
                .config(Bitmap.Config.RGB_565)
                .resize(ImageHelper.DEFAULT_AVATAR_SIZE, ImageHelper.DEFAULT_AVATAR_SIZE)
                .into(avatarImageView);

        //username text
        usernameTextView.setText(post.getUser().getUsername());

        //name text (if present)
        final String name = post.getUser().getName();
        // The display name is optional, so its view is collapsed when the name is null or empty.
        if (name != null && !name.isEmpty()) {
            nameTextView.setVisibility(View.VISIBLE);
            nameTextView.setText(name);
        } else {
            nameTextView.setVisibility(View.GONE);
        }

        // The caret is placed after the existing text; for content "Hello" the selection index is
        // 5, so typing appends.
        if (!StringUtil.isEmpty(post.getContent())) {
            contentEditText.setText(post.getContent());
            contentEditText.setSelection(post.getContent().length());
        }

        return view;
    }

    /**
     * Assigned as a field initializer, so the listener already exists when onCreateView attaches
     * it.
     */
    private View.OnClickListener submitOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Tracked on every tap, including taps rejected by the empty-text check below.
            abstractAnalytics.trackAction("connect:post_edit");

            // just text assert for now
            if (Post.Type.TEXT.equals(post.getPostType()) && contentEditText.getText().length() <= 0) {
                // Only text posts must have non-empty content; posts of other types may be saved
                // with empty text. The OK button only closes the dialog.
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
                alertDialog.setTitle(R.string.community_dialog_default_title);
                alertDialog.setMessage(R.string.community_dialog_post_description_invalid_message);
                alertDialog.setNegativeButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                    }
                });
                alertDialog.show();
            } else {
                // Disabling the button while the request is pending stops a second tap from
                // sending a duplicate update.
                UIUtil.showLoadingFragment(baseActivity);
                submit.setEnabled(false);
                communityClient.updatePost(post.getUuid(), contentEditText.getText().toString(),
                        new CommunityService.CallBack<Map<String, Post>>() {
                            @Override
                            public void success(Map<String, Post> data) {
                                // The returned map is not read; the local post takes the editor's
                                // text as it is when the response arrives.
                                submit.setEnabled(true);
                                UIUtil.dismissLoadingFragment(baseActivity);
                                post.setContent(contentEditText.getText().toString());
                                final Intent intent = new Intent();
                                intent.putExtra("edit_post_extra", post);
                                final Activity activity = getActivity();
                                // getActivity() is null once the fragment is detached, in which
                                // case no result is set and nothing is finished.
                                if (activity == null) {
                                    return;
                                }
                                activity.setResult(Activity.RESULT_OK, intent);
                                activity.finish();
                            }

                            @Override
                            public void failure(int errorCode, ResponseBody errorBody) {
                                submit.setEnabled(true);
                                UIUtil.dismissLoadingFragment(baseActivity);
                                // The server rejected the update; the error body is logged, and a
                                // toast is shown only while the fragment is still attached.
                                ErrorLog.Log("updatePost", errorBody);
                                if (getActivity() != null) {
                                    Toast.makeText(getActivity(), R.string.genericErrorBody, Toast.LENGTH_SHORT).show();
                                }
                            }

                            @Override
                            public void error(Throwable throwable) {
                                // Request-level errors such as a thrown exception are only logged,
                                // with no message shown, and the user stays on the screen to
                                // retry.
                                submit.setEnabled(true);
                                UIUtil.dismissLoadingFragment(baseActivity);
                                ErrorLog.Log("updatePost", throwable);
                            }
                        });
            }
        }
    };

}
