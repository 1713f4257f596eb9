/*
 * Lets the user change the profile photo and toggle profile privacy for the ConnectUser passed in
 * the fragment arguments. onResume draws the avatar and privacy state from currentUser. Tapping
 * the photo opens PhotoChooserActivity, and its result is uploaded through getPresignedPost. The
 * returned location is stored in profileImageURL, and updateProfile sends it. updateProfile is
 * also driven by the privacy switch: it sends a privacy value only when it differs from
 * currentUser, plus any stored photo location. A successful update replaces currentUser and
 * redraws the view.
 */
package com.belvarex.community.ui.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import androidx.appcompat.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import com.belvarex.community.R;
import com.belvarex.community.connect.profile.model.ConnectUser;
import com.belvarex.community.service.CommunityService;
import com.belvarex.community.common.picasso.PicassoHelper;
import com.belvarex.community.ui.activity.PhotoChooserActivity;
import com.belvarex.community.ui.activity.UserSettingsActivity;
import com.belvarex.community.util.ErrorLog;
import com.belvarex.community.util.ImageHelper;
import com.belvarex.foundation.ui.util.PermissionsUtil;
import com.belvarex.foundation.ui.util.UIUtil;

import java.io.File;
import java.util.Map;

import okhttp3.ResponseBody;

public class LegacyUserSettingsFragment extends CommunityBaseFragment {

