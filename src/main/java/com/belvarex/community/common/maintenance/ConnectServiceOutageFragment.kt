/*
 * Shows a service-outage screen whose title, message and button label come from the server status
 * held by CommunitySingleton. The button selects the tracker tab in the host activity's navigation
 * bar. The host's collapsing toolbar is hidden while this fragment is resumed and shown again on
 * pause.
 */
package com.belvarex.community.common.maintenance

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import com.belvarex.community.common.CommunitySingleton
import com.belvarex.foundation.R
import com.belvarex.foundation.analytics.AbstractAnalytics
import com.belvarex.foundation.ui.activity.ToolbarActivity
import com.belvarex.foundation.ui.fragment.BaseFragment
import com.belvarex.foundation.ui.view.MenuTabLayout

class ConnectServiceOutageFragment : BaseFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The view is not attached here, because the fragment manager adds the returned view
        // itself.
        val view = inflater.inflate(R.layout.activity_cta, container, false)

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val title = view.findViewById<TextView>(R.id.title)
        val message = view.findViewById<TextView>(R.id.message)
        val cta = view.findViewById<Button>(R.id.cta)

        // When there is no server status, the layout's own default texts stay in place.
        CommunitySingleton.getInstance().getServerStatus()?.apply {
            title.text = status
            message.text = this.message
            cta.text = ctaTitle
        }

        cta.setOnClickListener {
            // This R is written out in full because the imported R belongs to the foundation
            // module.
            selectTabAt(com.belvarex.community.R.id.nav_tracker)
        }
    }

    override fun onResume() {
        super.onResume()
        showToolbar(false)
    }

    override fun onPause() {
        super.onPause()
        showToolbar(true)
    }

    /**
     * Does nothing if the host is not a ToolbarActivity or has no collapsing toolbar.
     */
    private fun showToolbar(show:Boolean) = (activity as? ToolbarActivity)?.run {
        collapsingToolbar?.run {
            if(show) {
                visibility = View.VISIBLE
            } else {
                visibility = View.GONE

            }
        }
    }

    private fun selectTabAt(id:Int) {
        // Does nothing if the fragment is detached or the navigation bar or tab is missing.
        activity?.findViewById<MenuTabLayout>(com.belvarex.community.R.id.nav_bar)?.findTabForId(id)?.select()
    }

    /**
     * Left empty, so this screen reports no page name.
     */
    override fun trackPageName(analytics: AbstractAnalytics?) {
    }
}
