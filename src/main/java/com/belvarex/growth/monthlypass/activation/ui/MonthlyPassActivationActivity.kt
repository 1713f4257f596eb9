/*
 * Hosts the monthly pass activation form and implements the view that the presenter drives.
 * onCreate inflates the layout, attaches click handlers and injects the use case. Only on a fresh
 * launch does it fill both fields from intent extras. onStart then builds a new presenter and
 * starts it, and onStop disposes its pending work. Scan icons open a scanner activity, whose
 * result comes back through onActivityResult into the presenter. A successful activation hands the
 * entered numbers and the returned uuid to the setup screen. In deep-link mode the header stays
 * hidden and this screen closes once setup starts.
 */
package com.belvarex.growth.monthlypass.activation.ui

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View

import com.belvarex.foundation.analytics.AbstractAnalytics
import com.belvarex.foundation.ui.activity.BaseActivity
import com.belvarex.foundation.ui.util.UIUtil
import com.belvarex.growth.R
import com.belvarex.growth.di.GrowthSingleton
import com.belvarex.growth.monthlypass.setup.ui.MonthlyPassSetupActivity

import android.content.Context
import android.widget.EditText
import com.belvarex.foundation.auth.login.ui.commonheader.CommonLoginHeaderView

import javax.inject.Inject

class MonthlyPassActivationActivity : BaseActivity(), MonthlyPassActivationContract.View {

    @Inject
    protected lateinit var usecase: ActivateMonthlyPassUsecase

    private lateinit var presenter: MonthlyPassActivationPresenter
    /**
     * Read from the launching intent in onCreate, before onStart, so the presenter sees it when
     * start() decides whether to submit at once.
     */
    override var isDeepLink: Boolean = false

    /**
     * Each view is looked up lazily on first access, so none of them may be touched before
     * setContentView has run.
     */
    private val monthlyPassNumberEditView by lazy { findViewById<EditText>(R.id.monthlyPassNumberEditView) }
    private val registrationNumberEditView by lazy { findViewById<EditText>(R.id.registrationNumberEditView) }
    private val monthlyPassActivationLayoutGroup by lazy { findViewById<View>(R.id.monthlyPassActivationLayoutGroup) }
    private val monthlyPassActivationProgressBar by lazy { findViewById<View>(R.id.monthlyPassActivationProgressBar) }
    private val monthlyPassActivationCommonLoginHeaderView by lazy { findViewById<CommonLoginHeaderView>(R.id.monthlyPassActivationCommonLoginHeaderView) }
    private val monthlyPassNumberScanIcon by lazy { findViewById<View>(R.id.monthlyPassNumberScanIcon) }
    private val registrationNumberScanIcon by lazy { findViewById<View>(R.id.registrationNumberScanIcon) }
    private val activateMonthlyPassCta by lazy { findViewById<View>(R.id.activateMonthlyPassCta) }
    private val getHelpCta by lazy { findViewById<View>(R.id.getHelpCta) }

    /**
     * The presenter reads this as request input and writes a scanned value back through the
     * setter.
     */
    override var monthlyPassNumber: String
        get() = monthlyPassNumberEditView.text.toString()
        set(value) {
            monthlyPassNumberEditView
                .setText(value)
        }

    override var registrationNumber: String
        get() = registrationNumberEditView.text.toString()
        set(value) {
            registrationNumberEditView
                .setText(value)
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.monthlypass_activation_layout)
        // Must follow setContentView, because every lazy view lookup needs the inflated layout.
        wireUpViews()
        // Injection sets usecase here, and onStart needs it to build the presenter.
        GrowthSingleton.getComponent(this).plusMonthlyPassComponent().inject(this)
        // Extras apply only on a fresh launch. After recreation the EditTexts restore their own
        // text, and that text is not overwritten.
        if (savedInstanceState == null) {
            setupInitialValues(intent.getStringExtra("extraMonthlyPassNumber"), intent.getStringExtra("extraRegistrationNumber"))
        }

