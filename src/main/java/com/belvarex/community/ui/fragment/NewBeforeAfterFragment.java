/*
 * Builds a before-and-after post from two photos picked through PhotoChooserActivity. The before
 * photo must be chosen first. Each result is kept as a file and shown in its ImageView, and an
 * information line prompts for whichever photo is still missing. Once both files exist, the prompt
 * is hidden and the next button appears. Next decodes both photos and combines them into one image
 * file under a MyPhotos folder on external storage. It uploads that file with getPresignedPost
 * under "posts" and hands the returned location to NewPostActivity.showCreatePostView. The
 * fragment casts its activity to NewPostActivity, so it must be hosted there.
 */
package com.belvarex.community.ui.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.belvarex.community.R;
import com.belvarex.community.service.CommunityService;
import com.belvarex.community.ui.activity.NewPostActivity;
import com.belvarex.community.ui.activity.PhotoChooserActivity;
import com.belvarex.community.util.ErrorLog;
import com.belvarex.community.util.ImageHelper;
import com.belvarex.foundation.analytics.AbstractAnalytics;
import com.belvarex.foundation.ui.util.UIUtil;

import java.io.File;

import okhttp3.ResponseBody;

public class NewBeforeAfterFragment extends CommunityBaseFragment {
    private static final String TAG = NewBeforeAfterFragment.class.getSimpleName();
    private LinearLayout informationSectionFrame;
    private ImageView beforeImageView;
    private ImageView afterImageView;
    private TextView informationText;
    private Button nextButton;
    /**
     * The two request codes tell onActivityResult which slot a chooser result belongs to, so they
     * must differ from each other.
     */
    private static final Integer IMAGE_BEFORE_CODE_REQUEST = 1002;
    private static final Integer IMAGE_AFTER_CODE_REQUEST = 1003;
    /**
     * Null until a photo is chosen for that slot. The two files together decide the prompt text
     * and whether next is shown.
     */
    private File beforeImageOutPutFile = null;
    private File afterImageOutPutFile = null;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.new_beforeafter_fragment_layout, container, false);
        // configure the top nav.
        ActionBar actionBar = ((NewPostActivity)getActivity()).getSupportActionBar();
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setTitle(R.string.community_create_before_after_post_title);
        // get a reference to the ImageView to set its listener
        beforeImageView = (ImageView) view.findViewById(R.id.before_image);
        beforeImageView.setOnClickListener(beforeImageClickListener);
        // get a reference to the ImageView to set its listener
        afterImageView = (ImageView) view.findViewById(R.id.after_image);
        afterImageView.setOnClickListener(afterImageClickListener);
        informationSectionFrame = (LinearLayout) view.findViewById(R.id.information_section_frame);
        informationText = (TextView) view.findViewById(R.id.information_text);
        // The prompt starts visible and next starts hidden, until both photos are in.
        informationSectionFrame.setVisibility(View.VISIBLE);
        // get a reference to the next button
        nextButton = (Button) view.findViewById(R.id.next_button);
        nextButton.setOnClickListener(nextButtonClickListener);
        nextButton.setVisibility(View.GONE);
        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        UIUtil.dismissLoadingFragment(baseActivity);
    }

    @Override
    protected void trackPageName(AbstractAnalytics analytics) {
        analytics.trackPageName("connect:post_before_after_stitch");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled chooser leaves both files as they were, but the prompt checks below still
        // run.
        if (requestCode == IMAGE_BEFORE_CODE_REQUEST && resultCode == Activity.RESULT_OK) {
            analytics.trackPageName("connect:post_camera");
            String imageOutputFilePath = data.getStringExtra(PhotoChooserActivity.TAG);
            // Assign to a class level property as this will be uploaded when the new photo is completed.
            beforeImageOutPutFile = new File(imageOutputFilePath);
            beforeImageView.setImageURI(Uri.fromFile(beforeImageOutPutFile));
            beforeImageView.setBackgroundColor(getResources().getColor(android.R.color.white));
        } else if (requestCode == IMAGE_AFTER_CODE_REQUEST && resultCode == Activity.RESULT_OK) {
            analytics.trackPageName("connect:post_camera");
            String imageOutputFilePath = data.getStringExtra(PhotoChooserActivity.TAG);
            // Assign to a class level property as this will be uploaded when the new photo is completed.
            afterImageOutPutFile = new File(imageOutputFilePath);
            afterImageView.setImageURI(Uri.fromFile(afterImageOutPutFile));
            afterImageView.setBackgroundColor(getResources().getColor(android.R.color.white));
        }
        // Example: with neither photo chosen, the "before" prompt shows. With only the before
        // photo chosen, the first test fails and the second shows the "after" prompt.
        if (beforeImageOutPutFile == null) {
            informationText.setText(getResources().getText(R.string.community_new_post_before_text));
        } else if (afterImageOutPutFile == null) {
            informationText.setText(getResources().getText(R.string.community_new_post_after_text));
        }
        // Having both files set is the only state that hides the prompt and shows next, and
        // nothing here reverses it.
        if (beforeImageOutPutFile != null && afterImageOutPutFile != null) {
            informationSectionFrame.setVisibility(View.GONE);
            nextButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Handles onclick events for the before image view. This creates a new Intent for the image capture.
     */
    private View.OnClickListener beforeImageClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Opens the chooser for the before slot. Choosing again replaces the earlier file.
            openImageIntent(IMAGE_BEFORE_CODE_REQUEST);
        }
    };

    private View.OnClickListener afterImageClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The after photo cannot be picked until a before photo exists, so the user gets a
            // single-button alert instead.
            if (beforeImageOutPutFile == null) {
                AlertDialog.Builder conformationAlert = new AlertDialog.Builder(getContext());
                conformationAlert.setTitle(R.string.community_dialog_default_title);
                conformationAlert.setMessage(R.string.community_dialog_choose_before_first);
                conformationAlert.setCancelable(false);
                conformationAlert.setNeutralButton(R.string.community_dialog_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                conformationAlert.show();
            } else {
                openImageIntent(IMAGE_AFTER_CODE_REQUEST);
            }
        }
    };

    private View.OnClickListener nextButtonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Checks both files again, although the button is only made visible once both are set.
            if (beforeImageOutPutFile != null && afterImageOutPutFile != null) {
                // The path is built by string concatenation onto the external storage root. mkdirs
                // returns false when the folder already exists, and that result is not checked.
                File photosFolder = new File(Environment.getExternalStorageDirectory() +
                        File.separator + "MyPhotos" + File.separator);
                photosFolder.mkdirs();
                // Both photos are decoded at the same 314 by 640 size the chooser was given. They
                // are then combined into a single 640 by 640 image file in that folder.
                Bitmap beforeBitmap = ImageHelper.decodeSampledBitmapFromUri(getActivity().getContentResolver(), Uri.fromFile(beforeImageOutPutFile), 314, 640);
                Bitmap afterBitmap = ImageHelper.decodeSampledBitmapFromUri(getActivity().getContentResolver(), Uri.fromFile(afterImageOutPutFile), 314, 640);
                File combinedImage = ImageHelper.combineImages(beforeBitmap, afterBitmap, photosFolder.toString(), 640, 640);
                // The combined file, not the two originals, is what gets uploaded.
                uploadShowNewPhotoPost(combinedImage);
            }
        }
    };

    private void uploadShowNewPhotoPost(File imageFile) {
        UIUtil.showLoadingFragment(baseActivity);
        communityClient.getPresignedPost("image/jpeg", "posts", imageFile, new CommunityService.CallBack<String>() {
            @Override
            public void success(String location) {
                // A null or empty location is treated like a failure and shown with the same
                // save-error toast.
                if (location != null && !location.isEmpty()) {
                    ((NewPostActivity) baseActivity).showCreatePostView(location);
                } else {
                    // in case of an error we provide a toast pop up saying an error occurred.
                    Toast.makeText(getContext(), R.string.community_image_save_error, Toast.LENGTH_SHORT).show();
                }
                // The overlay is dismissed on every outcome.
                UIUtil.dismissLoadingFragment(baseActivity);
            }

            @Override
            public void failure(int errorCode, ResponseBody errorBody) {
                // ErrorLog receives the response body on a failure and the throwable on an error.
                // Both paths show the same toast.
                ErrorLog.Log("uploadShowNewPhotoPost", errorBody);
                // in case of an error we provide a toast pop up saying an error occurred.
                Toast.makeText(getContext(), R.string.community_image_save_error, Toast.LENGTH_SHORT).show();
                UIUtil.dismissLoadingFragment(baseActivity);
            }

            @Override
            public void error(Throwable throwable) {
                ErrorLog.Log("uploadShowNewPhotoPost", throwable);
                // in case of an error we provide a toast pop up saying an error occurred.
                Toast.makeText(getContext(), R.string.community_image_save_error, Toast.LENGTH_SHORT).show();
                UIUtil.dismissLoadingFragment(baseActivity);
            }
        });
    }

    //open the photo chooser. this intent takes in a parameter for what code to use to get it back in the onActivityResult.
    private void openImageIntent(Integer imageRequestCode) {
        Intent intent = new Intent(getActivity(), PhotoChooserActivity.class);
        // The width, height and AS_SQUARE false extras are passed to the chooser. They match the
        // 314 by 640 size decoded when next is pressed.
        intent.putExtra("IMAGE_WIDTH", 314);
        intent.putExtra("IMAGE_HEIGHT", 640);
        intent.putExtra("AS_SQUARE", false);
        // The request code comes back with the result, which is how onActivityResult tells the
        // before slot from the after slot.
        startActivityForResult(intent, imageRequestCode);
    }
}
