/*
 * Binds a chat row that shows an image or video message and reacts to taps on it. populate records
 * the bound URI and loads a rounded preview through the shared image loader. For images it also
 * keeps a 400 by 400 thumbnail, which is handed to the full-screen viewer. When a remote image
 * fails to load, or a remote video is tapped, the media id is mapped to a file in the storage
 * directory; that file is shown if it exists, or else downloaded after a storage permission check.
 * Download callbacks compare the URI captured at request time with boundUri, so a recycled row is
 * not overwritten. Subclasses supply the image view, the play overlay and the corner transform.
 */
package com.zalnovex.expertconnect.view.chat;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.FileProvider;
import androidx.core.view.ViewCompat;

import com.zalnovex.expertconnect.ExpertConnect;
import com.zalnovex.expertconnect.ExpertConnectLog;
import com.zalnovex.expertconnect.R;
import com.zalnovex.expertconnect.activity.ChatActivity;
import com.zalnovex.expertconnect.activity.ConversationHistoryDetailActivity;
import com.zalnovex.expertconnect.activity.ImageViewActivity;
import com.zalnovex.expertconnect.api.ExpertConnectApi;
import com.zalnovex.expertconnect.api.model.conversationengine.ClientImage;
import com.zalnovex.expertconnect.api.model.conversationengine.ClientVideo;
import com.zalnovex.expertconnect.api.model.conversationengine.MediaMessage;
import com.zalnovex.expertconnect.api.model.conversationengine.Message;
import com.zalnovex.expertconnect.util.ActivityUtils;
import com.zalnovex.expertconnect.util.FileUtils;
import com.zalnovex.expertconnect.util.RoundedCornerTransform;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.io.File;
import java.io.IOException;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class ChatMediaViewHolder extends ChatViewHolder {

    /**
     * Last 400 by 400 bitmap loaded for the bound image. populate resets it to null, so a tap
     * before the new load finishes passes null rather than the previous message's bitmap.
     */
    private Bitmap thumbnail;
    /**
     * Held in a field for two reasons: Picasso holds Targets only weakly, so the field keeps the
     * Target reachable while the load runs, and callbacks can use it to tell whether they belong
     * to the newest request.
     */
    private Target thumbnailTarget;
    /**
     * URI of the message currently bound to this row; download callbacks compare against it
     * through isStillBound.
     */
    private Uri boundUri;
    private String TAG = "ChatMediaViewHolder";
    /**
     * Set on each populate call and read by checkPermission, so permission checks rely on populate
     * having run first.
     */
    private ExpertConnect expertConnect;

    /**
     * Resolved by name at construction. Field initializers run after super(itemView), so itemView
     * is already set here. getIdentifier returns 0 when no drawable has that name.
     */
    private int imageHolderDrawable = itemView.
        getContext().getResources().
        getIdentifier("expertconnect_chat_loading",
            "drawable", itemView.
                getContext().
                getPackageName());

    /**
     * Drawn as the preview of a remote video, whose URI is never loaded as an image.
     */
    private int videoHolderDrawable = itemView.
        getContext().getResources().
        getIdentifier("expertconnect_chat_bgholder",
            "drawable", itemView.
                getContext().
                getPackageName());

    /**
     * Shown by showErrorImage when a download or its write to disk fails, or when the media id
     * resolves outside the storage directory.
     */
    private int errorDrawable = itemView.
        getContext().getResources().
        getIdentifier("expertconnect_chat_error",
            "drawable", itemView.
                getContext().
                getPackageName());

    public ChatMediaViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Subclasses must override this and the two methods below. populate, showImage and
     * showErrorImage call them, and the base versions only throw UnsupportedOperationException.
     */
    public ImageView getImageView() {
        throw new UnsupportedOperationException();
    }

    public View getPlayOverlay() {
        throw new UnsupportedOperationException();
    }

    public RoundedCornerTransform getRoundedCorerTransform() {
        throw new UnsupportedOperationException();
    }

    @Override
    public void populate(final Message message) {
        // Cached for checkPermission, which reads the storage-permission setting from it.
        expertConnect = ExpertConnect.getInstance(itemView.getContext());
        final MediaMessage mediaMessage = (MediaMessage) message;
        final ImageView image = getImageView();
        final Uri mediaUri = mediaMessage.getMediaUri();
        // Recorded before any load starts, so the callbacks of earlier downloads for this row see
        // a different URI and skip their update.
        boundUri = mediaUri;
        thumbnail = null;

        // Type 0 rows are cast to ClientImage and type 1 rows to ClientVideo. Any other type gets
        // no preview but still gets the click listener below.
        if (mediaMessage.getMediaType() == 0) {
            // Local images load without a placeholder and without the download fallback.
            if (((ClientImage) mediaMessage).isLocalResource()) {
                ExpertConnect.getInstance(itemView.getContext()).getImageLoader().load(mediaUri).
                    resizeDimen(R.dimen.expertconnect_chat_image_size, R.dimen.expertconnect_chat_image_size).
                    centerInside().
                    transform(getRoundedCorerTransform()).
                    into(image);
            } else {
                // Remote images show the loading drawable first. On failure, onError falls back to
                // the cached storage file or to a download through the API.
                ExpertConnect.getInstance(itemView.getContext()).getImageLoader().load(mediaUri).
                    resizeDimen(R.dimen.expertconnect_chat_image_size, R.dimen.expertconnect_chat_image_size).
                    centerInside().
                    placeholder(imageHolderDrawable).
                    transform(getRoundedCorerTransform()).
                    into(image, new Callback() {
                        @Override
                        public void onSuccess() {
                        }

                        @Override
                        public void onError(Exception e) {
                            downloadIfPicassoFailed(mediaUri);
                        }
                    });
            }
            // Load the thumbnail
            ExpertConnect.getInstance(itemView.getContext()).getImageLoader().load(mediaUri).
                resize(400, 400).
                centerInside().
                into(thumbnailTarget = new Target() {
                    @Override
                    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                        // The field is assigned before the load starts, so a callback from an
                        // older Target, one replaced by a later populate or showImage, fails this
                        // check and is dropped.
                        if (thumbnailTarget == this) {
                            thumbnail = bitmap;
                        }
                    }

                    @Override
                    public void onBitmapFailed(Exception e, Drawable errorDrawable) {
                    }

                    @Override
                    public void onPrepareLoad(Drawable placeHolderDrawable) {
                    }
                });
        } else if (mediaMessage.getMediaType() == 1) {
            if (((ClientVideo) mediaMessage).isLocalResource()) {
                ExpertConnect.getInstance(itemView.getContext()).getImageLoader().load(mediaUri).
                    resizeDimen(R.dimen.expertconnect_chat_image_size, R.dimen.expertconnect_chat_image_size).
                    centerInside().
                    transform(getRoundedCorerTransform()).
                    into(image);
            } else {
                // Remote videos are not decoded. The fixed background drawable fills the preview,
                // and the play overlay marks the row as a video.
                ExpertConnect.getInstance(itemView.getContext()).getImageLoader().load(videoHolderDrawable).
                    resizeDimen(R.dimen.expertconnect_chat_image_size, R.dimen.expertconnect_chat_image_size).
                    centerInside().
                    transform(getRoundedCorerTransform()).
                    into(image);
            }
        }

        getPlayOverlay().setVisibility(mediaMessage.getMediaType() == 1 ?
            View.VISIBLE :
            View.GONE);

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a hosting Activity the tap does nothing, because the window size lookup
                // and startActivity below need one.
                Activity activity = ActivityUtils.safeGetActivity(itemView.getContext());
                if (activity == null) {
                    return;
                }
                if (mediaMessage.getMediaType() == 0) {
                    Intent intent =
                        ImageViewActivity.newIntent(itemView.getContext(), mediaMessage.getMediaUri(), thumbnail);
                    Point size = new Point();
                    activity.getWindowManager().getDefaultDisplay().getSize(size);

                    int screenWidth = size.x;
                    int screenHeight = size.y;

                    // Calculate the size the image gets when scaled to the screen's aspect ratio and use it
                    // as the clip window of the scale-up animation.
                    Drawable current = image.getDrawable();
                    // If no bitmap is drawn yet, because it is still loading or is a non-bitmap
                    // placeholder, the viewer opens without the scale-up animation.
                    if (!(current instanceof BitmapDrawable) || ((BitmapDrawable) current).getBitmap() == null) {
                        activity.startActivity(intent);
                        return;
                    }
                    BitmapDrawable drawable = (BitmapDrawable) current;
                    Bitmap bitmap = drawable.getBitmap();
                    int imageWidth = bitmap.getWidth();
                    int imageHeight = bitmap.getHeight();

                    int offsetX = 0;
                    int offsetY = 0;
                    // Grows the bitmap's shorter side so the clip window matches the screen's
                    // aspect ratio, and centres it with a negative offset. Example: screen
                    // 1080x1920, bitmap 400x300. Since 1080*300=324000 is less than
                    // 1920*400=768000, height=1920*400/1080=711 and offsetY=-(711-300)/2=-205. The
                    // result is a 400x711 window starting 205 pixels above the image view.
                    if (screenWidth * imageHeight < screenHeight * imageWidth) {
                        int height = screenHeight * imageWidth / screenWidth;
                        offsetY = -(height - imageHeight) / 2;
                        imageHeight = height;
                    } else {
                        int width = screenWidth * imageHeight / screenHeight;
                        offsetX = -(width - imageWidth) / 2;
                        imageWidth = width;
                    }
                    ActivityCompat.startActivity(
                        activity,
                        intent,
                        ActivityOptionsCompat.makeScaleUpAnimation(image, offsetX, offsetY, imageWidth, imageHeight).toBundle()
                    );
                } else if (mediaMessage.getMediaType() == 1) {
                    // Local videos open directly by their URI. Remote ones are cached in the
                    // storage directory under their decoded URI string.
                    if (((ClientVideo) mediaMessage).isLocalResource()) {
                        showVideoUri(mediaMessage.getMediaUri());
                    } else {
                        // Here the whole decoded URI becomes the file name, unlike
                        // downloadIfPicassoFailed, which keeps only the text after the last '='.
                        String id = Uri.decode(mediaMessage.getMediaUri().toString());
                        File file = new File(FileUtils.getStorageDir(), id);
                        // Rejects ids that resolve outside the storage directory, such as ones
                        // containing ../ segments.
                        if (!isInStorageDir(file)) {
                            ExpertConnectLog.Error(TAG, "Invalid media id: " + id);
                            return;
                        }

                        if (file.exists()) {
                            showVideoFile(file);
                        } else {
                            // From API 23 storage access is a runtime permission. If it is not yet
                            // granted, checkPermission may prompt and this tap starts no download,
                            // so the user has to tap again.
                            if (Build.VERSION.SDK_INT >= 23) {
                                if (checkPermission(activity)) {
                                    downloadVideo(id, file);
                                }
                            } else {
                                downloadVideo(id, file);
                            }
                        }
                    }
                }
            }
        });

        // Gives the image a transition name unique to its media URI.
        ViewCompat.setTransitionName(image, mediaMessage.getMediaUri().toString());

    }

    /**
     * Runs when the loader fails on a remote image. It serves the cached storage file if one
     * exists, or else downloads it, behind the same permission gate as video taps.
     */
    private void downloadIfPicassoFailed(Uri uriPicasso){
        Activity activity = ActivityUtils.safeGetActivity(itemView.getContext());
        if (activity == null) {
            return;
        }

        String formatUri = uriPicasso.toString();
        // The media id is the text after the last '=', URL-decoded. Example: a URI ending in
        // ?id=a%20b gives the id and file name "a b". With no '=', lastIndexOf returns -1 and the
        // whole string is used.
        int lastPosition = formatUri.lastIndexOf('=');
        formatUri = formatUri.substring(lastPosition + 1);
        String id = Uri.decode(formatUri);
        File file = new File(FileUtils.getStorageDir(), id);
        // A rejected id shows the error drawable instead of leaving the placeholder in place.
        if (!isInStorageDir(file)) {
            ExpertConnectLog.Error(TAG, "Invalid media id: " + id);
            showErrorImage();
            return;
        }
        if (file.exists()) {
            showImage(file);
        } else {
            if (Build.VERSION.SDK_INT >= 23) {
                if (checkPermission(activity)) {
                    downloadImage(id, file);
                }
            } else {
                downloadImage(id, file);
            }
        }
    }

    /**
     * Compares canonical paths, so .. segments and symbolic links are resolved before the check.
     * The trailing separator stops a sibling directory whose name merely begins with the base name
     * from matching. An id of "." names the directory itself and fails too, because its path lacks
     * that separator. Any IOException during resolution counts as outside.
     */
    private static boolean isInStorageDir(File file) {
        try {
            String base = new File(FileUtils.getStorageDir(), ".").getCanonicalPath();
            if (!base.endsWith(File.separator)) {
                base = base + File.separator;
            }
            return file.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * False when nothing was requested (null) or when the row has since been bound to other media.
     */
    private boolean isStillBound(Uri requestedUri) {
        return requestedUri != null && requestedUri.equals(boundUri);
    }

    private void downloadImage(String id, final File file) {
        // Captured now, because the callback runs later and may run after populate has rebound
        // this holder.
        final Uri requestedUri = boundUri;
        ExpertConnectApi api = ExpertConnect.getInstance(itemView.getContext()).getApi();
        // The file is written from the second Response's body; the first argument is not read.
        api.downloadMedia(id, new retrofit.Callback<Response>() {
            @Override
            public void success(Response response, Response response2) {
                try {
                    FileUtils.copyToFile(response2.getBody().in(), file); // Write the contents to disk
                    // These callbacks may run after the row has been recycled, so the result is
                    // shown only while the same media is still bound.
                    if (isStillBound(requestedUri)) {
                        showImage(file);
                    }
                } catch (IOException e) {
                    ExpertConnectLog.Error(TAG, e.getMessage() + e);
                    if (isStillBound(requestedUri)) {
                        showErrorImage();
                    }
                }

            }

            @Override
            public void failure(RetrofitError error) {
                ExpertConnectLog.Error(TAG, error.getMessage(), error);
                if (isStillBound(requestedUri)) {
                    showErrorImage();
                }
            }
        });

    }

    /**
     * Shows the host's progress indicator, downloads the video into the file, then hands the file
     * to a video player.
     */
    private void downloadVideo(String id, final File file) {

        final Activity activity = ActivityUtils.safeGetActivity(itemView.getContext());
        if (activity == null) {
            return;
        }

        ExpertConnectApi api = ExpertConnect.getInstance(itemView.getContext()).getApi();

        final Uri requestedUri = boundUri;
        // Shown before the request and hidden in both the success and failure callbacks.
        showProgress(activity);
        api.downloadMedia(id, new retrofit.Callback<Response>() {
            @Override
            public void success(Response response, Response response2) {
                try {
                    // The progress indicator is hidden before reading, so it stays cleared even if
                    // the copy throws. On an IOException the partial file is removed and the row
                    // shows the error image.
                    hideProgress(activity);
                    FileUtils.copyToFile(response2.getBody().in(), file); // Write the contents to disk
                    showVideoFile(file);
                } catch (IOException e) {
                    ExpertConnectLog.Error(TAG, e.getMessage() + e);
                    if (isStillBound(requestedUri)) {
                        showErrorImage();
                    }
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // Only the progress indicator is reset here; the row keeps its current preview.
                ExpertConnectLog.Error(TAG, error.getMessage(), error);
                hideProgress(activity);
            }
        });
    }

    /**
     * Replaces the preview with the cached file and reloads the thumbnail from it, so a later tap
     * opens the viewer with a matching bitmap.
     */
    private void showImage(File file) {
        ImageView imageView = getImageView();

        ExpertConnect.getInstance(itemView.getContext()).getImageLoader().load(file).
            resizeDimen(R.dimen.expertconnect_chat_image_size, R.dimen.expertconnect_chat_image_size).
            centerInside().
            transform(getRoundedCorerTransform()).
            into(imageView);

        // Load thumbnail.
        ExpertConnect.getInstance(itemView.getContext()).getImageLoader().load(file).
            resize(400, 400).
            centerInside().
            into(thumbnailTarget = new Target() {
                @Override
                public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                    if (thumbnailTarget == this) {
                        thumbnail = bitmap;
                    }
                }

                @Override
                public void onBitmapFailed(Exception e, Drawable errorDrawable) {
                }

                @Override
                public void onPrepareLoad(Drawable placeHolderDrawable) {
                }
            });
    }

    private void showVideoFile(File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            uri = FileProvider.getUriForFile(itemView.getContext(),
                itemView.getContext().getApplicationContext().getPackageName() + ".provider",
                file);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.setDataAndType(uri, "video/*");
        itemView.getContext().startActivity(intent);
    }

    private void showVideoUri(Uri uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "video/*");
        itemView.getContext().startActivity(intent);
    }

    private void showErrorImage() {
        ImageView imageView = getImageView();

        ExpertConnect.getInstance(itemView.getContext()).getImageLoader().load(errorDrawable).
            resizeDimen(R.dimen.expertconnect_chat_image_size, R.dimen.expertconnect_chat_image_size).
            centerInside().
            transform(getRoundedCorerTransform()).
            into(imageView);
    }

    /**
     * Only ChatActivity and ConversationHistoryDetailActivity have a progress indicator to drive;
     * with any other host this and hideProgress leave the screen unchanged.
     */
    private void showProgress(Activity activity){
        if(activity instanceof ChatActivity) {
            ((ChatActivity) activity).getChatFragment().showProgress();
        } else if(activity instanceof ConversationHistoryDetailActivity){
            ((ConversationHistoryDetailActivity) activity).getConversationHistoryFragment().showProgress();
        }
    }

    private void hideProgress(Activity activity) {
        if(activity instanceof ChatActivity) {
            ((ChatActivity) activity).getChatFragment().hideProgress();
        } else if(activity instanceof ConversationHistoryDetailActivity){
            ((ConversationHistoryDetailActivity) activity).getConversationHistoryFragment().hideProgress();
        }
    }

    /**
     * Returns true only when both read and write storage are already granted. Otherwise, if the
     * SDK setting allows it, it requests write permission and returns false. The request goes
     * through a rationale dialog first when the system says one should be shown. The answer
     * arrives in the activity's onRequestPermissionsResult with request code 1, not here.
     */
    private boolean checkPermission(final Activity activity) {
        boolean canContinue = false;
        if ((ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
            == PackageManager.PERMISSION_GRANTED)
            && (ActivityCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE)
            == PackageManager.PERMISSION_GRANTED)) {
            canContinue = true;

        } else {
            // When this setting is off, no request is made and the caller simply does nothing.
            if (expertConnect.isAllowStoragePermissionCheck()) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(activity,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    AlertDialog.Builder alertBuilder = new AlertDialog.Builder(activity);
                    alertBuilder.setCancelable(true);
                    alertBuilder.setTitle(R.string.expertconnect_storage_permission_title);
                    alertBuilder.setMessage(R.string.expertconnect_storage_permission_message);
                    // Only the positive button requests permission; cancelling the dialog requests
                    // nothing.
                    alertBuilder.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                1);
                        }
                    });
                    AlertDialog dialog = alertBuilder.create();
                    dialog.show();
                } else {
                    ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                }
            }
        }
        return canContinue;
    }
}
