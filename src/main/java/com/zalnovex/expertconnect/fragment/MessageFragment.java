/*
 * Shows a message action's title and text and, on request, opens an email composer filled from the
 * action's address, subject and body. The action is read from the arguments under "action";
 * without it the views stay unset and the button does nothing.
 */
package com.zalnovex.expertconnect.fragment;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalnovex.expertconnect.api.model.action.MessageAction;
import com.zalnovex.expertconnect.holdr.Holdr_ExpertconnectFragmentMessage;
import com.zalnovex.expertconnect.view.compat.MaterialButton;

public class MessageFragment extends BaseExpertConnectFragment implements Holdr_ExpertconnectFragmentMessage.Listener {
  private Holdr_ExpertconnectFragmentMessage holdr;
  private MessageAction action;

  public static MessageFragment newInstance(MessageAction action) {
    MessageFragment fragment = new MessageFragment();

    Bundle args = new Bundle();
    args.putParcelable("action", action);
    fragment.setArguments(args);

    return fragment;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return wrapInflater(inflater).inflate(Holdr_ExpertconnectFragmentMessage.LAYOUT, container, false);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    holdr = new Holdr_ExpertconnectFragmentMessage(view);
    holdr.setListener(this);

    action = getArguments().getParcelable("action");

    if (action != null) {
      holdr.title.setText(action.getDisplayName());
      holdr.message.setText(action.getMessageText());
    }
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // The holder is released with the view, so the layout is not kept after it is destroyed.
    holdr = null;
  }

  @Override
  public void onRequestMessageClick(MaterialButton v) {
    if (action == null) {
      return;
    }
    // ACTION_SENDTO with a mailto URI limits the choice to apps that handle mailto addresses.
    Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", action.getEmail(), null));
    emailIntent.putExtra(Intent.EXTRA_SUBJECT, action.getEmailSubject());
    emailIntent.putExtra(Intent.EXTRA_TEXT, action.getEmailBody());

    // If no app can handle the intent, the exception is ignored and nothing happens.
    try {
      startActivity(emailIntent);
    } catch (ActivityNotFoundException e) {
      // No-op
    }
  }
}
