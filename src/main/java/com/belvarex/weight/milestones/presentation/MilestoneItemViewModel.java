/*
 * Supplies the image for one milestone row. The constructor has the component inject the resource
 * provider, setMilestone stores the milestone, and getMilestoneDrawable looks up a drawable by the
 * milestone's drawable name. setMilestone must run before getMilestoneDrawable, because the
 * milestone field starts out null.
 */
package com.belvarex.weight.milestones.presentation;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import com.belvarex.weight.R;
import com.belvarex.weight.common.IResourceProvider;
import com.belvarex.weight.di.WeightComponent;
import com.belvarex.weight.milestones.domain.model.Milestone;

import javax.inject.Inject;

import timber.log.Timber;

public class MilestoneItemViewModel {

    @Inject
    IResourceProvider iResourceProvider;
    private Milestone milestone;

    public MilestoneItemViewModel(WeightComponent weightComponent) {
        super();
        weightComponent.inject(this);
    }

    public void setMilestone(Milestone milestone) {
        this.milestone = milestone;
    }

    public Drawable getMilestoneDrawable() {
        Drawable drawable;
        try {
            drawable = iResourceProvider.getDrawableFromDrawableName(milestone.milestoneDrawableName());
        } catch (Resources.NotFoundException notFoundException){
            // If no drawable matches the name, the error is logged and a fixed fallback drawable
            // is returned, so binding a row does not fail.
            Timber.e(notFoundException);
            drawable = iResourceProvider.getDrawable(R.drawable.journey_static_messages);
        }
        return drawable;
    }
}
