/*
 * Pages through months in a ViewPager, inflating one month layout per page. Each page shows the
 * month name and a grid of that month's days through a RecyclerView adapter. Each page's root view
 * also serves as its page key, so instantiateItem, destroyItem and isViewFromObject all work on
 * that same view.
 */
package com.belvarex.weight.healthyeating.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.belvarex.weight.databinding.HealthyEatingMonthItemBinding
import com.belvarex.weight.healthyeating.model.HealthyEatingTrackingMonth

class HealthyEatingCalendarPagerAdapter : PagerAdapter() {

    private var months: List<HealthyEatingTrackingMonth> = arrayListOf()

    override fun instantiateItem(container: ViewGroup, position: Int): View {
        val binding: HealthyEatingMonthItemBinding = HealthyEatingMonthItemBinding.inflate(LayoutInflater.from(container.context))

        binding.monthName = months[position].monthName
        binding.monthRecyclerView.adapter = HealthyEatingCalendarRecyclerViewAdapter(months[position])
        container.addView(binding.root)

        return binding.root
    }

    override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
        container.removeView(item as View)
    }

    override fun getCount(): Int {
        return months.size
    }

    override fun isViewFromObject(view: View, item: Any): Boolean {
        // Matches only the exact view instance that instantiateItem returned.
        return view === item
    }

    override fun getItemPosition(item: Any): Int {
        // Returning POSITION_NONE makes the pager treat every page as changed on
        // notifyDataSetChanged, so existing pages are destroyed and rebuilt.
        return PagerAdapter.POSITION_NONE
    }
}
