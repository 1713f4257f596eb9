/*
 * Keeps one post being composed and uploaded in the background, shared through a lazily created
 * singleton whose @Inject fields are filled by PostUploadManager_MembersInjector. setPost asks the
 * factory for a PostUploadRepository matching the post type, cancels the previous repository when
 * a different one is returned, and stores the post there. getPost, startUpload, process and
 * clearTempData all act on that current repository. Status and progress reports arrive through
 * onStatusChange and updateProgress. Each is recorded in the shared ProgressStatus first and then
 * passed to every registered ProgressListener.
 */
package com.belvarex.community.connect.post.postmanager;

import android.content.Context;
import android.net.Uri;

import com.belvarex.community.util.ErrorLog;
import com.belvarex.community.connect.media.model.CropData;
import com.belvarex.community.connect.media.model.Media;
import com.belvarex.community.connect.media.model.TempMedia;
import com.belvarex.community.connect.media.network.MediaClient;
import com.belvarex.community.connect.post.model.Post;
import com.belvarex.community.connect.post.model.ProgressStatus;
import com.belvarex.community.connect.post.postmanager.video.VideoPostUploadRepository;
import com.belvarex.foundation.auth.FeatureManager;
import com.belvarex.postmanager.PostUploadStatus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

/**
 * The class that lets us upload a post in background.
 * The upload reports a {@link Status} to the registered listeners, e.g.
 * {@link Status#PROGRESS} {@link Status#UPLOAD_COMPLETED} {@link Status#POST_COMPLETED} {@link Status#UPLOAD_FAILED}.
 * <li>We have three types of failures: upload fails, delayed upload fails, post fails.
 */

public class PostUploadManager {

    /**
     * Each constant pairs a log name with the PostUploadStatus to record. PROGRESS has none
     * because onProgressChange builds a PostUploadStatus.Progress carrying the percentage instead.
     */
    public enum Status {
        PROGRESS("progress", null),
        UPLOAD_COMPLETED ("upload_completed", PostUploadStatus.UploadCompleted.INSTANCE),
        POST_COMPLETED ("post_completed", PostUploadStatus.PostCompleted.INSTANCE),
        UPLOAD_FAILED ("upload_failed", PostUploadStatus.UploadFailed.INSTANCE),
        DELAYED_UPLOAD_FAILED ("delayed_upload_failed", PostUploadStatus.DelayedUploadFailed.INSTANCE),
        POST_FAILED ("post_failed", PostUploadStatus.PostFailed.INSTANCE),
        TRANSCODING_POST ("transcoding_post", PostUploadStatus.TranscodingPost.INSTANCE),
        BANNED_WORD("banned_word", PostUploadStatus.BannedWord.INSTANCE),
        CANCELLED ("cancelled", PostUploadStatus.Cancelled.INSTANCE)
        ;

        /**
         * Returned by toString and written to the log by onStatusChange.
         */
        private final String name;
        // The built upload status that ProgressStatus holds for this one.
        private final PostUploadStatus uploadStatus;

        Status(String name, PostUploadStatus uploadStatus) {
            this.name = name;
            this.uploadStatus = uploadStatus;
        }

        @Override
        public String toString() {
            return name;
        }
    }

    @Inject
    MediaClient postMediaClient;

    @Inject
    PostUploadRepositoryFactory postUploadRepositoryFactory;

    @Inject
    FeatureManager featureManager;

    String groupId=null;

    /**
     * Repository for the current post's type. It is null until setPost first gets one from the
     * factory, and afterwards this class only replaces it and never sets it back to null.
     */
    private PostUploadRepository repository = null;
    private static PostUploadManager instance;
    /**
     * Created once and never reassigned, so the null checks before it always pass.
     */
    private CompositeListener compositeListener = new CompositeListener();
    private TranscodingListener transcodingListener;
    /**
     * Holds the latest status and progress, so a caller can read the state through
     * getProgressStatus without registering as a listener.
     */
    private ProgressStatus progressStatus = new ProgressStatus();
    private TempMedia tempMedia;
    /**
     * Cleared by setPost, startUpload and clearTempData. While it is true, a call to startUpload
     * without delayUpload returns false.
     */
    private Boolean isFailed = false;

    private PostUploadManager(){};

    /**
     * Synchronized so that two threads cannot each create an instance. The injected fields stay
     * null until an injector fills them, and getRepository returns null while the factory is
     * missing.
     */
    public static synchronized PostUploadManager getInstance(){
        if(null == instance){
            instance = new PostUploadManager();
        }
        return instance;
    }