        isDeepLink = intent.getBooleanExtra("extraIsDeepLink", false)
    }

    override fun onStart() {
        super.onStart()
        // A new presenter is built on each start, so its disposables begin empty. With isDeepLink
        // true, start() submits the prefilled values immediately.
        presenter = MonthlyPassActivationPresenter(this, usecase)
        presenter.start()
    }

    override fun onStop() {
        // Disposes any in-flight activation so that its result never reaches the stopped screen.
        presenter.stop()
        super.onStop()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled scan, or a result without data, leaves both fields unchanged.
        if (resultCode == Activity.RESULT_OK && data != null) {
            // Maps the request code back to a field: 5100 comes from the pass scan icon and 5101
            // from the registration icon. Any other code, 5102 included, targets the registration
            // field.
            val monthlyPassField = when (requestCode) {
                5100 -> MonthlyPassField.MONTHLY_PASS
                5101 -> MonthlyPassField.REGISTRATION
                // This code also finishes the screen, but the scanned value is still passed to the
                // presenter below.
                5102 -> {
                    finish()
                    MonthlyPassField.REGISTRATION
                }
                else -> MonthlyPassField.REGISTRATION
            }
            val scannerResult = data.getStringExtra("EXTRA_MONTHLYPASS_SCANNER_RESULT")
            // The presenter overwrites the chosen field with the scanner's text.
            presenter.setScanResult(monthlyPassField, scannerResult)
        }
    }


    override fun onBackPressed() {
        super.onBackPressed()
        // After the default back handling, this applies the reverse slide transition.
        finishWithAnimation()
    }

    override fun showLoading(loading: Boolean) {
        UIUtil.hideKeyboard(findViewById(R.id.monthlyPassActivationHeaderBackground))
        // While loading, the progress bar replaces the form. The header is hidden while loading
        // and always in deep-link mode.
        monthlyPassActivationLayoutGroup.visibility = if (loading) View.GONE else View.VISIBLE
        monthlyPassActivationProgressBar.visibility = if (loading) View.VISIBLE else View.GONE
        monthlyPassActivationCommonLoginHeaderView.visibility = if (loading || isDeepLink) View.GONE else View.VISIBLE
    }

    /**
     * Closes the keyboard and opens the scanner. The request code picked here is what
     * onActivityResult routes on; for example, REGISTRATION gives 5101.
     */
    fun startBarcodeScanner(field: MonthlyPassField) {
        UIUtil.hideKeyboard(findViewById(R.id.monthlyPassActivationHeaderBackground))
        val intent = Intent(this, MonthlyPassScannerActivity::class.java)
        val requestCode = when (field) {
            MonthlyPassField.MONTHLY_PASS -> 5100
            else -> 5101
        }

        startActivityForResult(intent, requestCode)
    }

    override fun showInvalidMonthlyPass() {
        UIUtil.hideKeyboard(findViewById(R.id.monthlyPassActivationHeaderBackground))
        // Pressing the alert's button moves focus back to the pass field for correction.
        UIUtil.alert(this, getString(R.string.enter_valid_monthly_pass_number), DialogInterface.OnClickListener { _, _ ->
            monthlyPassNumberEditView.requestFocus()
        })
    }

    override fun showInvalidRegistration() {
        UIUtil.hideKeyboard(findViewById(R.id.monthlyPassActivationHeaderBackground))
        UIUtil.alert(this, getString(R.string.enter_valid_registration_number), DialogInterface.OnClickListener { _, _ ->
            registrationNumberEditView.requestFocus()
        })
    }

    override fun showMonthlyPassAlreadyActivated() {
        // Shown when the service answers without success, which the presenter treats as a pass
        // that is already activated.
        UIUtil.alert(this, getString(R.string.monthly_pass_activation_status_failed_title), getString(R.string.monthly_pass_activation_status_failed_body))
    }

    override fun showActivationError() {
        UIUtil.alert(this, getString(R.string.monthly_pass_activation_error_title), getString(R.string.monthly_pass_activation_error_body))
    }

    override fun startActivation(uuid: String) {
        // Sends the current text of both fields, the uuid and the deep-link flag to the setup
        // screen.
        MonthlyPassSetupActivity.startWith(this, monthlyPassNumberEditView.text.toString(), registrationNumberEditView.text.toString(), uuid, isDeepLink)
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
        // In deep-link mode this screen is removed, so going back from setup does not return here.
        if (isDeepLink) {
            finish()
        }
    }

    private fun finishWithAnimation() {
        finish()
        // Called after finish, so the reverse slide is used as the exit transition.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
    }

    private fun wireUpViews() {
        monthlyPassNumberScanIcon.setOnClickListener {
            startBarcodeScanner(MonthlyPassField.MONTHLY_PASS)
        }

        registrationNumberScanIcon.setOnClickListener {
            startBarcodeScanner(MonthlyPassField.REGISTRATION)
        }

        activateMonthlyPassCta.setOnClickListener {
            // Submits whatever is currently typed in both fields.
            presenter.getMonthlyPassStatus()
        }

        getHelpCta.setOnClickListener {
            // Records the help page view, then opens the help link in a custom tab.
            analytics.trackPageName("monthlypass:activationhelp")
            openCustomTab(Uri.parse(getString(R.string.get_help_link)))
        }

        // The header's back arrow closes the screen with the same exit transition as the back
        // button.
        monthlyPassActivationCommonLoginHeaderView.setParentArrowVisible(true)
        monthlyPassActivationCommonLoginHeaderView.setParentArrowListener(View.OnClickListener {
            finishWithAnimation()
        })
    }

    /**
     * A missing extra arrives as null, and setText(null) leaves the field empty.
     */
    private fun setupInitialValues(monthlyPassNumberEditViewNumberTxt: String?, registrationNumberEditViewNumberTxt: String?) {
        monthlyPassNumberEditView.setText(monthlyPassNumberEditViewNumberTxt)
        registrationNumberEditView.setText(registrationNumberEditViewNumberTxt)
    }

    override fun trackPageName(analytics: AbstractAnalytics) {
        analytics.trackPageName("monthlypass:meetingroomactivation")
    }

    companion object {
        /**
         * Only the pass number goes into the intent, so the screen opens with an empty
         * registration field and deep-link mode off.
         */
        fun startWith(context: Context, monthlyPassNumber: String?, email: String?, isUSPlusSignupPreCheckEnabled: Boolean) {
            context.startActivity(Intent(context, MonthlyPassActivationActivity::class.java)
                .putExtra("extraMonthlyPassNumber", monthlyPassNumber))
        }
    }
}
