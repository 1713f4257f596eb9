/*
 * Pages through a fixed list of quotes in a ViewPager. It inflates one quote layout per page and
 * binds the quote at that position. The page's root view is returned as its key and removed from
 * the container on destroy. The binding field only ever refers to the page instantiated most
 * recently.
 */
package com.belvarex.rewards.messages.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.viewpager.widget.PagerAdapter;

import com.belvarex.rewards.R;
import com.belvarex.rewards.databinding.WelcomeBackQuoteItemBinding;
import com.belvarex.rewards.messages.core.model.Quote;

import java.util.List;

public class WelcomeBackQuotesPagerAdapter extends PagerAdapter {
   
   private List<Quote> quotesList;
   private WelcomeBackQuoteItemBinding binding;
   
   public WelcomeBackQuotesPagerAdapter(List<Quote> quotesList) {
      this.quotesList = quotesList;
   }
   
   @Override
   public Object instantiateItem(ViewGroup container, int position) {
      
      // Not attached during inflation because it is added to the container explicitly just below.
      binding = DataBindingUtil.inflate(LayoutInflater.from(container.getContext()), R.layout.welcome_back_quote_item, container, false);
      
      binding.setQuote(quotesList.get(position));
      container.addView(binding.getRoot());
      return binding.getRoot();
   }
   
   @Override
   public int getCount() {
      return quotesList.size();
   }
   
   @Override
   public void destroyItem(ViewGroup container, int position, Object object) {
      container.removeView((View)object);
   }
   
   @Override
   public boolean isViewFromObject(View view, Object object) {
      // Matches because instantiateItem returns the page's root view as its key object.
      return view == object;
   }
}
