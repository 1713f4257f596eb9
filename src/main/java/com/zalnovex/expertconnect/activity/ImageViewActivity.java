/*
 * Shows one image full screen with pinch zoom. It first loads the URI through the shared image
 * loader; if that fails, it downloads the file into local storage and loads the saved copy. A
 * PhotoViewAttacher handles zoom, and its matrix changes are compared against the window insets
 * the container reports, which toggles the system bars through setFullscreen. Pending loads are
 * cancelled in onStop, and the menu shares the URI.
 */
package com.zalnovex.expertconnect.activity;

import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.zalnovex.expertconnect.ExpertConnect;
import com.zalnovex.expertconnect.ExpertConnectLog;
import com.zalnovex.expertconnect.R;
import com.zalnovex.expertconnect.holdr.Holdr_ExpertconnectActivityImageView;
import com.zalnovex.expertconnect.util.AnimationUtils;
import com.zalnovex.expertconnect.util.FileUtils;
import com.zalnovex.expertconnect.util.LinkUtils;
import com.zalnovex.expertconnect.view.compat.InsetFrameLayout;
import com.squareup.picasso.Callback;
import com.squareup.picasso.RequestCreator;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import retrofit.RetrofitError;
import retrofit.client.Response;

import uk.co.senab.photoview.PhotoViewAttacher;

public class ImageViewActivity extends AppCompatActivity {
    /**
     * Holds at most one oversized thumbnail between newIntent and the next onCreate, which takes
     * it and clears it; a later newIntent call replaces it.
     */
    private static Bitmap sLargeThumbnail;
    private Holdr_ExpertconnectActivityImageView holdr;
    private PhotoViewAttacher mAttacher;
    private Uri uri;
    private Bitmap thumbnail;
    private boolean isFullscreen;
    /**
     * Last insets reported by the container; null until the first report, and matrix changes are
     * ignored while it is null.
     */
    private Rect mInsets;
    private View mDecorView;

    public static Intent newIntent(Context context, Uri uri) {
        return newIntent(context, uri, null);
    }

    /**
     * Thumbnails of 500000 bytes or more move to sLargeThumbnail and the extra gets null; an
     * ARGB_8888 400x400 bitmap (640000 bytes) takes the static path, while 300x300 (360000 bytes)
     * rides in the extras.
     */
    public static Intent newIntent(Context context, Uri uri, Bitmap thumbnail) {
        // Large bitmaps are passed through a static field instead of the intent extras
        if (thumbnail != null && thumbnail.getByteCount() >= 500000) {
            sLargeThumbnail = thumbnail;
            thumbnail = null;
        }

        return new Intent(context, ImageViewActivity.class)
                .putExtra("url", uri)
                .putExtra("thumbnail", thumbnail);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Holdr_ExpertconnectActivityImageView.LAYOUT);
        holdr = new Holdr_ExpertconnectActivityImageView(findViewById(android.R.id.content));
        mDecorView = getWindow().getDecorView();
        uri = getIntent().getParcelableExtra("url");
        thumbnail = null;

        if (sLargeThumbnail != null) {
            thumbnail = sLargeThumbnail;
            sLargeThumbnail = null;
        } else if (getIntent().getExtras() != null) {
            thumbnail = (Bitmap) getIntent().getExtras().get("thumbnail");
        }

        // The spinner appears only on first creation and only when no thumbnail is there to serve
        // as placeholder.
        if (savedInstanceState == null && thumbnail == null) {
            AnimationUtils.fadeIn(holdr.loading);
        }

        holdr.container.setOnApplyInsetWindowListener(new InsetFrameLayout.OnApplyWindowInsetsListener() {
            @Override
            public void onApplyWindowInsets(View view, Rect insets) {
                mInsets = insets;
            }
        });

        mAttacher = new PhotoViewAttacher(holdr.image);
        mAttacher.setOnMatrixChangeListener(new PhotoViewAttacher.OnMatrixChangedListener() {
            @Override
            public void onMatrixChanged(RectF rect) {
                if (mInsets == null) return;

                // Fullscreen needs the image to spill past the bar-free area and also exceed the
                // container in both dimensions: with container 1080x1920, insets top 72 and bottom
                // 144, and rect top -300, bottom 2200, width 2000, 2200 > 1776, 2000 > 1080 and
                // 2500 > 1920, so the bars hide.
                boolean fullscreen = rect.bottom > holdr.container.getHeight() - mInsets.bottom
                        || rect.top < mInsets.top;

                fullscreen = fullscreen &&
                        rect.width() > holdr.container.getWidth() &&
                        rect.height() > holdr.container.getHeight();

                setFullscreen(fullscreen, false);
            }
        });

        getResizedCreator(ExpertConnect.getInstance(this).getImageLoader().load(uri)).into(holdr.image, new Callback() {
            @Override
            public void onSuccess() {
                AnimationUtils.fadeOut(holdr.loading);
                // update makes PhotoView recompute its matrix for the newly set drawable.
                mAttacher.update();
            }

            @Override
            public void onError(Exception e) {
                // The direct load failed, so the image is fetched through the API into storage
                // instead.
                downloadImage(uri);
            }
        });

