/*
 * Shows one form command inline in a chat, tied to its position in the list. newArgs builds the
 * arguments that onCreate reads back, so the fragment must be created with them. Only the first
 * form item is rendered. done marks the command submitted and reports it, with its position, to
 * the registered listener.
 */
package com.zalnovex.expertconnect.fragment.chat;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalnovex.expertconnect.api.model.conversationengine.RenderFormCommand;
import com.zalnovex.expertconnect.api.model.form.FormItem;
import com.zalnovex.expertconnect.fragment.BaseExpertConnectFragment;
import com.zalnovex.expertconnect.holdr.Holdr_ExpertconnectFragmentChatAttachmentSurvey;
import com.zalnovex.expertconnect.view.form.FormView;

import java.util.List;

public class ChatAttachmentSurveyFragment extends BaseExpertConnectFragment {

  private Holdr_ExpertconnectFragmentChatAttachmentSurvey holdr;
  private RenderFormCommand command;
  private int position;
  private OnDoneListener listener;

  /**
   * These keys must match the ones read in onCreate.
   */
  public static Bundle newArgs(int position, RenderFormCommand command) {
    Bundle args = new Bundle();
    args.putParcelable("formUpload", command);
    args.putInt("position", position);
    return args;
  }


  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    position = getArguments().getInt("position");
    command = getArguments().getParcelable("formUpload");
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return wrapInflater(inflater)
            .inflate(Holdr_ExpertconnectFragmentChatAttachmentSurvey.LAYOUT, container, false);
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    holdr = new Holdr_ExpertconnectFragmentChatAttachmentSurvey(view);
    List<FormItem> formData = command.getFormContents().getFormData();
    // An empty form adds no view and leaves the container blank; items after the first are not
    // shown.
    if(!formData.isEmpty()) {
      FormItem formItem  = formData.get(0);
      FormView<FormItem> formView = FormView.newInlineInstance(getActivity(),formItem);
      holdr.surveyContainer.addView(formView);
    }
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
    // Drops view references once the view is destroyed; the command and listener outlive it.
    holdr = null;
  }

  public void setOnDoneListener(OnDoneListener listener) {
    this.listener = listener;
  }

  public void done() {
    command.setSubmitted(true);
    // Without a listener the command is still marked submitted, but no one is told.
    if (listener != null) listener.onSurveyDone(position, command);
  }

  public interface OnDoneListener {
    void onSurveyDone(int position, RenderFormCommand command);
  }
}