    private ImageView profileImage;
    private TextView editProfilePhoto;
    private Switch isPrivacy;
    /**
     * Request code for the photo chooser. onActivityResult matches the same value as the literal
     * 1001.
     */
    private static final Integer IMAGE_CODE_REQUEST = 1001;
    private ConnectUser currentUser;
    /**
     * Set by a successful upload and never cleared. Once a photo is uploaded, every later
     * updateProfile call sends this location again.
     */
    private String profileImageURL = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.legacy_user_settings_fragment_layout, container, false);
        // get the user passed in
        Bundle args = getArguments();
        if (args != null) {
            // Without arguments, currentUser stays null and populateView draws nothing.
            // updateProfile relies on currentUser being set.
            currentUser = (ConnectUser) args.getParcelable(UserSettingsActivity.ARG_USER);
        }
        profileImage = (ImageView) view.findViewById(R.id.user_image);
        profileImage.setOnClickListener(changeProfileImage);
        editProfilePhoto = (TextView) view.findViewById(R.id.edit_profile_photo);
        editProfilePhoto.setOnClickListener(changeProfileImage);
        isPrivacy = (Switch) view.findViewById(R.id.profile_privacy_switch);
        // The listener is attached before populateView runs in onResume, so setting the switch
        // from the user's data also reaches updateProfile.
        isPrivacy.setOnCheckedChangeListener(privacySwitchChangedListener);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redrawn on each resume, so the view reflects currentUser after returning from the photo
        // chooser.
        populateView();
    }

    @Override
    public void onPause() {
        super.onPause();
        UIUtil.dismissLoadingFragment(baseActivity);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1001:
                if (resultCode == Activity.RESULT_OK) {
                    analytics.trackPageName("connect:post_camera");
                    // PhotoChooserActivity returns the path of the chosen image file as a string
                    // extra under its TAG key.
                    String imageOutputFilePath = data.getStringExtra(PhotoChooserActivity.TAG);
                    File imageOutPutFile = new File(imageOutputFilePath);
                    uploadNewImage(imageOutPutFile);
                }
                break;
        }
    }

    private void populateView() {
        if (currentUser != null) {
            // A null or empty avatar URL falls through to the bundled default avatar.
            if (currentUser.getAvatarURL() != null && !currentUser.getAvatarURL().isEmpty()) {
                // RGB_565 stores 2 bytes per pixel instead of the 4 of ARGB_8888 and drops alpha.
                // The image is resized to a square of DEFAULT_AVATAR_SIZE on each side.
                PicassoHelper
                        .getSingleton()
                        .load(currentUser.getAvatarURL())
                        .placeholder(R.drawable.profile_avatar_sm)
                        .error(R.drawable.profile_avatar_sm)
                        .config(Bitmap.Config.RGB_565)
                        .resize(ImageHelper.DEFAULT_AVATAR_SIZE, ImageHelper.DEFAULT_AVATAR_SIZE)
                        .into(profileImage);
            } else {
                profileImage.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.profile_avatar_sm));
            }
            // If this changes the switch, its listener calls updateProfile with a value equal to
            // currentUser.isPrivate(), so no privacy change is sent. A request still goes out if
            // profileImageURL is set.
            isPrivacy.setChecked(currentUser.isPrivate());
        }
    }

    public void uploadNewImage(File imageOutPutFile) {
        UIUtil.showLoadingFragment(baseActivity);
        // Uploads the file as image/jpeg under "users". The callback receives the stored location,
        // not an updated user.
        communityClient.getPresignedPost("image/jpeg", "users", imageOutPutFile, new CommunityService.CallBack<String>() {
            @Override
            public void success(String location) {
                profileImageURL = location;
                // Passes the switch's current state, so a pending privacy change goes out with the
                // new photo in one updateUser call.
                updateProfile(isPrivacy.isChecked());
                UIUtil.dismissLoadingFragment(baseActivity);
            }

            @Override
            public void failure(int errorCode, ResponseBody errorBody) {
                // On failure profileImageURL is left unchanged, so the profile keeps its previous
                // image.
                ErrorLog.Log("uploadNewImage", errorBody);
                UIUtil.dismissLoadingFragment(baseActivity);
                // in case of an error we provide a toast pop up saying an error occured.
                Toast.makeText(baseActivity, R.string.community_image_save_error, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void error(Throwable throwable) {
                ErrorLog.Log("uploadNewImage", throwable);
                UIUtil.dismissLoadingFragment(baseActivity);
                // in case of an error we provide a toast pop up saying an error occured.
                Toast.makeText(baseActivity, R.string.community_image_save_error, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Opens the photo chooser, or alerts the user when no camera is available.
     */
    private View.OnClickListener changeProfileImage = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // If a camera is present but write-storage permission is not held, the click does
            // nothing here.
            if (ImageHelper.isCameraAvailable(getActivity())) {
                if (PermissionsUtil.hasPermissions(baseActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    openImageIntent();
                }
            } else {
                // Without a camera, the user only gets a notice with a single dismiss button.
                AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
                alert.setTitle(R.string.community_dialog_default_title);
                alert.setMessage(R.string.community_user_settings_message);
                alert.setCancelable(false);
                alert.setNeutralButton(R.string.community_dialog_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                alert.show();
            }
        }
    };

    /**
     * Example: currentUser is public and the switch is turned on, so changePrivacy becomes true
     * and "connect:profile_private" is tracked. If the switch matches currentUser, changePrivacy
     * stays null and is passed to updateUser as null.
     */
    public void updateProfile(Boolean isPrivate) {
        Boolean changePrivacy = null;
        if (isPrivate != currentUser.isPrivate()) {
            changePrivacy = isPrivate;
            if (isPrivate) {
                analytics.trackAction("connect:profile_private");
            } else {
                analytics.trackAction("connect:profile_public");
            }
        }
        // if the privacy changes or a new profile image is chosen then update.
        if (changePrivacy != null || profileImageURL != null) {
            // Nothing is sent when neither value has changed. This keeps the switch callback fired
            // from populateView from making a request on its own.
            UIUtil.showLoadingFragment(baseActivity);
            communityClient.updateUser(changePrivacy, profileImageURL, new CommunityService.CallBack<Map<String, ConnectUser>>() {
                @Override
                public void success(Map<String, ConnectUser> userData) {
                    // reset current user with new values and call populate view
                    currentUser = userData.get("user");
                    // Redrawing from the user the server returned keeps the avatar and the switch
                    // in step with what was saved.
                    populateView();
                    UIUtil.dismissLoadingFragment(baseActivity);
                }

                @Override
                public void failure(int errorCode, ResponseBody errorBody) {
                    ErrorLog.Log("updateProfile", errorBody);
                    UIUtil.dismissLoadingFragment(baseActivity);
                }

                @Override
                public void error(Throwable throwable) {
                    ErrorLog.Log("updateProfile", throwable);
                    UIUtil.dismissLoadingFragment(baseActivity);
                }
            });
        }
    }


    public void openImageIntent() {
        // The chooser's result comes back to onActivityResult under request code 1001.
        startActivityForResult(new Intent(getActivity(), PhotoChooserActivity.class), IMAGE_CODE_REQUEST);
    }

    private CompoundButton.OnCheckedChangeListener privacySwitchChangedListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Every toggle goes through updateProfile, whether it comes from the user or from
            // populateView setting the switch.
            updateProfile(isChecked);
        }
    };
}