        // force applies the non-fullscreen flags even though isFullscreen already starts false.
        setFullscreen(false, true);
    }

    /**
     * The name is the decoded text after the last '='; with no '=' lastIndexOf gives -1, so the
     * whole URL becomes the name. A file already stored is shown without a network call.
     */
    private void downloadImage(Uri uri) {
        String fullUrl = uri.toString();
        String fileName = Uri.decode(fullUrl.substring(fullUrl.lastIndexOf("=") + 1));
        final File storedFile = new File(FileUtils.getStorageDir(), fileName);

        // A name that resolves outside the storage directory, such as one containing "../", ends
        // the method with nothing loaded.
        if (!isInsideDir(new File(FileUtils.getStorageDir(), "."), storedFile)) {
            return;
        }

        if (storedFile.exists()) {
            showImage(storedFile);
        } else {
            ExpertConnect.getInstance(getApplicationContext()).getApi().downloadMedia(fileName, new retrofit.Callback<Response>() {

                @Override
                public void success(Response retroResponse, Response response) {
                    try {
                        // The whole body is buffered in memory in 8 KB chunks before being written
                        // to storedFile; on IOException the trace is printed and the image is not
                        // shown.
                        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
                        try (InputStream is = response.getBody().in()) {
                            byte[] chunk = new byte[8192];
                            int read;
                            while ((read = is.read(chunk)) != -1) {
                                buffer.write(chunk, 0, read);
                            }
                        }
                        byte[] fileData = buffer.toByteArray();

                        try (DataOutputStream dos = new DataOutputStream(new FileOutputStream(storedFile))) {
                            dos.write(fileData);
                            dos.flush();
                        }

                        showImage(storedFile);

                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void failure(RetrofitError error) {
                    ExpertConnectLog.Verbose("downloadImage Error: ", "" + error.getMessage());
                }
            });
        }
    }

    /**
     * Compares canonical paths, so ".." segments are resolved first; the trailing separator keeps
     * a sibling like "/data/media2" from matching base "/data/media". An IOException counts as
     * outside.
     */
    private static boolean isInsideDir(File dir, File file) {
        try {
            String base = dir.getCanonicalPath();
            if (!base.endsWith(File.separator)) {
                base = base + File.separator;
            }
            return file.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        ExpertConnect.getInstance(this).getImageLoader().cancelRequest(holdr.image);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.expertconnect_image, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_share) {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            // File and content URIs are shared as a stream with their MIME type; any other scheme
            // is shared as the URI text. With no app to handle the chooser, the tap is silently
            // consumed.
            if (uri.getScheme().equals("file") || uri.getScheme().equals("content")) {
                String type = LinkUtils.getMimeType(getContentResolver(), uri);
                shareIntent.setDataAndType(uri, type);
                shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
            } else {
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_TEXT, uri.toString());
            }

            try {
                startActivity(Intent.createChooser(shareIntent, getString(R.string.abc_shareactionprovider_share_with)));
            } catch (ActivityNotFoundException e) {
            }

            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void setFullscreen(boolean fullscreen, boolean force) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (isFullscreen == fullscreen && !force) return;

            isFullscreen = fullscreen;
            // Both states keep the stable and layout-behind-bars flags so content stays laid out
            // under the bars; fullscreen adds the flags that actually hide them, in immersive
            // mode.
            int insetFlags = fullscreen
                    ? View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE
                    : View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;

            mDecorView.setSystemUiVisibility(insetFlags);

        }
    }

    /**
     * A zero target dimension lets the loader scale by the other one while keeping the aspect
     * ratio. A portrait thumbnail fits the screen width, otherwise the height: on a 1080x1920
     * screen a 300x400 thumbnail gives resize(1080, 0). Without a thumbnail the screen's
     * orientation picks the axis, and the thumbnail, when present, is the placeholder.
     */
    private RequestCreator getResizedCreator(RequestCreator creator) {
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        if (thumbnail != null) {
            if (thumbnail.getWidth() < thumbnail.getHeight()) {
                creator.resize(size.x, 0);
            } else {
                creator.resize(0, size.y);
            }

            creator.placeholder(new BitmapDrawable(getResources(), thumbnail));
        } else {
            if (size.x < size.y) {
                creator.resize(size.x, 0);
            } else {
                creator.resize(0, size.y);
            }
        }
        return creator;
    }

    /**
     * Uses the same sizing as the first attempt; errors are ignored, so whatever is already
     * displayed stays.
     */
    private void showImage(File storedFile) {
        getResizedCreator(ExpertConnect.getInstance(getApplicationContext()).getImageLoader().load(storedFile)).into(holdr.image, new Callback() {
            @Override
            public void onSuccess() {
                AnimationUtils.fadeOut(holdr.loading);
                mAttacher.update();
            }

            @Override
            public void onError(Exception e) {
            }
        });

    }
}
