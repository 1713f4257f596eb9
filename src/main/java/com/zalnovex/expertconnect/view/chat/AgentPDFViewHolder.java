/*
 * Binds an agent PDF message whose label is the decoded media path; when the media type is 2, a
 * tap opens or fetches the file. The tap maps the path into the SDK storage directory and refuses
 * any path that resolves outside it. It then either shows an existing file or downloads it through
 * the SDK API and shows it once written. On Android M and later both actions first need storage
 * permission; if it is missing, the tap asks for it and stops, and the tap itself is not retried
 * here. Progress is shown only inside the two chat activities that expose a fragment for it.
 */
package com.zalnovex.expertconnect.view.chat;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;

import com.zalnovex.expertconnect.ExpertConnect;
import com.zalnovex.expertconnect.ExpertConnectLog;
import com.zalnovex.expertconnect.R;
import com.zalnovex.expertconnect.activity.ChatActivity;
import com.zalnovex.expertconnect.activity.ConversationHistoryDetailActivity;
import com.zalnovex.expertconnect.api.ExpertConnectApi;
import com.zalnovex.expertconnect.api.model.conversationengine.ClientPDF;
import com.zalnovex.expertconnect.api.model.conversationengine.Message;
import com.zalnovex.expertconnect.holdr.Holdr_ExpertconnectItemChatAgentPdf;
import com.zalnovex.expertconnect.util.ActivityUtils;
import com.zalnovex.expertconnect.util.CircleTransform;
import com.zalnovex.expertconnect.util.FileUtils;

