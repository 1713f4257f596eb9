/*
 * Records a voice clip while the record button is held down. Touch events on the main thread post
 * START and STOP messages to a handler on a dedicated background thread. That handler drives a
 * MediaRecorder writing AAC audio into an MPEG-4 file under the app's files directory. It never
 * touches views; instead it posts label and animation messages to a second handler on the main
 * thread, which updates the label and button. onDestroy posts QUIT to end the background thread.
 */
package com.zalnovex.expertconnect.fragment.chat;

import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.zalnovex.expertconnect.R;
import com.zalnovex.expertconnect.holdr.Holdr_ExpertconnectFragmentChatAttachmentAudio;

import java.io.File;
import java.text.DecimalFormat;

public class ChatAttachmentAudioFragment extends ChatAttachmentFragment {

  private Holdr_ExpertconnectFragmentChatAttachmentAudio mHoldr;
  /**
   * Bound to the background thread's looper, so START, STOP and QUIT run one at a time in the
   * order they were posted.
   */
  private RecorderHandler mAudioHandler;
  /**
   * Created in onCreate on the main thread, so it is bound to the main looper and its messages run
   * where views can be updated.
   */
  private UiHandler mUiHandler;
  /**
   * mRecorder, mDestFile and mStartTime are read and written only inside RecorderHandler, so they
   * are touched only on the recorder thread.
   */
  private MediaRecorder mRecorder;
  /**
   * Only the latest clip is kept: each START deletes the previous file before choosing a new name.
   */
  private File mDestFile;
  private long mStartTime;

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The looper on this thread lives as long as the fragment; QUIT, posted from onDestroy, stops
    // it.
    HandlerThread handlerThread = new HandlerThread("AudioRecorder");
    handlerThread.start();
    mAudioHandler = new RecorderHandler(handlerThread.getLooper());
    mUiHandler = new UiHandler();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return wrapInflater(inflater)
            .inflate(Holdr_ExpertconnectFragmentChatAttachmentAudio.LAYOUT, container, false);
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    mHoldr = new Holdr_ExpertconnectFragmentChatAttachmentAudio(view);
    mHoldr.recordAudioButton.setOnTouchListener(new View.OnTouchListener() {
      @Override public boolean onTouch(View view, MotionEvent motionEvent) {

        // Returning true consumes the whole gesture, so UP or CANCEL still reaches this listener
        // after DOWN. CANCEL, sent when a parent takes over the gesture, stops the recording just
        // as UP does.
        switch (motionEvent.getAction()) {
          case MotionEvent.ACTION_DOWN:
            mAudioHandler.sendEmptyMessage(RecorderHandler.START);
            return true;
          case MotionEvent.ACTION_UP:
          case MotionEvent.ACTION_CANCEL:
            mAudioHandler.sendEmptyMessage(RecorderHandler.STOP);
            break;
        }

        return true;
      }
    });
  }

  @Override public void onDestroy() {
    super.onDestroy();
    // Pending START or STOP messages are dropped so QUIT is handled next and no new recording
    // begins after the fragment is gone.
    mAudioHandler.removeMessages(RecorderHandler.START);
    mAudioHandler.removeMessages(RecorderHandler.STOP);
    mAudioHandler.sendEmptyMessage(RecorderHandler.QUIT);
    // Drops label and animation updates still queued from the recorder thread, since the views are
    // going away.
    mUiHandler.removeCallbacksAndMessages(null);
  }

  private class RecorderHandler extends Handler {
    public static final int START = 5;
    public static final int STOP = 6;
    public static final int QUIT = 7;

    public RecorderHandler(Looper looper) {
      super(looper);
    }

    @Override public void handleMessage(Message msg) {
      switch (msg.what) {
        case START:
          // A recorder left from an earlier clip is released before a new one is made; STOP does
          // not release it, so this is where it is freed.
          if (mRecorder != null) mRecorder.release();
          mRecorder = new MediaRecorder();
          // The label fades out as soon as recording is requested, before setup finishes.
          mUiHandler.sendEmptyMessage(UiHandler.HIDE_LABEL);
          mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
          mRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
          mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
          File audioDir = new File(getActivity().getFilesDir(), "audio");
          if (mDestFile != null) mDestFile.delete();
          // mkdir returns false when the directory already exists, so the isDirectory check lets
          // an existing folder pass; only a folder that neither exists nor can be made ends setup
          // here.
          if (!audioDir.mkdir() && !audioDir.isDirectory()) return;
          // The file name is the current time in millis plus .mp4.
          mDestFile = new File(audioDir, System.currentTimeMillis() + ".mp4");
          mRecorder.setOutputFile(mDestFile.getAbsolutePath());
          try {
            mRecorder.prepare();
            mRecorder.start();
            // Taken after start() succeeds so the length shown later measures only the recording
            // itself.
            mStartTime = System.currentTimeMillis();
            mUiHandler.sendEmptyMessage(UiHandler.START_ANIMATION);
          } catch (Exception e) {
            mRecorder.release();
            mRecorder = null;
            mUiHandler.sendEmptyMessage(UiHandler.SHOW_LABEL);
          }
          break;
        case STOP:
          if (mRecorder == null) break;
          mUiHandler.sendEmptyMessage(UiHandler.STOP_ANIMATION);
          try {
            // MediaRecorder.stop throws when no valid data was captured, as with a very brief
            // press.
            mRecorder.stop();

            Message recordLengthMessage = new Message();
            recordLengthMessage.what = UiHandler.SHOW_LABEL;
            // Length in millis, boxed as a Long, which UiHandler casts back.
            recordLengthMessage.obj = System.currentTimeMillis() - mStartTime;
            mUiHandler.sendMessage(recordLengthMessage);
          } catch (Exception e) {
            // reset returns the recorder to its idle state for reuse or release; the unusable file
            // is removed and the label falls back to the plain prompt.
            mRecorder.reset();
            mUiHandler.sendEmptyMessage(UiHandler.SHOW_LABEL);
            mDestFile.delete();
            mDestFile = null;
          }
          break;
        case QUIT:
          // quit lets the current message finish, so the cleanup below still runs on this thread
          // before the looper stops.
          getLooper().quit();
          if (mRecorder == null) break;
          // stop throws if nothing is recording, and release errors are ignored as well, so
          // teardown reaches the null assignment either way.
          try {
            mRecorder.stop();
          } catch (Exception e) {
          }
          try {
            mRecorder.release();
          } catch (Exception e) {
          }
          mRecorder = null;
          break;
      }
    }
  }

  private class UiHandler extends Handler {

    // obj holds the recording length in millis, or null when recording failed
    private static final int SHOW_LABEL = 1;
    private static final int HIDE_LABEL = 2;
    private static final int START_ANIMATION = 3;
    private static final int STOP_ANIMATION = 4;

    @Override public void handleMessage(Message message) {
      switch (message.what) {
        case SHOW_LABEL:
          if (message.obj != null) {
            final Long millis = (Long) message.obj;
            // Rounds to whole seconds before splitting: 75400 ms gives 75 s, shown as 1:15; 59600
            // ms rounds to 60 s, shown as 1:00.
            final int seconds = Math.round(millis / (float) 1000);
            int minutes = seconds / 60;
            // Pads seconds to two digits, so 65 s becomes 1:05.
            final DecimalFormat decimalFormat = new DecimalFormat("00");
            String secondsString = decimalFormat.format(seconds % 60);
            String time = minutes + ":" + secondsString;

            mHoldr.recordAudioLabel.setText(
                    getString(R.string.expertconnect_press_to_start_over, time));
          } else {
            mHoldr.recordAudioLabel.setText(R.string.expertconnect_press_to_record_audio);
          }

          // Fades in, at a quarter of the platform fade's duration, only when hidden; repeated
          // SHOW_LABEL messages just change the text.
          if (mHoldr.recordAudioLabel.getVisibility() != View.VISIBLE) {
            Animation fadeInAnimation =
                AnimationUtils.loadAnimation(getActivity(), android.R.anim.fade_in);
            fadeInAnimation.scaleCurrentDuration(0.25f);
            mHoldr.recordAudioLabel.startAnimation(fadeInAnimation);
            mHoldr.recordAudioLabel.setVisibility(View.VISIBLE);
          }
          break;
        case HIDE_LABEL:
          if (mHoldr.recordAudioLabel.getVisibility() == View.VISIBLE) {
            Animation fadeOutAnimation =
                AnimationUtils.loadAnimation(getActivity(), android.R.anim.fade_out);
            fadeOutAnimation.scaleCurrentDuration(0.25f);
            mHoldr.recordAudioLabel.startAnimation(fadeOutAnimation);
            // INVISIBLE rather than GONE keeps the label's space, so the layout does not shift.
            mHoldr.recordAudioLabel.setVisibility(View.INVISIBLE);
          }
          break;
        case START_ANIMATION:
          mHoldr.recordAudioButton.startRecordingAnimation();
          break;
        case STOP_ANIMATION:
          mHoldr.recordAudioButton.stopRecordingAnimation();
          break;
      }
    }
  }
}
