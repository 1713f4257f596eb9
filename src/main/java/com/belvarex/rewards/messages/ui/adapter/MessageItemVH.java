/*
 * ViewHolder for one row of the messages list. The layout resource id arrives as the view type and
 * is inflated generically, so one holder class serves message, empty/error and progress rows. Each
 * holder owns a single view model built from the RewardsComponent. bindTo refreshes the callback
 * and message on that view model before handing it to the binding.
 */
package com.belvarex.rewards.messages.ui.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.belvarex.rewards.BR;
import com.belvarex.rewards.common.RewardsSingleton;
import com.belvarex.rewards.dagger.RewardsComponent;
import com.belvarex.rewards.messages.callbacks.MessageClickedCallback;
import com.belvarex.rewards.messages.core.model.Message;
import com.belvarex.rewards.messages.viewmodel.MessageItemViewModel;

class MessageItemVH extends RecyclerView.ViewHolder {
   
   private ViewDataBinding binding;
   private MessageItemViewModel viewModel;
   
   private MessageItemVH(ViewDataBinding binding) {
      super(binding.getRoot());
      this.binding = binding;
      
      RewardsComponent rewardsComponent = RewardsSingleton.Companion.getInstance().getComponent(binding.getRoot().getContext());
      viewModel = new MessageItemViewModel(rewardsComponent);
      
   }
   
   static MessageItemVH create(LayoutInflater inflater, ViewGroup viewGroup, int layoutId) {
      // The view type from MessagesAdapter is a layout id, so it can be passed straight to
      // DataBindingUtil; the concrete binding class depends on that layout.
      ViewDataBinding itemBinding = DataBindingUtil.inflate(inflater, layoutId, viewGroup, false);
      return new MessageItemVH(itemBinding);
   }
   
   
   void bindTo(Message message, MessageClickedCallback callback) {
      // Both the callback and the message are replaced on every bind, so a recycled holder keeps
      // nothing from its earlier row.
      viewModel.setCallback(callback);
      viewModel.setMessage(message);
      binding.setVariable(BR.viewModel, viewModel);
      // Flushes at once so the row shows the new message when it is first drawn.
      binding.executePendingBindings();
   }
}
