/*
 * Lets the user edit their community profile: it shows the user passed in the fragment arguments,
 * lets them rename, toggle privacy and pick a new avatar, and saves the changes. Tapping the
 * avatar goes through a camera check and a storage permission request to a photo chooser. The
 * chooser's returned file path is kept in imageOutPutFile and previewed. The done button validates
 * the name, uploads that file if it exists to get a temporary avatar URL, then sends a partial
 * user update and finishes the activity on success. The name label mirrors the edit field, and the
 * label's text is what gets validated and sent.
 */
package com.belvarex.community.ui.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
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
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.ResponseBody;

public class UserSettingsFragment extends CommunityBaseFragment {

   // characters allowed in a display name
   private static final String DISPLAY_NAME_CHARACTERS =
           "a-zA-Z0-9,.'\u00c4\u00e4\u00d6\u00f6\u00dc\u00fc\u00df\u00c9\u00e9\u00c8\u00e8\u00c0\u00e0\u00c2\u00e2\u00ca\u00ea\u00d9\u00f9\u00ce\u00ee\u00d4\u00f4\u00db\u00fb\u00cb\u00eb\u00cf\u00ef\u00e7\u00c7\u0152\u0153\u00e5\u00c5\u00d1\u00f1";

   private ImageView userImage;
   private TextView username;
   private TextView name;
   private EditText nameEditText;
   private TextView followers;
   private TextView following;
   private TextView privacyPolicy;
   private Switch isPrivacy;
   /**
    * Taken from the arguments and replaced by the server's reply after a successful update. While
    * null, populateView fills nothing and updateProfile always sends the privacy flag.
    */
   private ConnectUser currentUser;
   /**
    * Photo file returned by the chooser. It stays null until a result arrives, and uploadNewImage
    * uploads only when it is set and exists on disk.
    */
   private File imageOutPutFile;

