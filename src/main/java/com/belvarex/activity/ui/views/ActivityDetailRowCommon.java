/*
 * Base for detail rows that show a title, a value and an icon from one shared layout. Each
 * constructor inflates that layout into the row, caches the three child views, then calls the
 * subclass's initializeTitle. That call happens inside the superclass constructor, before the
 * subclass's own field initializers and constructor body run, so overrides can rely only on what
 * is cached here.
 */
package com.belvarex.activity.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvarex.activity.R;
import com.belvarex.activity.track.views.ActivityDetailRowBase;

public abstract class ActivityDetailRowCommon extends ActivityDetailRowBase {

    private TextView  title;
    private TextView  value;
    private ImageView image;

    public ActivityDetailRowCommon(Context context) {
        super(context);
        init(context);
    }

    public ActivityDetailRowCommon(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ActivityDetailRowCommon(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        final LayoutInflater layoutInflater = LayoutInflater.from(context);
        layoutInflater.inflate(R.layout.activity_details_common_view, this);
        title = (TextView) findViewById(R.id.txt_common_title);
        value = (TextView) findViewById(R.id.txt_common_value);
        image = (ImageView) findViewById(R.id.common_image);
        initializeTitle();
    }

    public TextView getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title.setText(title);
    }

    public void setTitle(int title) {
        this.title.setText(getString(title));
    }

    public void setImage(int imgRes) {
        this.image.setImageResource(imgRes);
    }

    /**
     * Resolves through the view's own resources, which are available during construction, so
     * subclasses can build titles from it in initializeTitle.
     */
    public String getString(int stringId) {
        return getResources().getString(stringId);
    }

    public TextView getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value.setText(value);
    }

    /**
     * Called once from init after the views are cached; implementations set the title and may also
     * set the icon.
     */
    protected abstract void initializeTitle();

}
