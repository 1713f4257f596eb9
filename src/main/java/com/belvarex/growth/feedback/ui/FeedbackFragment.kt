/*
 * Non-cancelable dialog with a title, a message and up to three buttons, all taken from the
 * arguments Bundle that create builds. onCreate restores the Serializable button listener from
 * those arguments, and onViewCreated fills the views and attaches one shared click listener to
 * each button. A click maps the view id to a ButtonId, reports it to the listener, and then
 * dismisses the dialog. Because the listener is kept in the arguments, it is restored along with
 * the fragment.
 */
package com.belvarex.growth.feedback.ui

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.belvarex.growth.R
import com.belvarex.growth.common.setTextOrInvisible
import java.io.Serializable

class FeedbackFragment : DialogFragment() {
    /**
     * Assigned in onCreate, which runs before any view, and so before any click can reach it.
     */
    private lateinit var buttonListener: FeedbackButtonListener

    /**
     * Mirrors the platform ids android.R.id.button1, button2 and button3 used by the dialog
     * layout.
     */
    enum class ButtonId {
        BUTTON_POSITIVE,
        BUTTON_NEGATIVE,
        BUTTON_NEUTRAL;

        companion object {
            /**
             * Any other id throws EnumConstantNotPresentException; only the three buttons get
             * onClickListener, so in practice only these ids arrive.
             */
            fun from(buttonId: Int): ButtonId {
                return when (buttonId) {
                    android.R.id.button1 -> BUTTON_POSITIVE
                    android.R.id.button2 -> BUTTON_NEGATIVE
                    android.R.id.button3 -> BUTTON_NEUTRAL
                    else -> throw EnumConstantNotPresentException(FeedbackFragment.ButtonId::class.java,
                            buttonId.toString())
                }
            }
        }
    }

    /**
     * Must be Serializable to be stored in the Bundle, so implementations and everything they
     * capture must serialize too.
     */
    interface FeedbackButtonListener : Serializable {
        fun onClick(dialogFragment: FeedbackFragment, buttonId: FeedbackFragment.ButtonId)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Together with isCancelable = false, this means neither back nor an outside touch closes
        // the dialog; only the buttons do.
        dialog.setCanceledOnTouchOutside(false)
        isCancelable = false
        return dialog
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Has to happen in onCreate, which DialogFragment runs before onCreateDialog builds the
        // dialog.
        setStyle(DialogFragment.STYLE_NO_TITLE, 0)
        // Casting a missing listener to this non-null type throws, so the fragment has to be built
        // through create.
        buttonListener = arguments?.getSerializable(BUTTON_LISTENER) as FeedbackFragment.FeedbackButtonListener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                    savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_feedback, container, false)
    }

    /**
     * Uses the class's simple name as the fragment tag.
     */
    fun show(fragmentManager: FragmentManager) {
        show(fragmentManager, FeedbackFragment.TAG)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The layout must use the platform ids; the safe calls skip any view that is not found.
        val titleTextViewView = requireView().findViewById<TextView>(android.R.id.title)
        titleTextViewView?.setTextOrInvisible(arguments?.getString(TITLE_TEXT))
        val messageTextViewView = requireView().findViewById<TextView>(android.R.id.message)
        messageTextViewView?.setTextOrInvisible(arguments?.getString(MESSAGE_TEXT))

        val button1View = requireView().findViewById<Button>(android.R.id.button1)
        button1View?.setOnClickListener(onClickListener)
        button1View?.setTextOrInvisible(arguments?.getString(POSITIVE_BUTTON_TEXT))

        val button2View = requireView().findViewById<Button>(android.R.id.button2)
        button2View?.setOnClickListener(onClickListener)
        button2View?.setTextOrInvisible(arguments?.getString(NEGATIVE_BUTTON_TEXT))

        val button3View = requireView().findViewById<Button>(android.R.id.button3)
        button3View?.setOnClickListener(onClickListener)
        button3View?.setTextOrInvisible(arguments?.getString(NEUTRAL_BUTTON_TEXT))
    }

    /**
     * The listener is told before dismissal; dismissAllowingStateLoss avoids throwing if the state
     * has already been saved.
     */
    private val onClickListener = View.OnClickListener { view ->
        buttonListener.onClick(this, ButtonId.from(view.id))
        dismissAllowingStateLoss()
    }

    companion object {
        private val TAG = FeedbackFragment::class.java.simpleName
        private val TITLE_TEXT = "title_text"
        private val MESSAGE_TEXT = "message_text"
        private val POSITIVE_BUTTON_TEXT = "positive_button_text"
        private val NEGATIVE_BUTTON_TEXT = "negative_button_text"
        private val NEUTRAL_BUTTON_TEXT = "neutral_button_text"
        private val BUTTON_LISTENER = "button_listener"

        /**
         * Only the neutral text is nullable; the other texts are required strings.
         */
        @JvmStatic
        fun create(titleText: String, messageText: String,
                        positiveButtonText: String, negativeButtonText: String,
                        neutralButtonText: String?, listener: FeedbackFragment.FeedbackButtonListener): FeedbackFragment {

            val bundle = Bundle()
            bundle.putString(TITLE_TEXT, titleText)
            bundle.putString(MESSAGE_TEXT, messageText)
            bundle.putString(POSITIVE_BUTTON_TEXT, positiveButtonText)
            bundle.putString(NEGATIVE_BUTTON_TEXT, negativeButtonText)
            bundle.putString(NEUTRAL_BUTTON_TEXT, neutralButtonText)
            bundle.putSerializable(BUTTON_LISTENER, listener)

            val fragment = FeedbackFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
