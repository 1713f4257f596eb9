/*
 * Base fragment for the signup screens that binds each screen to its host SignupActivity, inflates
 * the layout a subclass names, and offers shared helpers for scrolling to fields, showing field
 * and dialog errors, loading overlays and logout. Subclasses supply the layout, title and view
 * wiring. onCreateView calls getLayoutId, setupContinueButton and wireUpViews in that order,
 * onViewCreated then calls setupPresenter, and getTitle runs on each resume. A global layout
 * listener keeps the root height current so onEditScrollToView can work out how far to scroll, and
 * onDestroyView takes that listener off again.
 */
package com.belvarex.growth.signup.common.ui

import android.animation.LayoutTransition
import android.animation.ObjectAnimator
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import com.google.android.material.textfield.TextInputLayout
import com.belvarex.foundation.appComponent
import com.belvarex.foundation.auth.abtesting.ABTestingHelper
import com.belvarex.foundation.ui.fragment.BaseFragment
import com.belvarex.foundation.ui.util.UIUtil
import com.belvarex.growth.R
import com.belvarex.growth.common.model.ValidationError
import com.belvarex.growth.signup.SignupActivity
import com.belvarex.growth.signup.SignupNavigator
import com.belvarex.growth.signup.analytics.firebase.AnalyticsHelper
import com.belvarex.growth.signup.common.model.ValidationErrorRes
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy
import kotlinx.coroutines.rx2.rxCompletable

abstract class SignupFragment: BaseFragment() {

    /**
     * Assigned in onAttach from the host activity, so it is ready before any view callback runs.
     */
    open lateinit var abTestingHelper: ABTestingHelper
    lateinit var signupNavigator: SignupNavigator
    lateinit var continueButton: Button
    open lateinit var analyticsHelper: AnalyticsHelper
    /**
     * Stays null when the layout has no scroll_view, which turns every scroll helper into a no-op.
     */
    private var scrollView: NestedScrollView? = null

    private val disposables = CompositeDisposable()
    /**
     * Latest measured height of the root view, 0 until the first layout pass; onEditScrollToView
     * subtracts it from a field's bottom edge.
     */
    private var screenHeightWithKeyboard = 0
    /**
     * Kept in a field so onDestroyView can remove the same instance it registered.
     */
    private var globalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    @LayoutRes
    protected abstract fun getLayoutId(): Int

    protected abstract fun getTitle(): String

    abstract fun updateOrderDetails()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host must implement SignupNavigator and be a SignupActivity; any other host throws
        // ClassCastException here.
        signupNavigator = context as SignupNavigator
        analyticsHelper = (activity as SignupActivity).analyticsHelper
        abTestingHelper = (activity as SignupActivity).abTestingHelper
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val parentView = inflater.inflate(getLayoutId(), container, false)
        // Layouts without signupContainer skip this step; the CHANGING transition animates the
        // container when a child changes size, such as when error text appears.
        parentView.findViewById<ConstraintLayout>(R.id.signupContainer)?.
                        layoutTransition?.enableTransitionType(LayoutTransition.CHANGING)

        scrollView = parentView.findViewById(R.id.scroll_view)