   /**
    * Closes the keyboard on the IME Done action and reports it handled. Other actions return false
    * so the default handling continues.
    */
   private TextView.OnEditorActionListener onEditorActionListener = new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
         boolean handled = false;
         if (actionId == EditorInfo.IME_ACTION_DONE) {
            hideKeyboard();
            handled = true;
         }
         return handled;
      }
   };
   private TextWatcher textChangedListener = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override
      public void afterTextChanged(Editable s) {
         // Copies every edit into the name label, so the done handler and updateProfile, which
         // read name rather than nameEditText, see the typed text.
         name.setText(s);
      }
   };
   private OnClickListener changeProfileImage = new OnClickListener() {
      @Override
      public void onClick(View v) {
         // Without a camera, only an informational dialog is shown. With one, the chooser opens
         // directly if storage write is already granted; otherwise permissions are requested and
         // onRequestPermissionsResult continues the flow.
         if (ImageHelper.isCameraAvailable(getActivity())) {
            if (PermissionsUtil.hasPermissions(baseActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
               openImageIntent();
            } else {
               requestPermissions();
            }
         } else {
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
   private OnClickListener showPrivacyPolicyClickListener = new OnClickListener() {
      @Override
      public void onClick(View v) {

         Uri url = Uri.parse(getString(R.string.community_privacy_policy_url));
         Intent intent = new Intent(Intent.ACTION_VIEW,
                 url);

         startActivity(intent);

      }
   };
   private OnClickListener doneButtonOnClickListener = new OnClickListener() {
      @Override
      public void onClick(View v) {
         analytics.trackAction("connect:profile_edit_name_done");
         // An empty name is accepted as is; otherwise the trimmed text must match isQualifiedName.
         // On failure an alert is shown, and its button refocuses the edit field and reopens the
         // keyboard.
         if (name.getText() != null && name.getText().toString() != null &&
                 (name.getText().toString().isEmpty() || isQualifiedName(name.getText().toString().trim()))) {
            // Runs even when no new image was chosen; uploadNewImage then goes straight to
            // updateProfile(null).
            uploadNewImage();

         } else {
            UIUtil.alert(getActivity(), getResources().getString(R.string.connect_a_bit_about_you_error), new DialogInterface.OnClickListener() {
               @Override
               public void onClick(DialogInterface dialog, int which) {
                  dialog.dismiss();
                  nameEditText.requestFocus();
                  InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                  inputMethodManager.showSoftInput(nameEditText, InputMethodManager.SHOW_IMPLICIT);
               }
            });
         }
      }
   };

   @Nullable
   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      View view = inflater.inflate(R.layout.user_settings_fragment_layout, container, false);
      Bundle args = getArguments();

      if (args != null) {
         // Without arguments currentUser stays null and populateView leaves the layout defaults in
         // place.
         currentUser = args.getParcelable(UserSettingsActivity.ARG_USER);
      }

      userImage = (ImageView) view.findViewById(R.id.user_image);
      userImage.setOnClickListener(changeProfileImage);

      username = (TextView) view.findViewById(R.id.user_name);
      name = (TextView) view.findViewById(R.id.name);
      followers = (TextView) view.findViewById(R.id.user_followers_number);
      following = (TextView) view.findViewById(R.id.user_following_number);
      privacyPolicy = (TextView) view.findViewById(R.id.privacy_policy);
      privacyPolicy.setOnClickListener(showPrivacyPolicyClickListener);

      nameEditText = (EditText) view.findViewById(R.id.name_edit_text);

      nameEditText.setOnEditorActionListener(onEditorActionListener);
      nameEditText.addTextChangedListener(textChangedListener);
      // Caps input at 20 characters and applies AdjacentSpaceFilter. Filters also act on text set
      // in code, such as the name set in populateView.
      nameEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20), new AdjacentSpaceFilter()});
      isPrivacy = (Switch) view.findViewById(R.id.profile_privacy_switch);
      Button doneButton = (Button) view.findViewById(R.id.done_button);
      doneButton.setOnClickListener(doneButtonOnClickListener);

      return view;
   }

   @Override
   public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      // Runs after onCreateView, so every view field is bound before populateView fills it.
      populateView();
   }

   @Override
   public void onPause() {
      super.onPause();
      // Removes any loading overlay shown by uploadNewImage when the screen leaves the foreground.
      UIUtil.dismissLoadingFragment(baseActivity);
   }

   @Override
   public void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      // 1001 is the request code sent by openImageIntent. Cancelled or unrelated results leave
      // imageOutPutFile unchanged.
      if (requestCode == 1001 &&
              resultCode == Activity.RESULT_OK) {
         analytics.trackPageName("connect:post_camera");
         // The chooser returns the saved file's path under the key PhotoChooserActivity.TAG.
         String imageOutputFilePath = data.getStringExtra(PhotoChooserActivity.TAG);
         imageOutPutFile = new File(imageOutputFilePath);
         populateNewImage();
      }
   }

   private void populateView() {
      if (currentUser != null) {
         // A null or empty avatar URL shows the local placeholder. Otherwise Picasso loads the URL
         // with the same drawable as placeholder and error image, decoded as RGB_565 and resized
         // to the default avatar size.
         if (currentUser.getAvatarURL() == null || currentUser.getAvatarURL().isEmpty()) {
            userImage.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.profile_avatar_sm));
         } else {
            new PicassoHelper().getSingleton().load(currentUser.getAvatarURL()).placeholder(R.drawable.profile_avatar_sm).
                    error(R.drawable.profile_avatar_sm).
                    config(Bitmap.Config.RGB_565).
                    resize(ImageHelper.DEFAULT_AVATAR_SIZE, ImageHelper.DEFAULT_AVATAR_SIZE).
                    into(userImage);
         }
         username.setText(currentUser.getUsername());
         name.setText(currentUser.getName());
         // Setting the edit text fires textChangedListener, which sets the label again; the cursor
         // is then moved to the end of the name.
         nameEditText.setText(currentUser.getName());
         nameEditText.setSelection(nameEditText.getText().length());
         followers.setText(String.valueOf(currentUser.getTotalFollowers()));
         following.setText(String.valueOf(currentUser.getTotalFollowing()));
         isPrivacy.setChecked(currentUser.isPrivate());
      }
   }

   private void requestPermissions() {
      // Asks for storage and camera together under code 1002, which onRequestPermissionsResult
      // matches.
      PermissionsUtil.requestPermissions(this,
              1002,
              Manifest.permission.WRITE_EXTERNAL_STORAGE,
              Manifest.permission.CAMERA);
   }

   @Override
   public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
      super.onRequestPermissionsResult(requestCode, permissions, grantResults);
      // Only storage write is checked again before opening the chooser; if it is still missing,
      // nothing further happens.
      if (requestCode == 1002 && PermissionsUtil.hasPermissions(baseActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
         openImageIntent();
      }
   }

   public void populateNewImage() {
      // Previews the chosen local file with the same Picasso settings used for the remote avatar.
      new PicassoHelper().getSingleton().load(imageOutPutFile).placeholder(R.drawable.profile_avatar_sm).
              error(R.drawable.profile_avatar_sm).
              config(Bitmap.Config.RGB_565).
              resize(ImageHelper.DEFAULT_AVATAR_SIZE, ImageHelper.DEFAULT_AVATAR_SIZE).
              into(userImage);
   }

   public void uploadNewImage() {
      // The overlay is shown before either branch; dismissal is left to updateProfile's outcome
      // paths and to onPause.
      UIUtil.showLoadingFragment(baseActivity);
      if (imageOutPutFile != null && imageOutPutFile.exists()) {
         // Uploads as image/jpeg under "users". On success the returned string becomes the
         // temporary avatar URL of a fresh partial user. On failure or error the profile is still
         // saved without the image, and a toast reports the image error.
         communityClient.getPresignedPost("image/jpeg", "users", imageOutPutFile, new CommunityService.CallBack<String>() {
            @Override
            public void success(String data) {
               ConnectUser user = new ConnectUser();
               user.setTmpAvatarURL(data);
               updateProfile(user);
            }

            @Override
            public void failure(int code, ResponseBody errorBody) {
               ErrorLog.Log("uploadNewImage", errorBody);
               updateProfile(null);
               Toast.makeText(baseActivity, R.string.community_image_save_error, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void error(Throwable e) {
               ErrorLog.Log("uploadNewImage", e);
               updateProfile(null);
               Toast.makeText(baseActivity, R.string.community_image_save_error, Toast.LENGTH_SHORT).show();
            }
         });
      } else {
         updateProfile(null);
      }
   }

   /**
    * Sends only changed fields. A null user becomes an empty ConnectUser, privacy is set only when
    * there is no currentUser or the switch differs from it, and the name comes from the label. For
    * example, turning the switch on while currentUser is public sets isPrivate true and logs
    * connect:profile_private.
    */
   public void updateProfile(ConnectUser user) {
      if (user == null) {
         user = new ConnectUser();
      }
      Boolean isPrivate = isPrivacy.isChecked();
      // only update the privacy if it has changed
      if (currentUser == null || isPrivate != currentUser.isPrivate()) {
         user.setIsPrivate(isPrivate);
         if (isPrivate) {
            analytics.trackAction("connect:profile_private");
         } else {
            analytics.trackAction("connect:profile_public");
         }
      }
      if (name.getText() != null) {
         user.setName(name.getText().toString());
      }

      // If no field ended up set, there is nothing to send, so the overlay is dismissed and the
      // activity finishes without a request.
      if (user.getName() == null && user.getTmpAvatarURL() == null && user.isPrivate() == null) {
         UIUtil.dismissLoadingFragment(baseActivity);
         baseActivity.finish();
      } else {
         communityClient.updateUser(user, new CommunityService.CallBack<ConnectUser>() {
            @Override
            public void success(ConnectUser data) {
               // The server reply replaces currentUser and refreshes the view before the activity
               // finishes.
               currentUser = data;
               populateView();
               UIUtil.showLoadingFragment(baseActivity);
               baseActivity.finish();
            }

            @Override
            public void failure(int code, ResponseBody errorBody) {

               ErrorLog.Log("updateProfile", errorBody);
               UIUtil.dismissLoadingFragment(baseActivity);

               // A 422 status shows the name-specific message and any other HTTP failure shows the
               // generic one. The activity stays open either way so the user can try again.
               if (code == 422) {
                  UIUtil.alert(baseActivity, baseActivity.getResources().getString(R.string.connect_profile_error_name));
               } else {
                  UIUtil.alert(baseActivity, baseActivity.getResources().getString(R.string.genericErrorBody));
               }

            }

            @Override
            public void error(Throwable e) {
               // Transport errors are only logged and the overlay removed; the screen stays open.
               ErrorLog.Log("updateProfile", e);
               UIUtil.dismissLoadingFragment(baseActivity);
            }
         });
      }
   }

   private void openImageIntent() {
      // The result comes back through onActivityResult under request code 1001.
      Intent photoPickerIntent = new Intent(getActivity(), PhotoChooserActivity.class);
      startActivityForResult(photoPickerIntent, 1001);
   }

   private void hideKeyboard() {
      InputMethodManager inputManager = (InputMethodManager)
              getActivity().
                      getSystemService(Context.INPUT_METHOD_SERVICE);
      // Hides the keyboard using the window token of the activity's currently focused view.
      inputManager.hideSoftInputFromWindow(getActivity().
              getCurrentFocus().
              getWindowToken(), 0);

   }

   private boolean isQualifiedName(String name) {

      // Builds a pattern that needs one allowed character, then any number of them, then zero or
      // more groups of a single space followed by allowed characters. For example, "Ann Lee"
      // matches as "A", "nn", " Lee", while "Ann  Lee" with two spaces or a leading "-" does not.
      // matches() requires the whole string to fit.
      String namePattern = String.format("([%s])([%s])*( [%s]+)*", DISPLAY_NAME_CHARACTERS,
              DISPLAY_NAME_CHARACTERS, DISPLAY_NAME_CHARACTERS);

      Pattern pattern = Pattern.compile(namePattern);
      Matcher matcher = pattern.matcher(name);

      return matcher.matches();
   }
}
