/*
 * Screen that shows one tracked quick-add entry (name, points, time of day, tracker date) and lets
 * the user move it to another time of day or delete it. onCreate injects dependencies, binds views
 * and reads the TrackedItem from the "arguments" extra written by getIntent, and setupUI then
 * fills the views. originalTimeOfDay keeps the loaded value and timeOfDay follows the radio
 * choice, and the update button is enabled while the two differ. Updating sends an edit request
 * and on success returns to the app's default activity, while removing asks for confirmation,
 * sends a delete request and finishes with result code 1393 carrying the deleted item.
 */
package com.belvarex.food.quickadd

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.RadioGroup
import android.widget.TextView
import android.widget.Toast
import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.analytics.Analytics
import com.belvarex.analytics.HasAnalytics
import com.belvarex.analytics.ScreenName
import com.belvarex.food.FoodSingleton
import com.belvarex.food.R
import com.belvarex.food.analytics.utils.FoodAnalyticsUtil
import com.belvarex.food.base.FoodBaseActivity
import com.belvarex.food.common.FoodSourceType
import com.belvarex.food.common.manager.ModelManagerTracking
import com.belvarex.food.common.model.TimeOfDay
import com.belvarex.food.common.model.TrackedItem
import com.belvarex.food.common.requests.QuickAddRequest
import com.belvarex.food.common.requests.TrackItemRequestFactory
import com.belvarex.food.common.util.toLocalDateString
import com.belvarex.food.getStringResId
import com.belvarex.foundation.manager.TrackerDateManager
import com.belvarex.foundation.ui.util.deleteAlertDialogWithMessage
import com.belvarex.foundation.ui.view.PointsCoin
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableCompletableObserver
import timber.log.Timber
import timber.log.Tree
import java.util.Date
import javax.inject.Inject

class QuickAddDetailActivity : FoodBaseActivity(), HasAnalytics {
    companion object {

        internal const val TAG = "QuickAddDetailActivity"

        /**
         * The "arguments" key must match the one read in onCreate, and a null item makes onCreate
         * finish the screen at once.
         */
        fun getIntent(origin: Context?, trackedItem: TrackedItem?): Intent {
            val intent = Intent(origin, QuickAddDetailActivity::class.java)
            intent.putExtra("arguments", trackedItem)
            return intent
        }
    }

    private lateinit var nameText: TextView
    private lateinit var coin: PointsCoin
    private lateinit var radioGroup: RadioGroup
    private lateinit var dateText: TextView
    private lateinit var updateButton: Button
    private var trackedItem: TrackedItem? = null
    private var originalTimeOfDay: TimeOfDay? = null
    private var timeOfDay: TimeOfDay? = null

    /**
     * Starts as the current time but is replaced by the tracker date in handleDateSetup, and is
     * the date sent with both the edit and the delete request.
     */
    private var date: Date = Date()

    override val screenName: ScreenName = ScreenName()

    @Inject
    lateinit var modelManagerTracking: ModelManagerTracking

    @Inject
    lateinit var trackerDateManager: TrackerDateManager

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come before setupUI, which reads trackerDateManager, and before any click
        // reaches modelManagerTracking.
        FoodSingleton.getComponent(this).inject(this)

        setContentView(R.layout.activity_quick_add_detail)
        // Views are lateinit, so they must be bound before setupUI or updateUI touch them.
        wireUpViews()

