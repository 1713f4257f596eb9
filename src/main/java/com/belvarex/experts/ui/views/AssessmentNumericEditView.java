/*
 * Wraps the coaching_assessment_edittext_numeric layout and offers a title view and a value view,
 * each looked up once and then cached.
 */
package com.belvarex.experts.ui.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvarex.experts.R;

public class AssessmentNumericEditView extends LinearLayout {
	Context mContext;
	private TextView numeric_value;
	private TextView txtTitle;

	public AssessmentNumericEditView(Context context) {
		super(context, null);
		this.mContext = context;
		init();
	}

	private void init() {
		LayoutInflater mInflater = (LayoutInflater)
				mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mInflater.inflate(R.layout.coaching_assessment_edittext_numeric, this, true);
	}

	/**
	 * Returns this so a caller can set the title and chain another call, as in new
	 * AssessmentNumericEditView(ctx).withTitle(t).getValueView().
	 */
	public AssessmentNumericEditView withTitle(String title) {
		getViewTitle().setText(title);
		return this;
	}

	public TextView getViewTitle() {
		if (txtTitle == null) {
			txtTitle = (TextView) this.findViewById(R.id.numeric_title);
		}
		return txtTitle;
	}

	public TextView getValueView() {
		if (numeric_value == null) {
			numeric_value = (TextView) this.findViewById(R.id.numeric_value);
		}
		return numeric_value;
	}
}
