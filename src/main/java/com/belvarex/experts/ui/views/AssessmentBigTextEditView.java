/*
 * Wraps the coaching_assessment_edittext_bigtext layout in a LinearLayout and exposes its
 * big_edittext field for reading and setting the answer text.
 */
package com.belvarex.experts.ui.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvarex.experts.R;

public class AssessmentBigTextEditView extends LinearLayout {
	Context mContext;

	public AssessmentBigTextEditView(Context context) {
		super(context, null);
		this.mContext = context;
		init();
	}

	private void init() {
		LayoutInflater mInflater = (LayoutInflater)
				mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mInflater.inflate(R.layout.coaching_assessment_edittext_bigtext, this, true);
	}

	public TextView getValueView() {
		// Looked up on every call, not cached.
		return (TextView) this.findViewById(R.id.big_edittext);
	}
}