    /**
     * A null post, or a missing factory, keeps the current repository. In the null-post case that
     * repository is then told to store null.
     */
    public void setPost(Post post){
        isFailed = false;
        PostUploadRepository newRepo = getRepository(post);
        updateRepository(newRepo);
        if(repository!=null) {
            repository.store(post);
        }
    }

    private PostUploadRepository getRepository(Post post) {
        PostUploadRepository newRepo = null;
        if(post!= null && postUploadRepositoryFactory!=null) {
            // An untyped post is set to TEXT in place, so the caller's post keeps that type after
            // this call.
            if(post.getPostType()==null){
                post.setPostType(Post.Type.TEXT);
            }
            newRepo = postUploadRepositoryFactory.getRepo(post.getPostType());
        }
        return newRepo;
    }

    /**
     * The old repository is cancelled only when the new one is non-null and a different object.
     * Passing the same repository again leaves its work running.
     */
    private void updateRepository(PostUploadRepository newRepo){
        if(newRepo!=null && newRepo!= repository){
            if(repository!=null){
                repository.cancel();
            }
            repository = newRepo;
        }
    }

    /**
     * Null when no repository has been chosen yet, or when the repository holds no post.
     */
    public Post getPost() {
        return repository!=null ? repository.retrieve() : null;
    }

    /**
     * The same listener can be added twice and is then notified twice. Unregistering removes one
     * entry per call.
     */
    public void registerProgressListener(ProgressListener progressListener){
        if (null != compositeListener) {
            ErrorLog.LogDebug("Stacktrace=%s", Arrays.toString(Thread.currentThread().getStackTrace()));
            compositeListener.registerListener(progressListener);
        }
    }
    public void unregisterProgressListener(ProgressListener progressListener){
        if (null != compositeListener) {
            compositeListener.unregisterListener(progressListener);
        }
    }

    public interface ProgressListener {
        void onProgressChange(int progress);
        void onStatusChange(Status status);
    }


    public void setTranscodingListener(TranscodingListener transcodingListener) {
        this.transcodingListener = transcodingListener;
    }

    public interface TranscodingListener{
        void onRemoteTranscodingComplete(Post updatedPost);
    }

    public  ProgressStatus getProgressStatus(){
        return this.progressStatus;
    }

    public TempMedia getTempMedia(){return this.tempMedia;}

    /**
     * A null uri only clears the media on the retrieved post. A non-null uri also creates a fresh
     * TempMedia bound to this manager and stores the post again through setPost, which clears
     * isFailed and may switch repository.
     */
    public void updatePostMedia(Uri mediaUri, Context context) {

        Post post = getPost();
        if (post == null) return;

        if (mediaUri == null) {
            post.setMedia(null);
        } else {
            post.setMedia(new Media(mediaUri));

            tempMedia = new TempMedia(context, this);

            setPost(post);
        }
    }

    /**
     * setPost then moves the post to the factory's repository for the new type and cancels the old
     * one. setPost still runs with null when no post exists.
     */
    public void updatePostType(Post.Type type){
        Post post = getPost();
        if(post!=null) {
            post.setPostType(type);
        }
        setPost(post);
    }

    public void setIsFailed(Boolean failed) {
        this.isFailed = failed;
    }

    public Boolean isFailed() {
        return this.isFailed;
    }

    /**
     * True whenever the current repository holds a post, whether or not an upload has begun.
     */
    public boolean hasPendingUpload() {
        Post post = getPost();
        return null!=post;
    }

    /**
     * Returns true only when a stored post was handed to the repository. A post with a uuid is
     * sent through update, and any other post through upload.
     */
    public boolean startUpload(boolean delayUpload, boolean isGif) {
        Post post =getPost();
        // Without delayUpload the call stops here if a failure is flagged or a post is stored. The
        // next branch needs a stored post, so only delayed calls reach the repository.
        if(!delayUpload && (isFailed || post!=null)){
            return false;
        }
        if(post!=null && repository != null) {
            isFailed = false;
            if(isEditMode(post)){
                repository.update();
            }
            else {
                repository.upload(isGif);
            }
            return true;
        }
        return false;
    }

    /**
     * Does nothing until setPost has chosen a repository.
     */
    public void process() {
        if (null == repository) {
            return;
        }

        repository.process();
    }

    public void setVideoCropXY(float videoCropX, float videoCropY) {
        getVideoPostUploadRepository().setCropXY(videoCropX,videoCropY);
    }

