/*
 * ViewHolder for one calendar cell, holding either a day or a title-day binding behind the common
 * ViewDataBinding type. It also holds a single view model built from the app's RewardsComponent.
 * create picks the layout from the view type. bindTo feeds each new day into the same view model,
 * sets it as the binding's viewModel variable and flushes the bindings at once.
 */
package com.belvarex.rewards.messages.ui.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.belvarex.rewards.BR;
import com.belvarex.rewards.common.RewardsSingleton;
import com.belvarex.rewards.dagger.RewardsComponent;
import com.belvarex.rewards.databinding.HealthyEatingDayItemBinding;
import com.belvarex.rewards.databinding.HealthyEatingTitleDayItemBinding;
import com.belvarex.rewards.messages.core.model.HealthyEatingTrackingDay;
import com.belvarex.rewards.messages.viewmodel.HealthyEatingTrackingDayViewModel;

class HealthyEatingTrackingDayVH extends RecyclerView.ViewHolder {
   
   private ViewDataBinding binding;
   private HealthyEatingTrackingDayViewModel viewModel;
   
   static HealthyEatingTrackingDayVH create(LayoutInflater inflater, ViewGroup viewGroup, int viewType) {
      
      // Only 1 means an ordinary day; 0, or any other value, falls through to the title-day
      // layout.
      if(viewType == 1){
         // Not attached here because RecyclerView adds holder views to the parent itself.
         HealthyEatingDayItemBinding itemBinding = HealthyEatingDayItemBinding.inflate(inflater, viewGroup, false);
         return new HealthyEatingTrackingDayVH(itemBinding);
      }
      
      HealthyEatingTitleDayItemBinding titleDayItemBinding = HealthyEatingTitleDayItemBinding.inflate(inflater, viewGroup, false);
      return new HealthyEatingTrackingDayVH(titleDayItemBinding);
   }
   
   private HealthyEatingTrackingDayVH(ViewDataBinding binding) {
      super(binding.getRoot());
      this.binding = binding;
      
      // The component comes from the singleton, looked up through the item view's context.
      RewardsComponent rewardsComponent = RewardsSingleton.Companion.getInstance().getComponent(binding.getRoot().getContext());
      // One view model per holder, reused on every rebind instead of being recreated.
      viewModel = new HealthyEatingTrackingDayViewModel(rewardsComponent);
   }
   
   
   void bindTo(HealthyEatingTrackingDay healthyEatingTrackingDay) {
      viewModel.setTrackingDay(healthyEatingTrackingDay);
      binding.setVariable(BR.viewModel, viewModel);
      // Applies the new values immediately rather than on the next frame, so a recycled cell is
      // never drawn with the previous day's data.
      binding.executePendingBindings();
      
   }
}