        trackedItem = intent.getParcelableExtra<TrackedItem>("arguments")
        // With no item the screen logs a warning and finishes without running setupUI, so no
        // handlers ever see the missing item.
        if (trackedItem == null) {
            val tree: Tree = Timber.tagged(TAG)
            if (tree.isLoggable(Log.WARN, null)) tree.rawLog(Log.WARN, null, null, "No arguments specified")
            finish()
        } else {
            val tree: Tree = Timber.tagged(TAG)
            if (tree.isLoggable(Log.INFO, null)) tree.rawLog(Log.INFO, null, null, "loading: $trackedItem")
            setupUI()
        }
    }

    override val analytics: Analytics
        get() = appComponent.analytics()

    private fun wireUpViews() {
        nameText = findViewById(R.id.header_title)
        coin = findViewById(R.id.header_points_coin)
        radioGroup = findViewById(R.id.meal_selection_group)
        dateText = findViewById(R.id.date_text)
        updateButton = findViewById(R.id.trackerbutton)
        updateButton.setOnClickListener { handleTrackerButtonClick() }

        val removeButton = findViewById(R.id.removefoodstrackerbutton) as Button
        removeButton.setOnClickListener { onRemove() }
    }

    private fun setupUI() {
        // A missing points value shows as 0.
        val points = trackedItem?.points ?: 0
        coin.updatePoints(points)

        originalTimeOfDay = trackedItem?.timeOfDay
        timeOfDay = originalTimeOfDay

        nameText.text = trackedItem?.displayText
        // The listener is set before setTimeOfDay, so the check() there also updates timeOfDay
        // whenever it changes the selection. An id that matches none of the four leaves timeOfDay
        // as it was.
        radioGroup.setOnCheckedChangeListener { compoundButton, i ->
            if (i == R.id.morning) {
                timeOfDay = TimeOfDay.MORNING
            } else if (i == R.id.midday) {
                timeOfDay = TimeOfDay.MIDDAY
            } else if (i == R.id.anytime) {
                timeOfDay = TimeOfDay.ANYTIME
            } else if (i == R.id.evening) {
                timeOfDay = TimeOfDay.EVENING
            }
            updateUI()
        }
        handleDateSetup()
        setTimeOfDay()
        updateUI()
    }

    private fun handleDateSetup() {
        date = trackerDateManager.getTrackerDate()

        dateText.text = date.toLocalDateString(getString(R.string.full_date_format))
    }

    /**
     * Comparing with the loaded value means choosing a time and then choosing the original again
     * disables the button once more.
     */
    protected fun updateUI() {
        updateButton.isEnabled = originalTimeOfDay != timeOfDay
    }

    private fun handleTrackerButtonClick() {
        val dateStr = date.toLocalDateString()
        // Null fields fall back to an empty name, 0 points and TimeOfDay.UNKNOWN, and the entryId
        // identifies which stored entry is edited.
        val request = QuickAddRequest(name = trackedItem?.name ?: "", points = trackedItem?.points
                ?: 0, timeOfDay = timeOfDay ?: TimeOfDay.UNKNOWN, entryId = trackedItem?.entryId, sourceType = FoodSourceType.QUICKADD)

        // Clicks are blocked while the request runs and allowed again on success or error; on
        // error a log line is written, a short message is shown and the screen stays open.
        modelManagerTracking.editQuickAddItem(dateStr, request)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { updateButton.isClickable = false; showProgressDialogWithMessage(R.string.tracking) }
                .doOnTerminate { updateButton.isClickable = true; dismissProgressDialogWithMessage() }
                .subscribe(object : DisposableCompletableObserver() {
                    override fun onError(e: Throwable) {
                        val tree: Tree = Timber.tagged(TAG)
                        if (tree.isLoggable(Log.ERROR, null)) tree.rawLog(Log.ERROR, null, e, "handleTrackerButtonClick")
                        Toast.makeText(this@QuickAddDetailActivity, R.string.serverErrorMessage, Toast.LENGTH_SHORT).show()
                    }

                    // Analytics are sent before finishQuickAddTracking, because that call finishes
                    // this activity.
                    override fun onComplete() {
                        logOmniture()
                        finishQuickAddTracking()
                    }
                })
    }

    fun setTimeOfDay() {
        // Any value other than MORNING, MIDDAY or EVENING, including null and UNKNOWN, selects the
        // anytime button. For example, a null original checks anytime, timeOfDay becomes ANYTIME
        // and the button turns enabled.
        val resId = when (originalTimeOfDay) {
            TimeOfDay.MORNING -> R.id.morning
            TimeOfDay.MIDDAY -> R.id.midday
            TimeOfDay.EVENING -> R.id.evening
            else -> R.id.anytime
        }
        radioGroup.check(resId)
    }

    private fun onRemove() {
        val dateStr = date.toLocalDateString()
        // The text reads "<name> from <time of day>" and uses the loaded time of day, not the
        // radio choice. The !! requires trackedItem and its timeOfDay to be non-null, or it throws
        // before the dialog appears.
        val info = trackedItem?.displayText +
                " " +
                getString(R.string.from) + " " +
                getString(trackedItem?.timeOfDay?.getStringResId()!!)

        // Nothing is deleted unless the user confirms. The request is built from the item as it
        // was loaded, ignoring any unsaved time-of-day change.
        deleteAlertDialogWithMessage(
                getString(R.string.areYouSureDeletePartial, info),
                DialogInterface.OnClickListener { dialog, which ->
                    val request = TrackItemRequestFactory.deleteTrackItemRequest(trackedItem)
                    modelManagerTracking.deleteTrackedItem(dateStr, request)
                            .observeOn(AndroidSchedulers.mainThread())
                            .doOnSubscribe { showProgressDialog() }
                            .doOnTerminate { dismissProgressDialog() }
                            .subscribe(object : DisposableCompletableObserver() {
                                // Unlike the update path, a failed delete only logs. The progress
                                // dialog is closed by doOnTerminate and the screen stays open.
                                override fun onError(e: Throwable) {
                                    val tree: Tree = Timber.tagged(TAG)
                                    if (tree.isLoggable(Log.ERROR, null)) tree.rawLog(Log.ERROR, null, e, "Error deleting quick add")
                                }

                                override fun onComplete() {
                                    finishTracking(trackedItem)
                                }
                            })
                })
    }


    /**
     * FLAG_ACTIVITY_CLEAR_TOP reuses an existing instance of the default activity and removes
     * activities above it from the task, and finish() closes this one in either case.
     */
    private fun finishQuickAddTracking() {
        val intent = Intent(this, appComponent.baseApplication().getDefaultActivity())
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        startActivity(intent)
        finish()
    }

    /**
     * The caller gets result code 1393 with a flag to show a delete snackbar and the deleted item.
     */
    private fun finishTracking(trackedItem: TrackedItem?) {
        val returnIntent: Intent = Intent().apply {
            putExtra("show_delete_snackbar", true)
            putExtra("extraParcelableDeletedItem", trackedItem)
        }
        setResult(1393, returnIntent)
        finish()
    }

    private fun logOmniture() {
        // Enum constants are single instances, so the reference comparison acts like !=, and an
        // ANYTIME choice sends no tracking action.
        if (timeOfDay !== TimeOfDay.ANYTIME) {
            FoodAnalyticsUtil.trackAction(analytics, "tracking:trackeditem", "")
        }
    }

    override fun attachBaseContext(newBase: Context) {
        // The base context is wrapped by `$InternalALPlugin` before the activity uses it for
        // resources or views.
        super.attachBaseContext(`$InternalALPlugin`.wrap(newBase))
    }

    override fun onCreateView(name: String, context: Context, attrs: AttributeSet): View? {
        // The plugin is notified of each view name before the default inflation runs, and its
        // result is not used.
        `$InternalALPlugin`.onCreateView(name, context, attrs)
        return super.onCreateView(name, context, attrs)
    }
}