        // The listener stays registered until the view is destroyed, so it records the latest root
        // height on every layout pass, including when the keyboard resizes the window.
        globalLayoutListener = object: ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                screenHeightWithKeyboard = parentView.height
            }
        }
        parentView.viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener)

        // The continue button is looked up before wireUpViews, so subclass wiring can already use
        // continueButton.
        setupContinueButton(parentView)
        wireUpViews(parentView)

        return parentView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The presenter is set up only once the view and its wiring exist.
        setupPresenter()
    }

    override fun onResume() {
        super.onResume()
        // Set on every resume so the activity title follows whichever signup fragment comes back
        // to the front.
        activity?.title = getTitle()
    }

    override fun onStop() {
        super.onStop()
        // Clearing rather than disposing lets subscriptions still be added after the
        // fragment comes back from stop.
        disposables.clear()
    }

    override fun onDestroyView() {
        // The view is already out of the window here, while the listener went over to the
        // window's observer when the view was attached, so it is removed from that observer.
        activity?.window?.decorView?.viewTreeObserver?.removeOnGlobalLayoutListener(globalLayoutListener)
        globalLayoutListener = null
        super.onDestroyView()
    }

    protected abstract fun wireUpViews(parentView: View)
    protected abstract fun setupPresenter()

    open fun setupContinueButton(parentView: View) {
        continueButton = parentView.findViewById(R.id.continue_button)
    }

    /**
     * After a 100 ms delay it animates scrollY over 500 ms to the field's bottom minus the
     * recorded root height; for example, a bottom of 1400 and a height of 1000 scroll to 400,
     * which brings the field's lower edge to the bottom of the visible area.
     */
    fun onEditScrollToView(view: View) {
        scrollView?.postDelayed({
            val diff = view.bottom - screenHeightWithKeyboard
            ObjectAnimator.ofInt(scrollView, "scrollY", diff).setDuration(500).start()
        }, 100)
    }

    protected fun scrollUpToErrorField(view: View) {
        // Asking the parent to focus the child lets scrolling containers bring that child into
        // view.
        view.parent?.requestChildFocus(view, view)
        // Only TextInputLayout fields also get input focus and the soft keyboard; other views are
        // only brought into focus by their parent.
        if (view is TextInputLayout) {
            val inputMethodManager = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            val editText = view.editText
            if (editText != null) {
                editText.requestFocusFromTouch()
                inputMethodManager.showSoftInput(editText, 0)
            }
        }
    }

    fun scrollToTop() {
        scrollView?.smoothScrollTo(0, 0)
    }

    protected fun updateEditTextError(layout: TextInputLayout, error: ValidationError, res: ValidationErrorRes) {
        var errorMsg: String? = null
        // -1 means no string resource has been chosen; NOT_SUPPORTED supplies text straight from
        // getNotSupportedMsg, while NO_ERROR and TOO_LONG set neither value, so the error gets
        // cleared.
        var errorStringRes: Int? = -1
        when (error) {
            ValidationError.REQUIRED -> errorStringRes = res.required()
            ValidationError.INVALID -> errorStringRes = res.invalid()
            ValidationError.NOT_AVAILABLE -> errorStringRes = res.notAvailable()
            ValidationError.TOO_SHORT -> errorStringRes = res.tooShort()
            ValidationError.NOT_SUPPORTED -> errorMsg = getNotSupportedMsg()
            // TODO - Support these
            ValidationError.NO_ERROR -> {}
            ValidationError.TOO_LONG -> {}
        }
        // A null or -1 resource leaves errorMsg as it is.
        if (errorStringRes != null && errorStringRes != -1) {
            errorMsg = getString(errorStringRes)
        }
        layout.error = errorMsg
        // The error style is applied first and replaced by the normal hint style only when there
        // is no message, and in that case the error area is disabled as well.
        layout.setHintTextAppearance(R.style.SignupErrorText)
        if (errorMsg == null) {
            layout.isErrorEnabled = false
            layout.setHintTextAppearance(R.style.SignupHintText)
        }
    }

    /**
     * Returns null by default, so be sure to override the function if there is
     * a custom error message for a specific screen.
     */
    open fun getNotSupportedMsg(): String? {
        return null
    }

    fun showError(errorTitle: String, errorBody: String) {
        UIUtil.alert(context, errorTitle, errorBody)
    }

    /**
     * Logout starts from the dialog's click listener, so it runs only when the user presses the
     * alert button.
     */
    fun showErrorAndLogout(errorTitle: String, errorBody: String) {
        UIUtil.alert(context, errorTitle, errorBody, DialogInterface.OnClickListener { _, _ ->
            logoutAndCleanup()
        })
    }

    /**
     * Shows the given error TextView of a checkbox field when [hasError] is true and hides it otherwise.
     */
    protected fun updateCheckboxError(textView: TextView, hasError: Boolean) {
        textView.visibility = if (hasError) View.VISIBLE else View.GONE
    }

    /**
     * Shows or dismisses the activity-wide loading fragment through UIUtil.
     */
    open fun showScreenLoading(loading: Boolean) {
        if (loading) {
            UIUtil.showLoadingFragment(activity)
        } else if (!loading) {
            UIUtil.dismissLoadingFragment(activity)
        }
    }

    private fun logoutAndCleanup() {
        val authFacade = requireContext().appComponent.authFacade()
        // The context is read up front so the lambda does not call requireContext when it runs
        // later.
        val context = requireContext()
        // The suspending logout is wrapped as an Rx Completable, and the activity is finished
        // straight after subscribing, without waiting for logout to complete.
        rxCompletable { authFacade.logout(context) }
                .subscribeBy(
                        onError = {
                            //TODO: handle error
                        }
                )
        requireActivity().finish()
    }

}
