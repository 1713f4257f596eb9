/*
 * Barcode scanner screen for monthly passes that supplies its layout and prompt text to the base
 * scanner. After a scan it stores the result and finishes, first showing the scanned values when
 * debug mode is on.
 */
package com.belvarex.auth.ui.activity;

import android.support.annotation.StringRes;

import com.google.zxing.Result;
import com.belvarex.auth.R;
import com.belvarex.foundation.analytics.AbstractAnalytics;

public class MonthlyPassScannerActivity extends BaseBarcodeScannerActivity {




	@Override
	protected int getLayoutId() {
		return R.layout.barcode_scanner_layout;
	}

	@Override
	@StringRes
	protected int getViewfinderMessageId() {
		return R.string.scanner_prompt;
	}


	@Override
	public void handleResult(Result rawResult) {
		super.handleResult(rawResult);

		// The result is stored before either finish call, so it is set whether or not the debug
		// display runs.
		setResultData(rawResult);

		if (isDebugMode) {
			displayBarcodeResults(rawResult, new Runnable() {
				@Override
				public void run() {
					finish();
				}
			});
		} else {
			finish();
		}
	}

	@Override
	protected void trackPageName(AbstractAnalytics analytics) {

	}
}
