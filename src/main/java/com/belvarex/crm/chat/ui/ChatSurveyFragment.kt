/*
 * Shows a chat survey as one scrolling list: a row for each form field, followed by a switch that
 * decides whether chat history is sent. The view model is injected in onCreate and bound to the
 * layout in onCreateView. In onActivityCreated the caller's formFieldList and completedListener
 * are copied into it, so a caller must set both fields before that point. onViewCreated then
 * builds the list by merging the survey adapter with the switch view.
 */
package com.belvarex.crm.chat.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Switch

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager

import com.boldchat.visitor.api.FormField
import com.belvarex.crm.R
import com.belvarex.crm.chat.adapter.ChatSurveyAdapter
import com.belvarex.crm.chat.viewmodel.ChatSurveyViewModel
import com.belvarex.crm.common.ui.CRMSingleton
import com.belvarex.crm.databinding.FragmentChatSurveyBinding
import com.belvarex.foundation.analytics.AbstractAnalytics
import com.belvarex.foundation.ui.adapter.RecyclerViewMergeAdapter
import com.belvarex.foundation.ui.fragment.BaseFragment

import javax.inject.Inject

class ChatSurveyFragment : BaseFragment() {

    @set:Inject
    var viewModel: ChatSurveyViewModel? = null

    private var binding: FragmentChatSurveyBinding? = null
    @JvmField
    var formFieldList: List<FormField>? = null
    @JvmField
    var completedListener: ((Boolean, Boolean) -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so viewModel is already set when onCreateView
        // checks it.
        CRMSingleton.plusChatComponent(requireContext()).inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_chat_survey, container, false)
        // Without an injected view model no view is returned, and the list is never built.
        if (viewModel != null) {
            binding?.setViewModel(viewModel)
            // The binding is not attached yet, so rootView climbs from the container to the root
            // of the inflated layout.
            return binding?.container?.rootView
        } else {
            return null
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // These values are copied only once here; assigning the fragment's fields later does not
        // reach the view model.
        viewModel?.completedListener = completedListener
        viewModel?.formFieldList = formFieldList
        viewModel?.context = context
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setRecyclerView()
    }

    private fun setRecyclerView() {
        binding?.list?.isNestedScrollingEnabled = false
        binding?.list?.layoutManager = LinearLayoutManager(context)

        // A null list gives an empty survey, so the history switch row still shows.
        val formItems = formFieldList ?: ArrayList()
        val context = context ?: return
        val surveyAdapter = ChatSurveyAdapter(context, formItems)

        val mergeAdapter = RecyclerViewMergeAdapter<androidx.recyclerview.widget.RecyclerView.Adapter<*>>()
        // Survey rows come first, and the history switch is added as the last item.
        mergeAdapter.addAdapter(surveyAdapter)
        mergeAdapter.addView(createChatHistoryView())

        binding?.list?.adapter = mergeAdapter
    }

    private fun createChatHistoryView(): View {
        val chatHistoryView = layoutInflater.inflate(R.layout.view_survey_chat_history, null)
        val chatHistorySwitch = chatHistoryView.findViewById<Switch>(R.id.survey_chat_history)
        chatHistorySwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            viewModel?.shouldSendChatHistory = isChecked
        }
        return chatHistoryView
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun trackPageName(analytics: AbstractAnalytics) {}
}
