/*
 * Reads the device's images, and optionally its videos, through the content resolver into one
 * date-sorted list of GalleryItem, plus a list of distinct folder names headed by the
 * community_gallery label. loadMedia must run first, because both lists are null until then.
 * updateMedia asks MediaScannerConnection to index a new file, reloads on the main looper, and
 * rescans a few times until the file appears, then tells the listener. Each load replaces the
 * lists instead of clearing them, so a caller holding an old list keeps its old contents.
 */
package com.belvarex.community.connect.posting.gallery.data;

import android.content.Context;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Handler;

import com.belvarex.community.R;
import com.belvarex.community.util.ErrorLog;
import com.belvarex.community.connect.posting.gallery.data.model.GalleryItem;
import com.belvarex.community.connect.posting.gallery.data.model.GalleryItemQuery;
import com.belvarex.community.connect.posting.gallery.data.model.ImageGalleryItemQuery;
import com.belvarex.community.connect.posting.gallery.data.model.VideoGalleryItemQuery;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class GalleryClient {

    /**
     * Saved by loadMedia so that the reloads in updateMedia keep the same images-only choice.
     */
    private boolean onlyImages = false;
    private ArrayList<String> foldersList;
    private ArrayList<GalleryItem> mediaItems;
    /**
     * Counts rescans in updateMedia. It is shared across calls and set back to 0 once the item is
     * found or the limit is reached.
     */
    private int recursiveCount = 0;
    private GalleryClientListener listener = null;
    private Context context;

    public GalleryClient(Context context){
        this.context = context;
    }

    public void updateMedia(Uri newItemUri){
        final GalleryClient client = this;
        final Uri uri = newItemUri;
        // The scan callback is handed to the main looper before the lists are rebuilt.
        MediaScannerConnection.scanFile(context, new String[]{ newItemUri.getPath()}, null,
                (path, uri1) -> new Handler(context.getMainLooper()).post(() -> {
                    client.loadMedia(onlyImages);
                    // If the item is still missing the scan repeats: a count of 0 becomes 1, then
                    // 1 becomes 2, and at 2 the check fails. That allows at most three scans
                    // before the listener is told, whether or not the item turned up.
                    if(!containItem(uri) && recursiveCount <= 1){
                        recursiveCount++;
                        client.updateMedia(uri);
                    } else {
                        recursiveCount = 0;
                        Handler handler = new Handler(context.getMainLooper());
                        // The listener call is posted again, so it runs on a later turn of the
                        // main loop, after this reload has finished.
                        handler.post(() -> {
                            if(listener != null) {
                                listener.onMediaUpdated();
                            }
                        });
                    }
                }));
    }

    /**
     * Images are read first and videos appended, then the merged list is sorted by date across
     * both types.
     */
    public void loadMedia(boolean onlyImages){
        this.onlyImages = onlyImages;
        foldersList = new ArrayList<>();
        mediaItems = new ArrayList<>();

        // media type 1 is images, 2 is videos
        getMedia(1);
        if(!onlyImages) {
            getMedia(2);
        }
        Collections.sort(mediaItems, new MediaTakenDateComparator());

        // The gallery label is inserted at index 0 after the folders are collected, so it always
        // heads the list.
        getFoldersList().add(0, context.getString(R.string.community_gallery));
    }

    /**
     * Any index other than 1 reads videos. The query returns the newest first, but loadMedia sorts
     * the merged list again.
     */
    private void getMedia(int mediaTypeIndex) {
        GalleryItemQuery requestQuery;
        if(mediaTypeIndex == 1) {
            requestQuery = new ImageGalleryItemQuery();
        }else{
            requestQuery = new VideoGalleryItemQuery();
        }
        // Extract data rows
        Cursor mediaCursor = null;
        try {
            mediaCursor = context.getContentResolver().query(requestQuery.getContentUri(),
                    requestQuery.getProjection(), null, null, requestQuery.getDateTakenColumn() + " DESC");

            // Add data to the list
            if (null != mediaCursor && mediaCursor.moveToFirst()) {
                // Each row gives one GalleryItem tagged with the type index, and adds its folder
                // name if that name is new.
                while (!mediaCursor.isAfterLast()) {

                    mediaItems.add(new GalleryItem(getColumnString(mediaCursor, requestQuery.getPathColumn()),
                            mediaTypeIndex,
                            getColumnString(mediaCursor, requestQuery.getFolderColumn()),
                            getDuration(mediaCursor,requestQuery.getDurationColumn()),
                            getDate(mediaCursor, requestQuery)));

                    setFolder(getColumnString(mediaCursor, requestQuery.getFolderColumn()));
                    mediaCursor.moveToNext();
                }
                mediaCursor.close();
            }
        } catch (Exception e) {
            // The failure is logged and not thrown on. Rows added before it stay in mediaItems, so
            // the list can be partial.
            ErrorLog.Log("GalleryClient, getMedia", e);
        } finally {
                if (null != mediaCursor) {
                    mediaCursor.close();
                }
        }
    }

    private String getColumnString(Cursor mediaCursor, String column){
        return mediaCursor.getString(mediaCursor.getColumnIndexOrThrow(column));
    }

    /**
     * A null column name means the query has no duration column, so the duration is null without a
     * cursor lookup.
     */
    private String getDuration(Cursor mediaCursor, String column) {
        return column == null ? null : getColumnString(mediaCursor, column);
    }

    /**
     * The modified-date column is used only when the taken-date value is null.
     */
    private String getDate(Cursor mediaCursor, GalleryItemQuery requestQuery) {
        String date;
        date = getColumnString(mediaCursor, requestQuery.getDateTakenColumn());
        if(date == null) {
            date = getColumnString(mediaCursor, requestQuery.getDateModifiedColumn());
        }
        return date;
    }

    private void setFolder(String folder) {
        // Keeps folder names unique, in first-seen order. Does nothing before loadMedia has
        // created the list.
        if(foldersList != null && !foldersList.contains(folder)) {
            foldersList.add(folder);
        }
    }

    /**
     * Matches the folder name exactly and case-sensitively. The gallery label added by loadMedia
     * matches no item unless a real folder has that same name.
     */
    public List<GalleryItem> getMediaFromFolder(String folderName) {
        ArrayList<GalleryItem> folder = new ArrayList<>();
        for(GalleryItem item : mediaItems) {
            if(item.getFolderName().equals(folderName)) {
                folder.add(item);
            }
        }
        return folder;
    }

    public List<GalleryItem> getMediaItems(){
        return mediaItems;
    }

    public ArrayList<String> getFoldersList(){
        return foldersList;
    }

    public void setListener(GalleryClientListener listener) {
        this.listener = listener;
    }

    /**
     * An item counts as present when either its media URI or its path equals the uri's string
     * form.
     */
    private boolean containItem(Uri uri){
        for(GalleryItem item : mediaItems){
            if(item.getMediaUri().equals(uri.toString()) || item.getMediaPath().equals(uri.toString())){
                return true;
            }
        }
        return false;
    }

    public interface GalleryClientListener{
        void onMediaUpdated();
    }

    /**
     * Null dates sort first, then the newest comes first. Dates compare as strings: for "1700" and
     * "1600", compare returns "1600".compareTo("1700"), which is negative, so the 1700 item comes
     * earlier.
     */
    public static class MediaTakenDateComparator implements Comparator<GalleryItem> {
        @Override
        public int compare(GalleryItem item1, GalleryItem item2) {
            if(item1.getDate() == null && item2.getDate() == null) {
                return 0;
            }else if(item1.getDate() == null) {
                return -1;
            }else if(item2.getDate() == null) {
                return 1;
            } else{
                return item2.getDate().compareTo(item1.getDate());
            }
        }
    }
}
