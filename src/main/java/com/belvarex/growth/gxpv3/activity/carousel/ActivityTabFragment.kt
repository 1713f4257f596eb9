/*
 * One carousel page. newInstance stores the position in the arguments, and onCreate reads it back.
 * onViewCreated then shows the subtitle and background image for that entry from a fixed list.
 */
package com.belvarex.growth.gxpv3.activity.carousel

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.squareup.picasso.Picasso
import com.belvarex.growth.R
import com.belvarex.growth.gxpv3.activity.model.ActivityCarouselModel

class ActivityTabFragment : Fragment() {

    /**
     * Stays 0 when no arguments are set, so the first entry is shown.
     */
    private var itemPosition = 0

    /**
     * Indexed by itemPosition; a position of 3 or more would throw IndexOutOfBoundsException in
     * onViewCreated.
     */
    private val activityCarouselList = listOf(
            ActivityCarouselModel(R.string.gxp_wwactivity_1, R.drawable.activity_background_women),
            ActivityCarouselModel(R.string.gxp_wwactivity_2, R.drawable.activity_background_beach),
            ActivityCarouselModel(R.string.gxp_wwactivity_3, R.drawable.activity_background_cycling)
    )

    companion object {

        fun newInstance(itemPosition: Int): ActivityTabFragment {
            val fragment = ActivityTabFragment()
            val args = Bundle()
            // Arguments are restored when the system recreates the fragment, unlike constructor
            // parameters, so the page keeps its position.
            args.putInt("carousel_item_position", itemPosition)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            itemPosition = it.getInt("carousel_item_position")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.pager_adapter_activity_carousel, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Binding is skipped if the fragment has no context.
        context?.let {
            requireView().findViewById<TextView>(R.id.activitySubText).text =
                    it.getString(activityCarouselList[itemPosition].subTitle)
            // fit() defers loading until the ImageView is measured and then scales the drawable to
            // its size; noPlaceholder leaves the view empty until then.
            Picasso.get()
                    .load(activityCarouselList[itemPosition].imageResId)
                    .noPlaceholder()
                    .fit()
                    .into(requireView().findViewById<ImageView>(R.id.activityImageSlider))
        }
    }
}