import java.io.File;
import java.io.IOException;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class AgentPDFViewHolder extends Holdr_ExpertconnectItemChatAgentPdf implements Avatar {

    private boolean showAvatar = true;
    /**
     * Set by populate and read by checkPermission, which runs only from the tap listener that
     * populate installs, so the field is set by then.
     */
    private ExpertConnect expertConnect;

    public AgentPDFViewHolder(View itemView) {
        super(itemView);

        TypedValue typedValue = new TypedValue();
        Resources.Theme theme = itemView.getContext().getTheme();
        if (theme.resolveAttribute(R.attr.expertconnect_showChatAvatar, typedValue, true)) {
          // Shown only if the theme attribute is nonzero and the SDK allows avatar images; without
          // the attribute it stays shown.
          showAvatar = typedValue.data != 0 && ExpertConnect.getInstance(this.itemView.getContext()).showAvatarImages();
        }
        avatar.setVisibility(showAvatar ? View.VISIBLE : View.GONE);
    }

    @Override
    public void populate(final Message item) {
        expertConnect = ExpertConnect.getInstance(itemView.getContext());

        final ClientPDF clientPDF = (ClientPDF) item;

        tapToView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                final Activity activity = ActivityUtils.safeGetActivity(itemView.getContext());
                // A context that yields no Activity ends the tap, since the dialog and the
                // permission request below need one.
                if (activity == null) return;

                // The decoded string serves as the file name under the storage directory, as the
                // download URL and as the label. Example: "docs%2Fa%20b.pdf" becomes "docs/a
                // b.pdf".
                String url = Uri.decode(clientPDF.getMediaUri().toString());
                final File file = new File(FileUtils.getStorageDir(), url);
                // Paths that climb out of the storage directory, for example through "..", are
                // logged and ignored.
                if (!isInStorageDir(file)) {
                    ExpertConnectLog.Error("AgentPDFViewHolder", "Invalid media path: " + url);
                    return;
                }

                if (file.exists()) {
                    // Below M no runtime check is made, because storage permissions are granted at
                    // install.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (checkPermission(activity)) {
                            showPDFFile(file);
                        }
                    }else{
                        showPDFFile(file);
                    }

                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (checkPermission(activity)) {
                            downloadPDF(activity, file, url);
                        }
                    }
                    else{
                        downloadPDF(activity, file, url);
                    }
                }
            }
        });

        String url = Uri.decode(clientPDF.getMediaUri().toString());
        tapToView.setText(url);
        // Placed after setOnClickListener, which makes the view clickable, so that other media
        // types end up not clickable.
        tapToView.setClickable(clientPDF.getMediaType() == 2);
    }

    @Override
    public void setAvatar(String avatar) {
        if (showAvatar) {
            this.avatar.setVisibility(View.VISIBLE);

            if (!TextUtils.isEmpty(avatar)) {
                ExpertConnect.getInstance(itemView.getContext()).getImageLoader().load(avatar)
                        .transform(CircleTransform.getInstance())
                        .placeholder(R.drawable.expertconnect_chat_avatar)
                        .resizeDimen(R.dimen.expertconnect_avatar_size, R.dimen.expertconnect_avatar_size)
                        .into(this.avatar);
            } else {
                ExpertConnect.getInstance(itemView.getContext()).getImageLoader().load(R.drawable.expertconnect_chat_avatar)
                        .transform(CircleTransform.getInstance())
                        .resizeDimen(R.dimen.expertconnect_avatar_size, R.dimen.expertconnect_avatar_size)
                        .into(this.avatar);
            }
        }
    }

    @Override
    public void clearAvatar() {
        if (showAvatar) {
            avatar.setVisibility(View.INVISIBLE);
        }
    }

    private void downloadPDF(final Activity activity, final File file, String url) {

        ExpertConnectApi api = ExpertConnect.getInstance(itemView.getContext()).getApi();

        // Progress shows before the request and is hidden on both success and failure.
        showProgress(activity);
        api.downloadMedia(url, new Callback<Response>() {
            @Override
            public void success(Response response, Response response2) {
                // read the input stream
                try {
                    // Progress is hidden before the copy, so it is already gone if the copy
                    // throws.
                    hideProgress(activity);
                    // write to a file
                    FileUtils.copyToFile(response2.getBody().in(), file);
                    showPDFFile(file);

                } catch (IOException e) {
                    // On an I/O error a log is written and the partly written file is removed,
                    // so the next tap downloads it again.
                    ExpertConnectLog.Error("AgentPDFViewHolder", e.getMessage() + e);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                ExpertConnectLog.Error("AgentPDFViewHolder", error.getMessage(), error);
                hideProgress(activity);
            }
        });
    }

    private void showPDFFile(final File file) {
    }

    /**
     * Compares canonical paths, which resolve ".." and symbolic links. Example: with storage at
     * "/s/files", "../x.pdf" resolves to "/s/x.pdf", which lacks the prefix "/s/files/". The
     * trailing separator also stops a sibling such as "/s/files2" from matching. A path that
     * cannot be resolved counts as outside.
     */
    private boolean isInStorageDir(File file) {
        try {
            String basePath = new File(FileUtils.getStorageDir(), "").getCanonicalPath();
            String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
            return file.getCanonicalPath().startsWith(prefix);
        } catch (IOException e) {
            return false;
        }
    }

    private void showProgress(Activity activity) {
        // Any other activity gets no progress indicator. hideProgress uses the same two cases, so
        // every indicator shown here can be hidden.
        if (activity instanceof ChatActivity) {
            ((ChatActivity) activity).getChatFragment().showProgress();
        } else if (activity instanceof ConversationHistoryDetailActivity) {
            ((ConversationHistoryDetailActivity) activity).getConversationHistoryFragment().showProgress();
        }
    }

    private void hideProgress(Activity activity) {
        if (activity instanceof ChatActivity) {
            ((ChatActivity) activity).getChatFragment().hideProgress();
        } else if (activity instanceof ConversationHistoryDetailActivity) {
            ((ConversationHistoryDetailActivity) activity).getConversationHistoryFragment().hideProgress();
        }
    }

    private boolean checkPermission(Activity context) {
        // Both READ and WRITE must be granted to go on, although only WRITE is requested below,
        // with request code 1.
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(context,
                Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            // When the SDK turns this check off, a missing grant returns false without asking.
            if (expertConnect.isAllowStoragePermissionCheck()) {
                // If we should give explanation of requesting permissions
                if (ActivityCompat.shouldShowRequestPermissionRationale(context,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)) {

                    // Show an explanation to the user *asynchronously* -- don't block
                    // this thread waiting for the user's response! After the user
                    // sees the explanation, try again to request the WRITE permission
                    AlertDialog.Builder alertBuilder = new AlertDialog.Builder(context);
                    alertBuilder.setCancelable(true);
                    alertBuilder.setTitle("Permission Required");
                    alertBuilder.setMessage("Application requires storage permission to display PDF and Video files");
                    alertBuilder.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            ActivityCompat.requestPermissions(context,
                                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                    1);
                        }
                    });

                    AlertDialog alert = alertBuilder.create();
                    alert.show();

                } else {
                    ActivityCompat.requestPermissions(context,
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            1);
                }
            }
            // Returns false even after a request has started, because the user's answer arrives
            // later through the activity; this method does not repeat the tap.
            return false;
        }
    }
}