    public void setVideoSize(float loaderWidth, float loaderHeight) {
        getVideoPostUploadRepository().setCropSize(loaderWidth,loaderHeight);
    }

    public void setVideoOnly(boolean videoOnly){
        getVideoPostUploadRepository().videoOnly = videoOnly;
    }

    public CropData getCropData() {
        return getVideoPostUploadRepository().getCropData();
    }

    /**
     * The factory is asked on each call. Crop settings therefore go to its video repository even
     * when setPost chose a repository of another type, and the factory must already be injected.
     */
    private VideoPostUploadRepository getVideoPostUploadRepository() {
        return postUploadRepositoryFactory.getVideoPostUploadRepository();
    }

    /**
     * The status is recorded before listeners are told, so a listener reading getProgressStatus
     * sees the new value. For PROGRESS the recorded status is null.
     */
    public void onStatusChange(Status uploadStatus) {
        if (null != compositeListener) {
            ErrorLog.LogInfo("Status is: " + uploadStatus.name);
            progressStatus.setStatus(uploadStatus.uploadStatus);
            compositeListener.onStatusChange(uploadStatus);
        }
    }

    /**
     * Stores the number and a status that wraps it. For example, 40 stores progress 40 and
     * PostUploadStatus.Progress(40), and then every listener receives 40.
     */
    private void onProgressChange(int progress) {
        if (null != compositeListener) {
            progressStatus.setProgress(progress);
            progressStatus.setStatus(new PostUploadStatus.Progress(progress));
            compositeListener.onProgressChange(progress);
        }
    }

    /**
     * Only when a TranscodingListener is set does this mark the post completed and pass the
     * updated post on. With none, progressStatus is left unchanged.
     */
    public void onRemoteTranscodingComplete(Post post) {
        if (null != transcodingListener) {
            progressStatus.setStatus(PostUploadStatus.PostCompleted.INSTANCE);
            transcodingListener.onRemoteTranscodingComplete(post);
        }
    }

    public boolean isUploadingVideo() {
        return hasPendingUpload() && (repository instanceof VideoPostUploadRepository);
    }

    /**
     * Same as clearTempData(false): the repository is cancelled and the post is kept with its
     * media removed.
     */
    public void handleCorruptFileProcessing() {
        clearTempData(false);
    }

    // cancels the current upload and resets its progress
    public void clearTempData(boolean cacheTempDataAndPost) {
        // These resets happen even when no repository has been chosen yet.
        isFailed = false;
        tempMedia = null;
        progressStatus.setProgress(0);
        if (null!=repository) {
            repository.cancel();
            clearPostIfNeeded(cacheTempDataAndPost);
        }
    }

    /**
     * With cacheTempDataAndPost false, the stored post is kept but loses its media. With true,
     * null is stored in its place.
     */
    private void clearPostIfNeeded(boolean cacheTempDataAndPost) {
        Post post =null;
        if (!cacheTempDataAndPost) {
            post = repository.retrieve();
            if(post!=null) {
                post.setMedia(null);
            }
        }
        repository.store(post);
    }

    public void cleanUp() {
        if (null!=repository) {
            repository.cleanUp();
        }
    }

    private boolean isEditMode(Post post) {
        return post.getUuid()!=null;
    }

    /**
     * Only records CANCELLED and tells listeners. The repository itself is cancelled by
     * clearTempData, not here.
     */
    public void cancel() {
        onStatusChange(Status.CANCELLED);
    }

    public void updateProgress(int progress) {
        onProgressChange(progress);
    }

    /**
     * Calls listeners in the order they registered, on whatever thread reported the change.
     */
    private static class CompositeListener {
        private final List<ProgressListener> registeredListeners = new ArrayList<>();

        private void registerListener(ProgressListener postUploadListener) {
            registeredListeners.add(postUploadListener);
        }

        private void unregisterListener(ProgressListener postUploadListener) {
            registeredListeners.remove(postUploadListener);
        }

        private synchronized void onStatusChange(Status uploadStatus) {
            ErrorLog.LogDebug("Stacktrace=%s", Arrays.toString(Thread.currentThread().getStackTrace()));
            // The size is read again on every pass, so a listener that registers during a
            // notification on the same thread is also called in that round.
            for( int i = 0; i < registeredListeners.size(); i++ ){
                registeredListeners.get(i).onStatusChange(uploadStatus);
            }
        }

        private synchronized void onProgressChange(int progress) {
            for( int i = 0; i < registeredListeners.size(); i++ ){
                registeredListeners.get(i).onProgressChange(progress);
            }
        }
    }
}
