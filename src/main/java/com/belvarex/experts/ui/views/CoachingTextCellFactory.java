/*
 * Supplies chat cells for messages whose first part is plain text. isType and isBindable both
 * check that part's MIME type. createCellHolder inflates the outgoing or the incoming layout
 * depending on isMe. parseContent turns a message into a TextInfo that holds the text, a sender
 * prefix and a not-ready flag, and bindCellHolder writes that text into the holder and posts an
 * EventLargeMessage when the flag is set. TextInfo reports its byte size to the base class through
 * sizeOf.
 */
package com.belvarex.experts.ui.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calroto.atlas.messagetypes.AtlasCellFactory;
import com.calroto.sdk.LayerClient;
import com.calroto.sdk.messaging.Identity;
import com.calroto.sdk.messaging.Message;
import com.calroto.sdk.messaging.MessagePart;
import com.belvarex.experts.R;
import com.belvarex.experts.utils.EventLargeMessage;

import org.greenrobot.eventbus.EventBus;

public class CoachingTextCellFactory extends AtlasCellFactory<CoachingTextCellFactory.CellHolder, CoachingTextCellFactory.TextInfo> implements View.OnLongClickListener {
  private Context mContext;

  public CoachingTextCellFactory(Context context) {
    super(262144);
    mContext = context;
  }

  @Override
  public boolean isType(Message message) {
    // Only the first part is checked, and a message must have at least one part, since
    // iterator().next() throws NoSuchElementException on an empty collection.
    MessagePart part = message.getMessageParts().iterator().next();
    return part.getMimeType().equals("text/plain");
  }

  @Override
  public boolean isBindable(Message message) {
    return isType(message);
  }

  @Override
  public CellHolder createCellHolder(ViewGroup cellView, boolean isMe, LayoutInflater layoutInflater) {
    return new CellHolder(isMe
        ? layoutInflater.inflate(R.layout.message_text_cell_out, cellView, true)
        : layoutInflater.inflate(R.layout.message_text_cell_in, cellView, true));
  }

  @Override
  public TextInfo parseContent(LayerClient layerClient, Message message) {
    MessagePart part = message.getMessageParts().iterator().next();
    // Until the part's data is ready, the loading string takes the place of the text. Ready bytes
    // are decoded with the platform default charset.
    String string = part.isContentReady() ? new String(part.getData()) : mContext.getString(R.string.message_loading);

    String clipboardPrefix = "";
    Identity sender = message.getSender();
    // The prefix prefers the display name, then the first name, then empty; for example, a null
    // display name and a first name F give "F: ".
    if (sender.getDisplayName() != null) {
      clipboardPrefix = sender.getDisplayName() + ": ";
    } else {
      String name = null;
      if (sender.getFirstName() != null) {
        name = sender.getFirstName();
      }

      if (name != null) {
        clipboardPrefix = name + ": ";
      }
    }
    // The third argument is true exactly when the content is not ready yet, and that is what makes
    // bindCellHolder post the event.
    return new TextInfo(string, clipboardPrefix, !part.isContentReady());
  }

  @Override
  public void bindCellHolder(CellHolder cellHolder, TextInfo textInfo, Message message, AtlasCellFactory.CellHolderSpecs cellHolderSpecs) {
    cellHolder.mTextView.setText(textInfo.getString());
    // The TextInfo is stored as the view's tag so that code holding only the view can reach the
    // parsed content.
    cellHolder.mTextView.setTag(textInfo);
    cellHolder.mTextView.setOnLongClickListener(this);

    if(textInfo.isLargeMessage) {
      // The event is posted on the default bus each time a not-ready message is bound, so binding
      // the same message again posts again.
      EventBus.getDefault().post(new EventLargeMessage());
    }
  }

  @Override
  public String getPreviewText(Context context, Message message) {
    return null;
  }

  @Override
  public boolean onLongClick(View view) {
    // Returning true consumes the long press, so no other long-click handling runs for the text
    // view.
    return true;
  }

  public static class TextInfo implements ParsedContent {
    private final String mString;
    private final String mClipboardPrefix;
    private boolean isLargeMessage = false;
    private final int mSize;

    public TextInfo(String string, String clipboardPrefix, boolean isLargeMessage) {
      mString = string;
      mClipboardPrefix = clipboardPrefix;
      // The size counts the bytes of the text plus the prefix in the default charset; for example,
      // "hi" with the prefix "A: " is 2 + 3 = 5.
      mSize = mString.getBytes().length + mClipboardPrefix.getBytes().length;
      this.isLargeMessage = isLargeMessage;
    }

    public String getString() {
      return mString;
    }

    @Override
    public int sizeOf() {
      return mSize;
    }
  }

  public static class CellHolder extends AtlasCellFactory.CellHolder {
    TextView mTextView;

    public CellHolder(View view) {
      mTextView = (TextView) view.findViewById(R.id.cell_text);
    }
  }
}
