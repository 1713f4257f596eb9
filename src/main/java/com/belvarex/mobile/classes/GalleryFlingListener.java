/*
 * Turns horizontal fling gestures on a Gallery into one-step selection changes, reading the
 * current index from the gallery's tag. onTouch forwards each event to a GestureDetector whose
 * listener checks distance and speed, then moves the selection forward or back, clamped to the
 * item range.
 */
package com.belvarex.mobile.classes;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Gallery;

/**
 * Listens for fling gestures on a gallery and moves its selection
 *
 */
public class GalleryFlingListener implements View.OnTouchListener
{
	/**
	 * Static and overwritten by each constructor, so it holds the detector of the most recently
	 * built listener.
	 */
	private static GestureDetector gestureDetector;
	private GestureDetector detector;
	private Gallery gallery;

	public GalleryFlingListener(Gallery _gallery)
	{
		this.gallery = _gallery;
		this.detector = new GestureDetector(new GalleryGestureDetector());
		GalleryFlingListener.gestureDetector = this.detector;

		// Starting at -1 makes the first right-to-left fling select index 0.
		this.gallery.setTag(-1);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event)
	{
		return detector.onTouchEvent(event);
	}

	public static GestureDetector getGestureDetector()
	{
		return gestureDetector;
	}

	class GalleryGestureDetector extends GestureDetector.SimpleOnGestureListener
	{
		private static final int SWIPE_MIN_DISTANCE = 50;
		private static final int SWIPE_MAX_OFF_PATH = 250;
		private static final int SWIPE_THRESHOLD_VELOCITY = 100;

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY)
		{
			boolean result = false;
			// right to left swipe
			if (e1 != null && e2 != null && (e1.getX() - e2.getX() > SWIPE_MIN_DISTANCE) && (Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY))
			{
				// The tag must hold an Integer, or this cast throws.
				int selectedItem = (Integer)gallery.getTag();
				selectedItem++;
				if (selectedItem < gallery.getCount())
				{
					gallery.setSelection(selectedItem);
				}
				else
				{
					// Past the end the index is clamped, so a fling on the last item reselects it.
					selectedItem = gallery.getCount() - 1;
					gallery.setSelection(selectedItem);
				}
				result = true;
			}// left to right swipe
			else if (e2 != null && e1 != null && (e2.getX() - e1.getX() > SWIPE_MIN_DISTANCE) && (Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY))
			{
				int selectedItem = (Integer)gallery.getTag();
				selectedItem--;
				if (selectedItem >= 0)
				{
					gallery.setSelection(selectedItem);
				}
				else
				{
					// Below zero the index is clamped, so a fling on the first item reselects it.
					selectedItem = 0;
					gallery.setSelection(selectedItem);
				}
				result = true;
			}
			return result;
		}
	}
}
