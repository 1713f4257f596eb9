/*
 * Shows one food's detail screen. The user picks a whole number of servings, a fraction, a portion
 * and a time of day, and sees the resulting points and nutrient amounts. From there the food can
 * be added to the tracker (or re-added when editing), and the food can be made or unmade a
 * favorite. onCreate loads portion data and per-portion conversion factors from one of three
 * sources: a saved tracker entry being edited, a member food or passed XML, or the local food
 * database. The picker touch handlers then change the shared fields units, fraction, fractiontype
 * and the conversion factors, and calculatePoints and setNutrients redraw the screen from them.
 * addToTracker and the favorite menu items build FoodItemEntry requests that are either stored
 * offline or run through an OnlineTaskHandler, whose onSuccess and onError callbacks use
 * handlerType to finish the operation.
 */
package com.belvarex.mobile.viewcontrollers;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvarex.mobile.Globals;
import com.belvarex.mobile.R;
import com.belvarex.mobile.Utils;
import com.belvarex.mobile.WWApplication;
import com.belvarex.mobile.WWWebServices;
import com.belvarex.mobile.classes.CPSActivity;
import com.belvarex.mobile.classes.DateEntry;
import com.belvarex.mobile.classes.FoodItemEntry;
import com.belvarex.mobile.classes.OnlineTaskHandler;
import com.belvarex.mobile.classes.RefreshEntry;
import com.belvarex.mobile.classes.SimpleCrypto;
import com.belvarex.mobile.classes.TaskHandlerCallbackInterface;
import com.belvarex.mobile.classes.WWCommand;
import com.belvarex.mobile.classes.WWCommandResult;
import com.belvarex.mobile.classes.WWFavorites;
import com.belvarex.mobile.classes.WWFoodItem;
import com.belvarex.mobile.classes.WWMemberFoods;
import com.belvarex.mobile.classes.WWPortion;
import com.belvarex.mobile.classes.WWPortions;
import com.belvarex.mobile.classes.WWThreadPoolExecutor;
import com.belvarex.mobile.classes.WWUntracked;
import com.belvarex.mobile.classes.WebServiceRequest;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Also serves as the TaskHandlerCallbackInterface for every OnlineTaskHandler it creates, so
 * onSuccess and onError here complete whichever online operation handlerType records.
 */
public class WWAddTrackerFood extends CPSActivity implements
		TaskHandlerCallbackInterface {
	/**
	 * Created in onCreate; it acts only on messages whose "command" value equals
	 * GetLightTrackerWeek.
	 */
	TaskHandler taskhandler;
	/**
	 * Replaced on each favorite toggle and each online tracker add; each handler is given
	 * lastDialog and this activity as its callback.
	 */
	private OnlineTaskHandler ohandler;
	/**
	 * Static, so the bitmaps are decoded once and then shared by every later instance of this
	 * screen instead of decoded again.
	 */
	private static Bitmap favIcon;
	private static Bitmap sfIcon;
	/**
	 * True until the first onResume, which must not run the fast-switch handling that later
	 * resumes do.
	 */
	private boolean initialResume = true;

	/**
	 * When allowMenuKey reports the event as handled, it is consumed at once and nothing else
	 * runs. On Back key-down that was not canceled, a showing progress dialog is dismissed first,
	 * and the activity finishes only when no dialog is up; the key is consumed either way. Every
	 * other key or action falls through to the default dispatch.
	 */
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		boolean consume = allowMenuKey(event);

		if (consume) {
			return true;
		}

		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			switch (event.getKeyCode()) {
			case KeyEvent.KEYCODE_BACK:
				if (!event.isCanceled()) {
					if (lastDialog.isShowing()) {
						lastDialog.dismiss();
					} else {
						this.finish();
					}
					return true;
				}
				break;

			default:
				break;
			}
		}

		return super.dispatchKeyEvent(event);
	}

	/**
	 * The first resume after creation, a finishing activity, or a UserType of "Finish" only clear
	 * initialResume. Every other resume calls the superclass fastAppSwitching.
	 */
	@Override
	public void onResume() {
		super.onResume();
		if (initialResume || this.isFinishing()
				|| Globals.UserType.equals("Finish")) {
			initialResume = false;
		} else {
			super.fastAppSwitching();
		}
	}

	/**
	 * The time-of-day image currently drawn as pressed; each time button unpresses it before
	 * taking its place.
	 */
	ImageView lastTime;
	/**
	 * Fractional part of the serving count, kept apart from the whole-number units; every amount
	 * and label uses units + fraction.
	 */
	float fraction;
	float units;
	/**
	 * Weight per one unit of the selected portion (portion weight / portion size). The other
	 * conversion fields are amounts per unit of weight, so a nutrient amount is conversion ×
	 * weightconversion × (units + fraction).
	 */
	float weightconversion;
	float pointsconversion;
	float fatconversion;
	float fiberconversion;
	float carbsconversion;
	float protconversion;
	float alchconversion;
	float sugalchconversion;
	/**
	 * Index into mPortions chosen on the portion picker, not a portion's own id. -1 means the
	 * picker was never touched.
	 */
	int portionid;
	/**
	 * Every portion of the current food. For database foods the default portion comes first. The
	 * portion picker's rows and portionid index into this list.
	 */
	WWPortions mPortions = new WWPortions();

	String food_item_id;
	Cursor ResultCursor;
	String mTitle;
	/**
	 * Food item XML passed in the intent; a non-empty value sends onCreate down the member/XML
	 * branch even for non-member foods.
	 */
	String lastXML = "";
	WWFoodItem editFoodItem;
	/**
	 * -1 means no standard fraction; 1 to 6 stand for 1/8, 1/4, 1/3, 1/2, 2/3 and 3/4. Drives
	 * makeServingsText and the fraction picker's starting row.
	 */
	int fractiontype = -1;
	boolean IsMemberFood = false;
	boolean IsEditFood = false;
	boolean IsExpress = false;
	boolean IsFilling = false;
	int timeDay;
	/**
	 * "Y" or "N", copied as-is into tracker requests.
	 */
	String IsCore;

	Date todaysDate;

	/**
	 * One builder shared by both no-internet dialogs of the tracker button.
	 */
	AlertDialog.Builder builder;

	RelativeLayout nlayoutview;
	/**
	 * Progress dialog shown while online tasks run. It is handed to each OnlineTaskHandler and
	 * closed by the success, error and message handlers.
	 */
	ProgressDialog lastDialog;

	private int currentTaskId;

	/**
	 * Command numbers compared with the "command" value of messages reaching TaskHandler; only the
	 * week value is acted on.
	 */
	int GetLightTrackerDay = 1;
	int GetLightTrackerWeek = 2;

	/**
	 * When set, calculatePoints shows 0 whatever the servings are.
	 */
	private boolean isZeroPointFood;

	/**
	 * Returns the points text for the current selection. Zero-point foods give "0". Non-express
	 * foods pass each nutrient amount, conversion × weightconversion × (units + fraction), to
	 * Utils.FoodPointsV2. Express foods scale the stored per-serving points by the servings. An
	 * express food without editFoodItem gives "0".
	 */
	public String calculatePoints() {
		String wrkstr = "";

		if (isZeroPointFood) {
			wrkstr = "0";

		} else if (!IsExpress) {
			wrkstr = Utils.FoodPointsV2(protconversion * weightconversion
					* (units + fraction), carbsconversion * weightconversion
					* (units + fraction), fiberconversion * weightconversion
					* (units + fraction), fatconversion * weightconversion
					* (units + fraction), alchconversion * weightconversion
					* (units + fraction), sugalchconversion * weightconversion
					* (units + fraction));
		} else if (editFoodItem != null){
			// The int cast truncates rather than rounds: 1.5 servings of a 3-point food is 4.5,
			// shown as "4". getPoints must be an integer string or parseInt throws.
			wrkstr = (String.valueOf((int)((units + fraction) * Integer.parseInt(editFoodItem.getPoints()))));
		} else {
			wrkstr = "0";
		}

		return wrkstr;
	}

	/**
	 * Writes fat, fiber, carbs and protein, each with one decimal and " g". Example: a portion
	 * weighing 240 with size 1 has weightconversion 240, and 8 protein in that weight gives
	 * protconversion 8/240, so 2 servings show "16.0 g". Alcohol and sugar alcohol feed only the
	 * points.
	 */
	public void setNutrients() {

		TextView wrkText;
		String tstr = "";
		Float wrkFloat;

		wrkFloat = weightconversion * fatconversion * (units + fraction);
		tstr = String.format("%.1f",wrkFloat) + " g";
		wrkText = (TextView) nlayoutview.findViewById(R.id.fattext);
		wrkText.setText(tstr);

		wrkFloat = weightconversion * fiberconversion * (units + fraction);
		tstr = String.format("%.1f",wrkFloat) + " g";
		wrkText = (TextView) nlayoutview.findViewById(R.id.fibertext);
		wrkText.setText(tstr);

		wrkFloat = weightconversion * carbsconversion * (units + fraction);
		tstr = String.format("%.1f",wrkFloat) + " g";
		wrkText = (TextView) nlayoutview.findViewById(R.id.carbstext);
		wrkText.setText(tstr);

		wrkFloat = weightconversion * protconversion * (units + fraction);
		tstr = String.format("%.1f",wrkFloat) + " g";
		wrkText = (TextView) nlayoutview.findViewById(R.id.prottext);
		wrkText.setText(tstr);

	}

	/**
	 * Parses a quantity given as a decimal, a plain number, a fraction or a mixed number: "2.5" →
	 * 2.5, "3/4" → 0 + 0.75, "1 1/2" → 1 + 0.5 = 1.5. A dot wins over a slash, so "1.5/2" goes to
	 * parseFloat and fails. Only NumberFormatException is caught; it is logged and 0 is returned.
	 */
	public float getSize(String iStr) {
		String inStr = iStr;
		String unitstr;
		String topstr;
		String botstr;
		float result = 0;

		try {

			if (inStr.indexOf(".") != -1) {
				result = Float.parseFloat(inStr);

			} else if (inStr.indexOf("/") != -1) {
				// Text before the first space is the whole part; with no space the whole part is
				// 0.
				if (inStr.indexOf(" ") != -1) {
					unitstr = inStr.substring(0, inStr.indexOf(" "));
					inStr = inStr.substring(inStr.indexOf(" ") + 1);
				} else {
					unitstr = "0";
				}
				topstr = inStr.substring(0, inStr.indexOf("/"));
				botstr = inStr.substring(inStr.indexOf("/") + 1);

				result = Float.parseFloat(unitstr)
						+ (Float.parseFloat(topstr) / Float.parseFloat(botstr));

			} else {
				result = Float.parseFloat(inStr);
			}
		} catch (NumberFormatException ex) {
			Log.e(this.getLocalClassName(), "getSize", ex);
		}

		return result;
	}

	/**
	 * Maps the fractional part of a serving count to a fractiontype code. Anything before a space
	 * is dropped, so "1 3/4" yields 6 and "1/3" yields 3. Counts without a slash, and fractions
	 * outside the six listed ones such as "3/8", give -1. Both sides of the slash must parse as
	 * integers, because parseInt exceptions are not caught here.
	 */
	public int getFractionType(String iStr) {
		String inStr = iStr;
		int topint;
		int botint;

		int result = -1;

		if (inStr.indexOf(" ") != -1) {
			inStr = inStr.substring(inStr.indexOf(" ") + 1);
		}

		if (inStr.indexOf("/") != -1) {
			topint = Integer
					.parseInt(inStr.substring(0, inStr.indexOf("/")));
			botint = Integer.parseInt(inStr.substring(inStr.indexOf("/") + 1));

			switch (topint) {
			case 1:
				switch (botint) {
				case 8:
					result = 1;
					break;
				case 4:
					result = 2;
					break;
				case 3:
					result = 3;
					break;
				case 2:
					result = 4;
					break;
				}
				break;
			case 2:
				switch (botint) {
				case 3:
					result = 5;
					break;
				}
				break;
			case 3:
				switch (botint) {
				case 4:
					result = 6;
					break;
				}
				break;
			}
		}

		return result;
	}

	/**
	 * Recovers the fraction code from a float by searching its decimal text: 0.33333334 contains
	 * ".33" and gives 3, and 0.6666667 gives 5. The tests run in order, with ".125" tried before
	 * ".25" and ".5". Returns 0, not -1, when nothing matches; makeServingsText and the picker
	 * setup treat both the same.
	 */
	public int getFractionTypeFloat(float fraction) {

		int result = 0;
		String fstr = String.valueOf(fraction);

		if (fstr.indexOf(".125") >= 0) {
			result = 1;
		} else if (fstr.indexOf(".25") >= 0) {
			result = 2;
		} else if (fstr.indexOf(".33") >= 0) {
			result = 3;
		} else if (fstr.indexOf(".5") >= 0) {
			result = 4;
		} else if (fstr.indexOf(".66") >= 0) {
			result = 5;
		} else if (fstr.indexOf(".75") >= 0) {
			result = 6;
		}

		return result;
	}

	/**
	 * Builds the servings label. With a standard fraction and units 1, "1.0 1/2 cup" becomes "1
	 * 1/2 cup" after the ".0 " replacement; with units 0 it is just "1/2 cup". Without a standard
	 * fraction the sum is printed, so 2 + 0 gives "2 cup" and 1.2 stays "1.2 cup". A sum of 0
	 * gives "0 cup", which the tracker button rejects.
	 */
	public String makeServingsText() {
		String tmpstr = "";
		switch (fractiontype) {
		case 1:
			tmpstr = "1/8";
			break;
		case 2:
			tmpstr = "1/4";
			break;
		case 3:
			tmpstr = "1/3";
			break;
		case 4:
			tmpstr = "1/2";
			break;
		case 5:
			tmpstr = "2/3";
			break;
		case 6:
			tmpstr = "3/4";
			break;
		}

		if (tmpstr.equals("")) {
			tmpstr = (units + fraction + " " + ServingName).replace(".0 ", " ");
		} else {
			if (units > 0) {
				tmpstr = (units + " " + tmpstr + " " + ServingName).replace(
						".0 ", " ");
			} else {
				tmpstr += " " + ServingName;
			}
		}
		return tmpstr;
	}

	/**
	 * Searches today's tracker food XML for the FoodItemEntry whose Id and TimeDay equal the
	 * arguments. Returns that element's full text, or "" when none matches.
	 */
	public String getTrackerFoodItem(String food_id, String timeday) {
		String wrkstr;
		String tmpstr;
		String hldstr;
		String result = "";

		wrkstr = WWWebServices.getTodayTrackerDay().getFoodItems();
		while (wrkstr.indexOf("<FoodItemEntry") != -1) {
			tmpstr = Utils.getXMLElement(wrkstr, "FoodItemEntry");
			hldstr = tmpstr;
			if (!tmpstr.equals("")) {
				// Cutting the element moves the scan on to the next FoodItemEntry.
				wrkstr = Utils.cutXMLElement(wrkstr, "FoodItemEntry");
			}
			// Nested Portions and DefaultPortion blocks are removed from the copy used for
			// matching, so their own Id elements cannot be read in place of the entry's Id. The
			// untouched element held in hldstr is what gets returned.
			if (!Utils.getXMLElement(tmpstr, "Portions").equals("")) {
				tmpstr = Utils.cutXMLElement(tmpstr, "Portions");
			}
			if (!Utils.getXMLElement(tmpstr, "DefaultPortion").equals("")) {
				tmpstr = Utils.cutXMLElement(tmpstr, "DefaultPortion");
			}

			if ((Utils.getXMLElementValue(tmpstr, "Id").equals(food_id) && Utils
					.getXMLElementValue(tmpstr, "TimeDay").equals(timeday))) {
				result = hldstr;
				break;
			}
		}

		return result;

	}

	/**
	 * Rebuilds mPortions from the Portion elements inside the item's Portions block. Each
	 * portion's id, default quantity, name, weight and nutrients are read, and its conversion
	 * factors are derived from them. With no Portions block mPortions stays empty, and onCreate's
	 * edit path takes that to mean the food has no saved portions.
	 */
	public void loadPortions(String itemStr) {
		String portionstr;
		String wrkstr;
		WWPortion tmpPortion;
		float tmpflt;

		mPortions.clear();

		portionstr = Utils.getXMLElement(itemStr, "Portions");
		if (!portionstr.equals("")) {

			// Each Portion is read and then cut, so the next getXMLElement call returns the
			// following one; the loop ends when none is left.
			wrkstr = Utils.getXMLElement(portionstr, "Portion");
			if (!wrkstr.equals("")) {
				portionstr = Utils.cutXMLElement(portionstr, "Portion");
			}

			while (!wrkstr.equals("")) {
				tmpPortion = new WWPortion();

				tmpPortion.setPortion_id(Integer.parseInt(Utils
						.getXMLElementValue(wrkstr, "Id")));
				tmpPortion
						.setPortion_size(getSize(Utils.getXMLElementValue(
								wrkstr, "DefaultQuantity")));
				tmpPortion.setPortion_name(Utils.getXMLElementValue(wrkstr,
						"TextName"));

				tmpflt = getSize(Utils.getXMLElementValue(wrkstr, "Weight"));
				// A missing or unparsable weight comes back as 0; 1 is used instead so the
				// per-weight divisions below stay finite.
				if (tmpflt == 0) {
					tmpflt = 1;
				}

				tmpPortion.setWeight(tmpflt);
				tmpPortion.setWeight_type(Utils.getXMLElementValue(wrkstr,
						"WeightType"));
				tmpPortion.setFibre(getSize(Utils.getXMLElementValue(wrkstr,
						"Fiber")));
				tmpPortion.setTotal_fat(getSize(Utils.getXMLElementValue(
						wrkstr, "TotalLipid")));
				tmpPortion.setProtein(getSize(Utils.getXMLElementValue(wrkstr,
						"Protein")));
				tmpPortion.setTotal_carb(getSize(Utils.getXMLElementValue(
						wrkstr, "TotalCarb")));
				tmpPortion.setAlcohol(getSize(Utils.getXMLElementValue(wrkstr,
						"Alcohol")));
				tmpPortion.setSugaralcohol(getSize(Utils.getXMLElementValue(
						wrkstr, "SugarAlcohol")));

				// Points come from the portion's own nutrient totals; FoodPointsV2 returns text,
				// so it is parsed back to a float.
				tmpPortion.setPv2_points(Float.parseFloat(Utils
						.FoodPointsV2(tmpPortion.getProtein(),
								tmpPortion.getTotal_carb(),
								tmpPortion.getFibre(),
								tmpPortion.getTotal_fat(),
								tmpPortion.getAlcohol(),
								tmpPortion.getSugaralcohol())));

				// weightconversion is weight per unit of the portion size; the others are amounts
				// per unit of weight. A portion of size 2 weighing 100 with 10 fat gives
				// weightconversion 50 and fatconversion 0.1, so one unit shows 0.1 × 50 = 5.0 g of
				// fat.
				tmpPortion.setWeightconversion(tmpPortion.getWeight()
						/ tmpPortion.getPortion_size());
				tmpPortion.setPointsconversion(tmpPortion.getPv2_points()
						/ tmpPortion.getWeight());
				tmpPortion.setFatconversion(tmpPortion.getTotal_fat()
						/ tmpPortion.getWeight());
				tmpPortion.setFiberconversion(tmpPortion.getFibre()
						/ tmpPortion.getWeight());
				tmpPortion.setCarbconversion(tmpPortion.getTotal_carb()
						/ tmpPortion.getWeight());
				tmpPortion.setProtconversion(tmpPortion.getProtein()
						/ tmpPortion.getWeight());
				tmpPortion.setAlchconversion(tmpPortion.getAlcohol()
						/ tmpPortion.getWeight());
				tmpPortion.setSugalchconversion(tmpPortion.getSugaralcohol()
						/ tmpPortion.getWeight());

				mPortions.add(tmpPortion);

				wrkstr = Utils.getXMLElement(portionstr, "Portion");
				if (!wrkstr.equals("")) {
					portionstr = Utils.cutXMLElement(portionstr, "Portion");
				}
			}
		}

	}

	/**
	 * Inflates the screen, reads the intent extras, and fills the conversion fields, mPortions and
	 * the labels from one of three sources. It then wires the pickers and buttons. The data has to
	 * be loaded before the adapters are attached, because their row counts and labels read
	 * IsExpress, ServingName and mPortions.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);

		String tstr;
		Cursor cursor;
		Intent intent;
		Float tmpFloat;

		// The layout is inflated into this container, and many later lookups go through
		// nlayoutview.
		nlayoutview = new RelativeLayout(this.getApplicationContext());

		LayoutInflater vi = (LayoutInflater) this.getApplicationContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		vi.inflate(R.layout.addtrackerfoods, nlayoutview, true);

		setContentView(nlayoutview);

		TextView wrkText;
		ImageView wrkImg;

		taskhandler = new TaskHandler();

		portionid = -1; // initialize to the default portion

		lastDialog = new ProgressDialog(this);

		builder = new AlertDialog.Builder(this);

		TextView tv = (TextView) findViewById(R.id.trackerbtntext);
		if (tv != null) {
			tv.setTypeface(WWApplication.getWWFont());
		}

		if (favIcon == null) {
			favIcon = BitmapFactory.decodeResource(getResources(),
					R.drawable.ww_fav_star);
		}

		if (sfIcon == null) {
			sfIcon = BitmapFactory.decodeResource(getResources(),
					R.drawable.ww_powerfood);
		}

		// Every extra is keyed with the application's package name as a prefix.
		intent = getIntent();
		lastXML = intent.getStringExtra(this.getApplicationContext()
				.getPackageName() + ".xml");
		if (lastXML == null) {
			lastXML = "";
		}

		food_item_id = intent.getStringExtra(this.getApplicationContext()
				.getPackageName() + ".food_id");
		// food_id must be a numeric string; it is parsed here and again for every favorite check.
		IsMemberFood = WWMemberFoods.isMemberFood(Integer
				.parseInt(food_item_id));

		IsEditFood = intent.getBooleanExtra(
				this.getApplicationContext().getPackageName() + ".editfood",
				false);

		TextView wrkTitle = (TextView) findViewById(R.id.foodtitle);

		ParsePosition pos = new ParsePosition(0);
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");

		// The tracker day's date, in yyyy-MM-dd form, is preferred. If it is unavailable or does
		// not parse, parse returns null and the current date is used.
		Date date = null;
		if (WWWebServices.getTodayTrackerDay() != null && WWWebServices.getTodayTrackerDay().getDate() != null) {
			String tmpstr = WWWebServices.getTodayTrackerDay().getDate();
			date = formatter.parse(tmpstr, pos);
		}

		if (date == null) {
			date = new Date();
		}
		todaysDate = date;

		// The header shows the chosen date as abbreviated weekday, abbreviated month and day of
		// month.
		SimpleDateFormat formatter1 = new SimpleDateFormat("EEE MMM d");
		String s = formatter1.format(date);
		wrkTitle.setText(s);

		// set the time of day buttons
		wrkImg = (ImageView) findViewById(R.id.morningimg);
		// Morning, timeDay 1, is the starting choice; the edit path later moves the pressed state
		// to the saved time of day.
		lastTime = wrkImg;
		lastTime.setPressed(true);
		timeDay = 1;
		// Each of the four time buttons sets timeDay to 1 to 4, unpresses the previous button and
		// records itself. Pressing the new button is posted 200 ms later, so it happens after that
		// view has handled the touch release, and the pressed state then marks the current choice.
		lastTime.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				timeDay = 1;
				lastTime.setPressed(false);
				lastTime = (ImageView) v;

				v.postDelayed(new Runnable() {
					public void run() {
						lastTime.setPressed(true);
					}
				}, 200);
			}

		});

		wrkImg = (ImageView) findViewById(R.id.middayimg);
		wrkImg.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				timeDay = 2;
				lastTime.setPressed(false);
				lastTime = (ImageView) v;
				v.postDelayed(new Runnable() {
					public void run() {
						lastTime.setPressed(true);
					}
				}, 200);
			}

		});

		wrkImg = (ImageView) findViewById(R.id.anytimeimg);
		wrkImg.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				timeDay = 3;
				lastTime.setPressed(false);
				lastTime = (ImageView) v;
				v.postDelayed(new Runnable() {
					public void run() {
						lastTime.setPressed(true);
					}
				}, 200);
			}

		});

		wrkImg = (ImageView) findViewById(R.id.eveningimg);
		wrkImg.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				timeDay = 4;
				lastTime.setPressed(false);
				lastTime = (ImageView) v;

				v.postDelayed(new Runnable() {
					public void run() {
						lastTime.setPressed(true);
					}
				}, 200);

			}

		});

		// The tracker button carries this activity as its tag; the click handler reads the tag
		// back to decide which object gets addToTracker.
		final EditText servingsCtl = (EditText) findViewById(R.id.servingstext);
		wrkImg = (ImageView) findViewById(R.id.trackerbutton);
		wrkImg.setTag(this);
		final WWAddTrackerFood food = this;
		wrkImg.setOnClickListener(new OnClickListener() {

			// A label that starts with "0 " after trimming, such as "0 cup" from zero units and no
			// fraction, is refused with an alert. "1/2 cup" passes because the whole part is left
			// out when units is 0.
			public void onClick(View v) {
				// Verify that the serving count does not begin with "0 "
				if (servingsCtl.getText().toString().trim()
						.startsWith("0 ")) {
					AlertDialog dlg = Globals
							.alertDialog(
									food,
									v.getContext().getString(
											R.string.zeroServingsTitle),
									v.getContext().getString(
											R.string.zeroServingsMessage));
					dlg.show();
				} else {
					WWAddTrackerFood parent = null;
					WWAddTrackerFoodAlias alias = null;
					Object obj;
					boolean onlineFlag;

					// A WWAddTrackerFoodAlias tag is sent there; any other tag is cast to this
					// type.
					obj = v.getTag();
					if (obj instanceof WWAddTrackerFoodAlias) {
						alias = (WWAddTrackerFoodAlias) obj;
					} else {
						parent = (WWAddTrackerFood) obj;
					}

					// Online, the food is added at once. Offline, editing cannot go ahead and only
					// an OK dialog is shown, while a new food is offered tracking without a
					// connection.
					onlineFlag = WWApplication.getInstanceWS().checkStatus(
							(v.getContext()));
					final WWAddTrackerFood p = parent;
					final WWAddTrackerFoodAlias a = alias;
					if (!onlineFlag) {
						if (IsEditFood) {
							builder.setMessage(getApplicationContext()
									.getString(R.string.ppInternetNeeded));

							builder.setNegativeButton(getApplicationContext()
									.getString(R.string.ok),
									new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface arg0, int arg1) {
										}
									});
							builder.show();
						} else {
							// The negative button, labelled yes, stores the food offline through
							// addToTracker(false, null); the positive button, labelled no thanks,
							// does nothing.
							DialogInterface.OnClickListener dlgClickListener = new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									switch (which) {
									case DialogInterface.BUTTON_NEGATIVE:
										if (a != null) {
											a.addToTracker(false, null);
										} else {
											p.addToTracker(false, null);
										}
										break;
									case DialogInterface.BUTTON_POSITIVE:
										break;
									}
								}
							};
							builder.setMessage(
									v.getContext().getString(
											R.string.noInternetTrackMsg))
									.setPositiveButton(
											v.getContext().getString(
													R.string.nothanks),
											dlgClickListener)
									.setNegativeButton(
											v.getContext().getString(R.string.yes),
											dlgClickListener);

							builder.show();
						}
					} else {
						if (p != null) {
							p.addToTracker(true, v);
						} else {
							a.addToTracker(true, v);
						}
					}
				}
			}

		});

		// Edit path: the food is an existing tracker entry whose properties arrive as extras.
		// units starts at 1 and is replaced from the saved serving count further down.
		if (IsEditFood) {
			units = 1;
			mTitle = intent
					.getStringExtra(this.getApplicationContext()
							.getPackageName()
							+ ".food_name");

			editFoodItem = new WWFoodItem();
			editFoodItem.setId(food_item_id);
			editFoodItem.setName(mTitle);

			if (intent.getBooleanExtra(this.getApplicationContext()
					.getPackageName() + ".food_core", false)) {
				IsCore = "Y";
				editFoodItem.setCore(true);
			} else {
				editFoodItem.setCore(false);
				IsCore = "N";
			}

			IsExpress = intent.getBooleanExtra(this.getApplicationContext()
					.getPackageName() + ".food_express", false);
			editFoodItem.setIsexpress(IsExpress);

			IsFilling = intent.getBooleanExtra(this.getApplicationContext()
					.getPackageName() + ".food_filling", false);
			editFoodItem.setFilling(IsFilling);

			editFoodItem.setMemberFood(intent.getBooleanExtra(this
					.getApplicationContext().getPackageName()
					+ ".food_member", false));

			editFoodItem.setRecordDate(intent.getStringExtra(this
					.getApplicationContext().getPackageName() + ".food_date"));
			tstr = editFoodItem.getRecordDate();

			editFoodItem.setServingcount(intent.getStringExtra(this
					.getApplicationContext().getPackageName()
					+ ".food_servingcount"));
			// food_timeday must be present and numeric; it also selects which saved entry
			// getTrackerFoodItem returns.
			timeDay = Integer.parseInt(intent.getStringExtra(this
					.getApplicationContext().getPackageName()
					+ ".food_timeday"));
			editFoodItem.setTimeday("" + timeDay);

			// Get the food item's portion from the member's saved tracker data
			String itemstr = getTrackerFoodItem(food_item_id, "" + timeDay);

			// Fills mPortions from the saved entry; an empty result sends this path to the
			// generic-serving branch below.
			loadPortions(itemstr);

			// defId is the Id of the first Portion element in the saved entry. The mPortions entry
			// with that id supplies the conversions, serving name and nutrients. If none matches,
			// the conversion fields keep their zero defaults.
			String defId = Utils.getXMLElementValue(Utils.getXMLElement(
					itemstr, "Portion"), "Id");

			if (mPortions.size() > 0) {
				for (int i = 0; i < mPortions.size(); i++) {

					tstr = "" + mPortions.get(i).getPortion_id();
					if (tstr.equals(defId)) {

						editFoodItem.setServingsize(tstr);
						editFoodItem.setCarbs("" + mPortions.get(i).getTotal_carb());
						editFoodItem.setFat("" + mPortions.get(i).getTotal_fat());
						editFoodItem.setFiber("" + mPortions.get(i).getFibre());
						editFoodItem.setProtein("" + mPortions.get(i).getProtein());
						editFoodItem.setAlcohol("" + mPortions.get(i).getAlcohol());
						editFoodItem.setSugaralcohol("" + mPortions.get(i).getSugaralcohol());

						// Without the zero-point flag, the points are recomputed from the matched
						// portion's nutrients. With it, isZeroPointFood makes calculatePoints
						// return "0".
						if (!intent.getBooleanExtra(this.getApplicationContext()
								.getPackageName() + ".food_zeropoint", false)){
							isZeroPointFood = false;
							editFoodItem.setPoints(
									Utils.FoodPointsV2(
										mPortions.get(i).getProtein(),
										mPortions.get(i).getTotal_carb(),
										mPortions.get(i).getFibre(),
										mPortions.get(i).getTotal_fat(),
										mPortions.get(i).getAlcohol(),
										mPortions.get(i).getSugaralcohol()));
						} else {
							isZeroPointFood = true;
						}

						weightconversion = mPortions.get(i)
								.getWeightconversion();
						pointsconversion = mPortions.get(i)
								.getPointsconversion();
						fatconversion = mPortions.get(i).getFatconversion();
						fiberconversion = mPortions.get(i)
								.getFiberconversion();
						carbsconversion = mPortions.get(i).getCarbconversion();
						protconversion = mPortions.get(i).getProtconversion();
						alchconversion = mPortions.get(i).getAlchconversion();
						sugalchconversion = mPortions.get(i)
								.getSugalchconversion();

						ServingName = mPortions.get(i).getPortion_name();

						// The saved count is read twice: as text for an exact fraction code, and
						// as a float for units and fraction. "1.5" has no slash, so
						// getFractionType gives -1 and the code then comes from
						// getFractionTypeFloat(0.5), which is 4.
						fractiontype = getFractionType(editFoodItem
								.getServingcount());

						tmpFloat = Float.parseFloat(editFoodItem
								.getServingcount());
						units = tmpFloat.intValue();

						fraction = tmpFloat - units;

						if (fractiontype == -1) {
							fractiontype = getFractionTypeFloat(fraction);
						}

						TextView wrkText2 = (TextView) findViewById(R.id.chtshtpoints);
						wrkText2.setText(this.calculatePoints());
						ImageView wrkImg2 = (ImageView) findViewById(R.id.sfIcon);
						wrkImg2.setVisibility(View.INVISIBLE);
						// Under food system 16 a filling food shows the pointsfilling image and
						// the title is hidden. Otherwise the title stays visible and sfIcon marks
						// filling foods.
						if (WWApplication.getMemberUser() != null
								&& WWApplication.getMemberUser()
								.getFoodSystem() == 16
								&& IsFilling) {
							wrkTitle.setVisibility(View.INVISIBLE);
							ImageView wrkImg3 = (ImageView) findViewById(R.id.pointsfilling);
							wrkImg3.setVisibility(View.VISIBLE);
						} else {
							wrkTitle.setVisibility(View.VISIBLE);
							ImageView wrkImg3 = (ImageView) findViewById(R.id.pointsfilling);
							wrkImg3.setVisibility(View.INVISIBLE);

							if (IsFilling) {
								wrkImg2 = (ImageView) findViewById(R.id.sfIcon);
								wrkImg2.setVisibility(View.VISIBLE);
							}
						}

						setNutrients();

						TextView wrkText3 = (TextView) findViewById(R.id.servingstext);
						wrkText3.setText(makeServingsText());

						break;
					}
				}

				// Units and fraction are worked out again after the loop, whether or not a portion
				// matched. With a whole part of 0, e.g. "0.5", fraction takes the whole value and
				// its code is recovered if still unset.
				tmpFloat = Float.parseFloat(editFoodItem.getServingcount());
				units = tmpFloat.intValue();
				if (units == 0) {
					fraction = tmpFloat;
					if (fractiontype == -1) {
						fractiontype = getFractionTypeFloat(fraction);
					}

				} else {
					fraction = tmpFloat - units;
				}
			} else { // editing a food we have not tracked

				// No saved portions: the food becomes one generic "serving(s)" portion with every
				// conversion 1. Its points come from the food_points extra, which must be an
				// integer string, and the serving count is fixed at 1 whole unit.
				IsExpress = intent
						.getBooleanExtra(this.getApplicationContext()
								.getPackageName()
								+ ".food_express", false);

				IsFilling = intent.getBooleanExtra(this.getApplicationContext()
						.getPackageName() + ".food_filling", false);

				editFoodItem.setIsexpress(IsExpress);
				editFoodItem.setCarbs("0");
				editFoodItem.setFat("0");
				editFoodItem.setFiber("0");
				editFoodItem.setProtein("0");
				editFoodItem.setAlcohol("0");
				editFoodItem.setSugaralcohol("0");

				editFoodItem.setPoints(intent
						.getStringExtra(this.getApplicationContext()
								.getPackageName()
								+ ".food_points"));

				weightconversion = 1;
				pointsconversion = Integer.parseInt(editFoodItem.getPoints());
				fatconversion = 1;
				fiberconversion = 1;
				carbsconversion = 1;
				protconversion = 1;
				alchconversion = 1;
				sugalchconversion = 1;
				ServingName = "serving(s)";

				fractiontype = -1;

				tmpFloat = 1.0F;
				units = tmpFloat.intValue();
				if (units == 0) {
					fraction = tmpFloat;
					if (fractiontype == -1) {
						fractiontype = getFractionTypeFloat(fraction);
					}

				} else {
					fraction = tmpFloat - units;
				}

				TextView wrkText2 = (TextView) findViewById(R.id.chtshtpoints);
				wrkText2.setText(this.calculatePoints());

				if (WWApplication.getMemberUser() != null
						&& WWApplication.getMemberUser().getFoodSystem() == 16
						&& IsFilling) {
					wrkText2.setVisibility(View.INVISIBLE);
					ImageView wrkImg2 = (ImageView) findViewById(R.id.pointsfilling);
					wrkImg2.setVisibility(View.VISIBLE);
				} else {
					wrkText2.setVisibility(View.VISIBLE);
					ImageView wrkImg2 = (ImageView) findViewById(R.id.pointsfilling);
					wrkImg2.setVisibility(View.INVISIBLE);
				}

				setNutrients();

				TextView wrkText3 = (TextView) findViewById(R.id.servingstext);
				wrkText3.setText(makeServingsText());

			}

			// Moves the pressed state to the button for the saved timeDay: 1 to 4 map to morning,
			// midday, anytime and evening.
			int imgId = 0;
			switch (timeDay) {
			case 1:
				imgId = R.id.morningimg;
				break;
			case 2:
				imgId = R.id.middayimg;
				break;
			case 3:
				imgId = R.id.anytimeimg;
				break;
			case 4:
				imgId = R.id.eveningimg;
				break;
			}
			wrkImg = (ImageView) findViewById(imgId);
			lastTime.setPressed(false);
			lastTime = wrkImg;
			lastTime.setPressed(true);

			wrkText = (TextView) findViewById(R.id.fattext);
			wrkText.setText(editFoodItem.getFat() + ".0 g");

			wrkText = (TextView) findViewById(R.id.fibertext);
			wrkText.setText(editFoodItem.getFiber() + ".0 g");

			wrkText = (TextView) findViewById(R.id.carbstext);
			wrkText.setText(editFoodItem.getCarbs() + ".0 g");

			wrkText = (TextView) findViewById(R.id.prottext);
			wrkText.setText(editFoodItem.getProtein() + ".0 g");

			wrkText = (TextView) findViewById(R.id.foodtext);
			wrkText.setText(mTitle);

			wrkText = (TextView) findViewById(R.id.servingstext);
			wrkText.setText(makeServingsText());

			wrkText = (TextView) nlayoutview.findViewById(R.id.chtshtpoints);
			wrkText.setText(this.calculatePoints());

			ImageView wrkImg2 = (ImageView) findViewById(R.id.sfIcon);
			wrkImg2.setVisibility(View.INVISIBLE);
			if (WWApplication.getMemberUser() != null
					&& WWApplication.getMemberUser().getFoodSystem() == 16
					&& IsFilling) {
				wrkTitle.setVisibility(View.INVISIBLE);
				ImageView wrkImg3 = (ImageView) findViewById(R.id.pointsfilling);
				wrkImg3.setVisibility(View.VISIBLE);
			} else {
				wrkTitle.setVisibility(View.VISIBLE);
				ImageView wrkImg3 = (ImageView) findViewById(R.id.pointsfilling);
				wrkImg3.setVisibility(View.INVISIBLE);

				if (IsFilling) {
					wrkImg2 = (ImageView) findViewById(R.id.sfIcon);
					wrkImg2.setVisibility(View.VISIBLE);
				}
			}

			// The last step of the edit path, so the nutrient fields end up computed from the
			// chosen conversions and servings.
			setNutrients();

		} else if (IsMemberFood || !lastXML.equals("")) {

			// Member food or passed XML: the food has a single generic portion whose nutrient
			// values are per serving. So weightconversion is 1 and each value is used directly as
			// its conversion factor.
			WWFoodItem itemFood = null;
			WWPortion wrkPortion;

			// Without passed XML, the member food is read from the local member_foods table by
			// item id and the current username, with single quotes doubled for the SQL literal.
			// The xml blob is turned into a food item, and a servings extra, when present,
			// replaces its serving count.
			if (lastXML.equals("")) {
				String sqlstr = "select * from member_foods where item_id="
						+ food_item_id + " and username='"
						+ String.valueOf(Globals.Username).replace("'", "''")
						+ "' ";

				cursor = WWApplication.getDatabase().cursorRawQuery(sqlstr);

				if (cursor.moveToFirst()) {
					byte[] data = cursor.getBlob(cursor.getColumnIndex("xml"));

					if (data != null) {
						itemFood = WWDailyTracker.loadFoodItem(new String(data));
						if (intent
								.hasExtra(this.getApplicationContext().getPackageName() + ".servings")) {
							String quantity = intent
									.getStringExtra(this
											.getApplicationContext()
											.getPackageName()
											+ ".servings");
							if (quantity != null) {
								itemFood.setServingcount(quantity);
							}
						}
					}
				}
				// Closed whether or not a row was found.
				cursor.close();

			} else {
				itemFood = WWDailyTracker.loadFoodItem(lastXML);
			}

			// If no food item could be loaded, units and fraction keep their default 0 and
			// fractiontype stays -1.
			if (itemFood != null) {
				fractiontype = getFractionType(itemFood.getServingcount());
				tmpFloat = Float.parseFloat(itemFood.getServingcount());
				units = tmpFloat.intValue();
				fraction = tmpFloat - units;
				if (fractiontype == -1) {
					fractiontype = getFractionTypeFloat(fraction);
				}
			}

			IsCore = "N";

			weightconversion = 1;

			if (itemFood != null) {
				mTitle = itemFood.getName();
				ServingName = itemFood.getServingsize();
				fiberconversion = Float.parseFloat(itemFood.getFiber());
				fatconversion = Float.parseFloat(itemFood.getFat());
				protconversion = Float.parseFloat(itemFood.getProtein());
				carbsconversion = Float.parseFloat(itemFood.getCarbs());
				alchconversion = Float.parseFloat(itemFood.getAlcohol());
				sugalchconversion = Float.parseFloat(itemFood.getSugaralcohol());
			} else {
				// Fallback when no food item loaded: the name and nutrients come from separate
				// extras. Fiber, fat, protein and carbs must be present and numeric; missing
				// alcohol values default to "0".
				mTitle = intent.getStringExtra(this.getApplicationContext()
						.getPackageName() + ".foodname");
				ServingName = "serving(s)";
				fiberconversion = Float.parseFloat(intent
						.getStringExtra(this.getApplicationContext()
								.getPackageName() + ".fiber"));
				fatconversion = Float.parseFloat(intent
						.getStringExtra(this.getApplicationContext()
								.getPackageName() + ".fat"));
				protconversion = Float.parseFloat(intent
						.getStringExtra(this.getApplicationContext()
								.getPackageName() + ".protein"));
				carbsconversion = Float.parseFloat(intent
						.getStringExtra(this.getApplicationContext()
								.getPackageName() + ".carbs"));

				String tmpstr;

				tmpstr = intent
						.getStringExtra(this.getApplicationContext()
								.getPackageName() + ".alcohol");
				if (tmpstr == null){
					tmpstr = "0";
				}
				alchconversion = Float.parseFloat(tmpstr);
				tmpstr = intent
						.getStringExtra(this.getApplicationContext()
								.getPackageName() + ".sugaralcohol");
				if (tmpstr == null){
					tmpstr = "0";
				}
				sugalchconversion = Float.parseFloat(tmpstr);
			}

			// Points per serving, computed from the per-serving nutrients and stored on the single
			// portion.
			pointsconversion = Utils.FoodPointsV2Float(protconversion,
					carbsconversion, fiberconversion, fatconversion, alchconversion, sugalchconversion);

			// mPortions is rebuilt with exactly one entry, with portion id 1, so the portion
			// picker and addToTracker have a portion to read.
			mPortions.clear();

			wrkPortion = new WWPortion();
			wrkPortion.setPortion_name("serving(s)");
			wrkPortion.setCarbconversion(carbsconversion);
			wrkPortion.setFatconversion(fatconversion);
			wrkPortion.setFiberconversion(fiberconversion);
			wrkPortion.setProtconversion(protconversion);
			wrkPortion.setAlchconversion(alchconversion);
			wrkPortion.setSugalchconversion(sugalchconversion);
			wrkPortion.setWeightconversion(weightconversion);
			wrkPortion.setPointsconversion(pointsconversion);
			wrkPortion.setPortion_id(1);
			mPortions.add(wrkPortion);

			wrkText = (TextView) findViewById(R.id.foodtext);
			wrkText.setText(mTitle);

			wrkText = (TextView) findViewById(R.id.servingstext);
			wrkText.setText(makeServingsText());

			wrkText = (TextView) nlayoutview.findViewById(R.id.chtshtpoints);
			wrkText.setText(this.calculatePoints());

			// In this branch these lookups go through nlayoutview and are null-checked before use.
			ImageView wrkImg2 = (ImageView) nlayoutview
					.findViewById(R.id.sfIcon);
			if (wrkImg2 != null) {
				wrkImg2.setVisibility(View.INVISIBLE);
				if (WWApplication.getMemberUser() != null
						&& WWApplication.getMemberUser().getFoodSystem() == 16
						&& IsFilling) {
					wrkTitle.setVisibility(View.INVISIBLE);
					ImageView wrkImg3 = (ImageView) nlayoutview
							.findViewById(R.id.pointsfilling);
					if (wrkImg3 != null) {
						wrkImg3.setVisibility(View.VISIBLE);
					}
				} else {
					wrkTitle.setVisibility(View.VISIBLE);
					ImageView wrkImg3 = (ImageView) nlayoutview
							.findViewById(R.id.pointsfilling);
					if (wrkImg3 != null) {
						wrkImg3.setVisibility(View.INVISIBLE);
					}

					if (IsFilling) {
						wrkImg2 = (ImageView) nlayoutview
								.findViewById(R.id.sfIcon);
						if (wrkImg2 != null) {
							wrkImg2.setVisibility(View.VISIBLE);
						}
					}
				}
			}

			setNutrients();

			wrkTitle = (TextView) findViewById(R.id.foodtext);
			wrkTitle.setText(mTitle);

		} else {
			// Database path: one row per non-obsolete portion of the food, default portion first.
			// Columns are read by position below, so the select list must keep its order: 0 id, 1
			// title, 2 points, 3 pv2 points, 5 portion id, 6 size, 7 name, 8 weight, 9 weight
			// type, 10 calorie, 11 fibre, 12 fat, 13 protein, 14 carbs, 15 core, 16 satisfaction,
			// 17 alcohol, 18 sugar alcohol.
			mPortions.clear();

			// The title joins manufacturer, brand and item name with single spaces and skips empty
			// parts; ltrim drops the leading space when there is no manufacturer.
			tstr = "select T1.food_item_id AS _id,"
					+ "ltrim(ifnull(T3.manufacturer_desc,\"\")||case ifnull(T1.brand_name,\"\") when \"\" then \"\" else \" \"||T1.brand_name end||case T1.wwi_food_item_name when \"\" then \"\" else \" \"||T1.wwi_food_item_name end) as Title,"
					+ "T1.pv2_point_off as points";
			tstr += ",T2.pv2_points_value,";
			tstr += "T2.default_portion_flag,";
			tstr += "T2.portion_id,";
			tstr += "T2.portion_size,";
			tstr += "T4.portion_name,";
			tstr += "T2.weight";
			tstr += ",T2.weight_type";
			tstr += ",T2.calorie";
			tstr += ",T2.fibre";
			tstr += ",T2.total_fat";
			tstr += ",T2.portion_protein";
			tstr += ",T2.portion_total_carb";
			tstr += ",T1.is_core";
			tstr += ",T1.satisfaction_indicator";
			tstr += ",T2.portion_alcohol";
			tstr += ",T2.portion_sugar_alcohol";
			tstr += ",T1.is_zero_point_food_flag";
			tstr += " from food_item T1,food_portion T2,food_portion_def T4"
					+ " LEFT JOIN "
					+ "food_manufacturer T3"
					+ " ON (T1.manufacturer_id=T3.manufacturer_id) ";
			tstr += " where _id=" + food_item_id
					+ " and T1.obsolete_flag <>'Y' and T2.obsolete_flag <>'Y' and "
					+ " T1.food_item_id=T2.food_item_id and T2.portion_type_id=T4.portion_type_id";
			// Sorting default_portion_flag descending puts the default portion in the first row,
			// and the loop below takes that row as the starting selection.
			tstr += " order by T2.default_portion_flag desc,T2.portion_id";

			ResultCursor = WWApplication.getDatabase().cursorRawQuery(
					tstr);
			boolean done = ResultCursor.moveToFirst();

			mTitle = "";
			while (done) {

				WWPortion tmpPortion = new WWPortion();

				// Core and filling come from food item columns, so every row carries the same
				// values. Filling is true only when satisfaction_indicator is the string "1000".
				IsCore = ResultCursor.getString(15);
				IsFilling = false;
				if (ResultCursor.getString(16).equals("1000")) {
					IsFilling = true;
				}

				String idstr = ResultCursor.getString(0);

				// the encrypted values are prefixed with the food item id
				try {

					// Removing idstr.length() leading characters leaves the number: for id "57",
					// decrypted text "573.5" gives 3.5.
					tstr = SimpleCrypto.decrypt("DB_DECRYPT_KEY_PLACEHOLDER",
							ResultCursor.getBlob(2));
					tmpPortion.setPoints(Integer.parseInt(tstr.substring(idstr
							.length())));

					tstr = SimpleCrypto.decrypt("DB_DECRYPT_KEY_PLACEHOLDER",
							ResultCursor.getBlob(3));
					tmpPortion.setPv2_points(Float.parseFloat(tstr
							.substring(idstr.length())));

					tmpPortion.setCalorie(ResultCursor.getFloat(10));

					tmpPortion.setFibre(ResultCursor.getFloat(11));

					tmpPortion.setTotal_fat(ResultCursor.getFloat(12));

					tstr = SimpleCrypto.decrypt("DB_DECRYPT_KEY_PLACEHOLDER",
							ResultCursor.getBlob(13));
					tmpPortion
							.setProtein(Float.parseFloat(tstr.substring(idstr
									.length())));

					tstr = SimpleCrypto.decrypt("DB_DECRYPT_KEY_PLACEHOLDER",
							ResultCursor.getBlob(14));
					tmpPortion.setTotal_carb(Float.parseFloat(tstr
							.substring(idstr.length())));

					tstr = SimpleCrypto.decrypt("DB_DECRYPT_KEY_PLACEHOLDER",
							ResultCursor.getBlob(17));
					tmpPortion.setAlcohol(Float.parseFloat(tstr
							.substring(idstr.length())));

					tstr = SimpleCrypto.decrypt("DB_DECRYPT_KEY_PLACEHOLDER",
							ResultCursor.getBlob(18));
					tmpPortion.setSugaralcohol(Float.parseFloat(tstr
							.substring(idstr.length())));

				} catch (Exception e) {
					// Any failure while decrypting or parsing is logged. Fields not yet set keep
					// their defaults, and the rest of the row is still read.
					Log.e(getClass().getName(), "decrypt values", e);
				}

				tmpPortion.setPortion_id(ResultCursor.getInt(5));
				tmpPortion.setPortion_size(getSize(ResultCursor.getString(6)));
				tmpPortion.setPortion_name(ResultCursor.getString(7));

				tmpPortion.setWeight(ResultCursor.getFloat(8));
				tmpPortion.setWeight_type(ResultCursor.getString(9));

				// Same per-unit-of-weight derivation as in loadPortions.
				tmpPortion.setWeightconversion(tmpPortion.getWeight()
						/ tmpPortion.getPortion_size());
				tmpPortion.setPointsconversion(tmpPortion.getPv2_points()
						/ tmpPortion.getWeight());
				tmpPortion.setFatconversion(tmpPortion.getTotal_fat()
						/ tmpPortion.getWeight());
				tmpPortion.setFiberconversion(tmpPortion.getFibre()
						/ tmpPortion.getWeight());
				tmpPortion.setCarbconversion(tmpPortion.getTotal_carb()
						/ tmpPortion.getWeight());
				tmpPortion.setProtconversion(tmpPortion.getProtein()
						/ tmpPortion.getWeight());
				tmpPortion.setAlchconversion(tmpPortion.getAlcohol()
						/ tmpPortion.getWeight());
				tmpPortion.setSugalchconversion(tmpPortion.getSugaralcohol()
						/ tmpPortion.getWeight());

				// Read by name rather than position; the flag belongs to the food item, so every
				// row gives the same value.
				int zeroPointCol = ResultCursor
						.getColumnIndex("is_zero_point_food_flag");
				isZeroPointFood = ResultCursor.getInt(zeroPointCol) == 1;

				// the first row is the default portion
				if (mTitle.equals("")) {
					// mTitle doubles as a first-row marker: it starts empty and is set only here,
					// so only the default portion seeds the conversion fields, serving name and
					// servings. A default size of "1 1/2" gives units 1, fraction 0.5 and
					// fractiontype 4.
					mTitle = ResultCursor.getString(1);

					weightconversion = tmpPortion.getWeightconversion();
					pointsconversion = tmpPortion.getPointsconversion();
					fatconversion = tmpPortion.getFatconversion();
					fiberconversion = tmpPortion.getFiberconversion();
					carbsconversion = tmpPortion.getCarbconversion();
					protconversion = tmpPortion.getProtconversion();
					alchconversion = tmpPortion.getAlchconversion();
					sugalchconversion = tmpPortion.getSugalchconversion();

					ServingName = tmpPortion.getPortion_name();

					fractiontype = getFractionType(ResultCursor.getString(6));

					tmpFloat = tmpPortion.getPortion_size();
					units = tmpFloat.intValue();
					fraction = tmpFloat - units;

					TextView wrkText2 = (TextView) findViewById(R.id.chtshtpoints);
					wrkText2.setText(this.calculatePoints());
					ImageView wrkImg2 = (ImageView) nlayoutview
							.findViewById(R.id.sfIcon);
					if (wrkImg2 != null) {
						wrkImg2.setVisibility(View.INVISIBLE);

						if (WWApplication.getMemberUser() != null
								&& WWApplication.getMemberUser().getFoodSystem() == 16
								&& IsFilling) {
							wrkTitle.setVisibility(View.INVISIBLE);
							ImageView wrkImg3 = (ImageView) findViewById(R.id.pointsfilling);
							wrkImg3.setVisibility(View.VISIBLE);
						} else {
							wrkTitle.setVisibility(View.VISIBLE);
							ImageView wrkImg3 = (ImageView) findViewById(R.id.pointsfilling);
							wrkImg3.setVisibility(View.INVISIBLE);
							if (IsFilling) {
								wrkImg2 = (ImageView) findViewById(R.id.sfIcon);
								wrkImg2.setVisibility(View.VISIBLE);
							}
						}
					}

					setNutrients();

					TextView wrkText3 = (TextView) findViewById(R.id.servingstext);
					wrkText3.setText(makeServingsText());

				}
				// Every row, the default included, is appended, so index 0 of mPortions is the
				// default portion.
				mPortions.add(tmpPortion);
				done = ResultCursor.moveToNext();
			}

			TextView wrkText2 = (TextView) findViewById(R.id.foodtext);
			wrkText2.setText(mTitle);

			ResultCursor.close();

		}

		// Done starts the picker panel's slide-out animation and hides the panel.
		wrkImg = (ImageView) findViewById(R.id.donebtn);
		wrkImg.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {

				RelativeLayout rollerlayout = (RelativeLayout) findViewById(R.id.rollerchooser);

				Animation rolleroff = AnimationUtils.loadAnimation(
						getApplicationContext(), R.anim.rolleroff);
				rollerlayout.startAnimation(rolleroff);

				rollerlayout.setVisibility(View.INVISIBLE);
			}

		});

		EditText tmpText2 = (EditText) findViewById(R.id.servingstext);

		// Tapping the servings field makes the picker panel visible and starts its slide-in
		// animation.
		tmpText2.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				RelativeLayout rollerlayout = (RelativeLayout) findViewById(R.id.rollerchooser);
				rollerlayout.setVisibility(View.VISIBLE);

				Animation rolleroff = AnimationUtils.loadAnimation(
						getApplicationContext(), R.anim.rolleron);
				rollerlayout.startAnimation(rolleroff);
			}
		});

		// The nutrient panel is shown only for non-express foods.
		RelativeLayout nutrientLayout = (RelativeLayout) findViewById(R.id.nutrientlayout);
		if (nutrientLayout != null) {
			if (IsExpress) {
				nutrientLayout.setVisibility(View.INVISIBLE);
			} else {
				nutrientLayout.setVisibility(View.VISIBLE);
			}
		}

		// The three pickers share one layout: two blank rows lead each list, and the label for
		// value k sits at row k + 2. On touch release a picker snaps to its first visible position
		// and reads that position as the chosen value, which is the label two rows below the top.
		ListView wrkUnits = (ListView) findViewById(R.id.unitslist);
		wrkUnits.setAdapter(new unitsAdapter(getApplicationContext(),
				R.layout.unitslayout));

		OnTouchListener unittouched = new OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_UP) {

					ListView tmpList = (ListView) v;
					tmpList.setSelection(tmpList.getFirstVisiblePosition());
					// units becomes the first visible position, the number shown two rows lower;
					// express foods always use 1.
					units = tmpList.getFirstVisiblePosition();

					if (IsExpress) {
						units = 1;
					}

					TextView wrkText = (TextView) nlayoutview
							.findViewById(R.id.servingstext);
					wrkText.setText(makeServingsText());

					RelativeLayout pointcoinlayout = (RelativeLayout) nlayoutview
							.findViewById(R.id.coinlayout);
					// The points coin first shrinks with cointhin. When that ends, points and
					// nutrients are recomputed and coinfat grows the coin back, so the new number
					// appears mid-flip. Returning true consumes the release.
					Animation coinflip = AnimationUtils.loadAnimation(
							getApplicationContext(), R.anim.cointhin);

					coinflip.setAnimationListener(new Animation.AnimationListener() {
						public void onAnimationEnd(Animation _animation) {

							RelativeLayout pointcoinlayout = (RelativeLayout) nlayoutview
									.findViewById(R.id.coinlayout);

							TextView wrkText2 = (TextView) nlayoutview
									.findViewById(R.id.chtshtpoints);

							wrkText2.setText(calculatePoints());

							if (WWApplication.getMemberUser() != null
									&& WWApplication.getMemberUser().getFoodSystem() == 16
									&& IsFilling) {
								wrkText2.setVisibility(View.INVISIBLE);
								ImageView wrkImg2 = (ImageView) findViewById(R.id.pointsfilling);
								wrkImg2.setVisibility(View.VISIBLE);
							} else {
								wrkText2.setVisibility(View.VISIBLE);
								ImageView wrkImg2 = (ImageView) findViewById(R.id.pointsfilling);
								wrkImg2.setVisibility(View.INVISIBLE);
							}

							setNutrients();

							Animation fatflip = AnimationUtils.loadAnimation(
									getApplicationContext(), R.anim.coinfat);

							pointcoinlayout.startAnimation(fatflip);
						}

						public void onAnimationRepeat(Animation animation) {
						}

						public void onAnimationStart(Animation animation) {
						}
					});

					pointcoinlayout.startAnimation(coinflip);

					return true;
				}
				return false;
			}
		};
		wrkUnits.setOnTouchListener(unittouched);

		// Scrolls so the current whole units is the chosen value; units always holds a whole
		// number here.
		wrkUnits.setSelection((int) units);

		ListView wrkUnits1 = (ListView) findViewById(R.id.fractionslist);
		wrkUnits1.setAdapter(new fractionsAdapter(getApplicationContext(),
				R.layout.fractionslayout));

		OnTouchListener fractiontouched = new OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_UP) {

					ListView tmpList = (ListView) v;
					tmpList.setSelection(tmpList.getFirstVisiblePosition());

					// Positions 1 to 6 set the six standard fractions and their codes; position 0,
					// the "-" row, or any other position clears the fraction.
					switch (tmpList.getFirstVisiblePosition()) {
					case 1:
						fraction = (float) .125;
						fractiontype = 1;
						break;
					case 2:
						fraction = (float) .25;
						fractiontype = 2;
						break;
					case 3:
						// 1/3 and 2/3 are produced by division, so request counts carry the float
						// digits, e.g. "0.33333334".
						fraction = ((float) 1) / 3;
						fractiontype = 3;
						break;
					case 4:
						fraction = (float) .5;
						fractiontype = 4;
						break;
					case 5:
						fraction = ((float) 2) / 3;
						fractiontype = 5;
						break;
					case 6:
						fraction = (float) .75;
						fractiontype = 6;
						break;
					default:
						fraction = 0;
						fractiontype = -1;
						break;
					}

					TextView wrkText = (TextView) nlayoutview
							.findViewById(R.id.servingstext);
					wrkText.setText(makeServingsText());

					RelativeLayout pointcoinlayout = (RelativeLayout) nlayoutview
							.findViewById(R.id.coinlayout);
					Animation coinflip = AnimationUtils.loadAnimation(
							getApplicationContext(), R.anim.cointhin);

					coinflip.setAnimationListener(new Animation.AnimationListener() {
						public void onAnimationEnd(Animation _animation) {

							RelativeLayout pointcoinlayout = (RelativeLayout) nlayoutview
									.findViewById(R.id.coinlayout);

							TextView wrkText2 = (TextView) nlayoutview
									.findViewById(R.id.chtshtpoints);

							wrkText2.setText(calculatePoints());

							if (WWApplication.getMemberUser() != null
									&& WWApplication.getMemberUser().getFoodSystem() == 16
									&& IsFilling) {
								wrkText2.setVisibility(View.INVISIBLE);
								ImageView wrkImg2 = (ImageView) findViewById(R.id.pointsfilling);
								wrkImg2.setVisibility(View.VISIBLE);
							} else {
								wrkText2.setVisibility(View.VISIBLE);
								ImageView wrkImg2 = (ImageView) findViewById(R.id.pointsfilling);
								wrkImg2.setVisibility(View.INVISIBLE);
							}

							setNutrients();

							Animation fatflip = AnimationUtils.loadAnimation(
									getApplicationContext(), R.anim.coinfat);

							pointcoinlayout.startAnimation(fatflip);
						}

						public void onAnimationRepeat(Animation animation) {
						}

						public void onAnimationStart(Animation animation) {
						}
					});

					pointcoinlayout.startAnimation(coinflip);

					return true;
				}
				return false;
			}
		};
		wrkUnits1.setOnTouchListener(fractiontouched);

		// Starts the fraction picker on the row for fractiontype; 0 and -1 both select the "-"
		// row.
		switch (fractiontype) {
		case 1:
			wrkUnits1.setSelection(1);
			break;
		case 2:
			wrkUnits1.setSelection(2);
			break;
		case 3:
			wrkUnits1.setSelection(3);
			break;
		case 4:
			wrkUnits1.setSelection(4);
			break;
		case 5:
			wrkUnits1.setSelection(5);
			break;
		case 6:
			wrkUnits1.setSelection(6);
			break;
		default:
			wrkUnits1.setSelection(0);
			break;
		}

		ListView wrkUnits2 = (ListView) findViewById(R.id.portionslist);
		wrkUnits2.setAdapter(new portionsAdapter(getApplicationContext(),
				R.layout.portionslayout));

		OnTouchListener portiontouched = new OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_UP) {

					// Express foods have a single fixed portion, so the touch is consumed and
					// nothing changes.
					if (IsExpress) {
						return true;
					} else {

						ListView tmpList = (ListView) v;

						// The first visible position is the chosen portion's index in mPortions.
						// Every conversion factor and the serving name are copied from that
						// portion, and portionid keeps the index for the requests.
						int tmpint = tmpList.getFirstVisiblePosition();

						weightconversion = mPortions.get(tmpint)
								.getWeightconversion();
						pointsconversion = mPortions.get(
								tmpList.getFirstVisiblePosition())
								.getPointsconversion();
						fatconversion = mPortions.get(
								tmpList.getFirstVisiblePosition())
								.getFatconversion();
						fiberconversion = mPortions.get(
								tmpList.getFirstVisiblePosition())
								.getFiberconversion();
						carbsconversion = mPortions.get(
								tmpList.getFirstVisiblePosition())
								.getCarbconversion();
						protconversion = mPortions.get(
								tmpList.getFirstVisiblePosition())
								.getProtconversion();
						alchconversion = mPortions.get(
								tmpList.getFirstVisiblePosition())
								.getAlchconversion();
						sugalchconversion = mPortions.get(
								tmpList.getFirstVisiblePosition())
								.getSugalchconversion();
						ServingName = mPortions.get(
								tmpList.getFirstVisiblePosition())
								.getPortion_name();
						portionid = tmpList.getFirstVisiblePosition();
						tmpList.setSelection(portionid);

						TextView wrkText = (TextView) nlayoutview
								.findViewById(R.id.servingstext);
						wrkText.setText(makeServingsText());

						RelativeLayout pointcoinlayout = (RelativeLayout) nlayoutview
								.findViewById(R.id.coinlayout);
						Animation coinflip = AnimationUtils.loadAnimation(
								getApplicationContext(), R.anim.cointhin);

						coinflip.setAnimationListener(new Animation.AnimationListener() {
							public void onAnimationEnd(Animation _animation) {

								RelativeLayout pointcoinlayout = (RelativeLayout) nlayoutview
										.findViewById(R.id.coinlayout);

								TextView wrkText2 = (TextView) nlayoutview
										.findViewById(R.id.chtshtpoints);

								wrkText2.setText(calculatePoints());

								if (WWApplication.getMemberUser() != null
										&& WWApplication.getMemberUser().getFoodSystem() == 16
										&& IsFilling) {
									wrkText2.setVisibility(View.INVISIBLE);
									ImageView wrkImg2 = (ImageView) findViewById(R.id.pointsfilling);
									wrkImg2.setVisibility(View.VISIBLE);
								} else {
									wrkText2.setVisibility(View.VISIBLE);
									ImageView wrkImg2 = (ImageView) findViewById(R.id.pointsfilling);
									wrkImg2.setVisibility(View.INVISIBLE);
								}

								setNutrients();

								Animation fatflip = AnimationUtils
										.loadAnimation(getApplicationContext(),
												R.anim.coinfat);

								pointcoinlayout.startAnimation(fatflip);
							}

							public void onAnimationRepeat(Animation animation) {
							}

							public void onAnimationStart(Animation animation) {
							}
						});

						pointcoinlayout.startAnimation(coinflip);

						return true;
					}
				}
				return false;
			}

		};
		wrkUnits2.setOnTouchListener(portiontouched);
		// Starts on index 0, the default portion for database foods, which is also what
		// addToTracker uses while portionid is -1.
		wrkUnits2.setSelection(0);

		showOrHideFavoriteIcon();
	}

	/**
	 * Shows the star bitmap when the food is a stored favorite and clears the image otherwise;
	 * runs at startup and after each favorite change.
	 */
	private void showOrHideFavoriteIcon(){

		ImageView fav = (ImageView) findViewById(R.id.favIcon);
		if (fav != null) {
			if (WWFavorites.isFavoriteFood(Integer.parseInt(food_item_id))) {
				fav.setImageBitmap(favIcon);
			} else {
				fav.setImageBitmap(null);
			}
		}
	}


	/**
	 * Builds the request for the favorite menu items: id, serving count, portion id and dirty
	 * state. An edited entry reuses its saved count. Otherwise units and fraction are joined as a
	 * decimal: units 2 with fraction 0.5 gives "2" + ".5" = "2.5", fraction 0 gives "2", and units
	 * 0 with 1/3 gives "0.33333334".
	 */
	private FoodItemEntry getEntryForWS(Globals.DirtyState state) {
		FoodItemEntry params = new FoodItemEntry();

		params.Id = food_item_id;

		if (IsEditFood) {
			params.ServingCount = editFoodItem.getServingcount();
		} else {
			params.ServingCount = (units + " ").replace(".0 ", " ").trim();
			String tmpstr = (" " + fraction + " ").replace(" 0.", ".").replace(
					".0 ", "");
			params.ServingCount += tmpstr.trim();
		}

		// portionid is a list index and is turned here into the portion's own id; -1 sends "0".
		if (portionid != -1) {
			params.ServingSize = "" + mPortions.get(portionid).getPortion_id();
		} else {
			params.ServingSize = "0";
		}

		params.Dirty = "" + state;

		return params;
	}

	/**
	 * Kept so onSuccess can swap the favorite groups after a change.
	 */
	private Menu menu;

	/**
	 * Visitors and express foods get no options menu. Otherwise exactly one of the add-favorite
	 * and remove-favorite groups is visible, chosen from the stored favorites, and the email
	 * recipe item is removed.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		if (Globals.UserType.equals("Visitor") || IsExpress) {
			return false;
		}

		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.menuaddtracker, menu);

		if (WWFavorites.isFavoriteFood(Integer.parseInt(food_item_id))) {
			menu.setGroupVisible(R.id.makeFavoriteGroup, false);
			menu.setGroupVisible(R.id.removeFavoriteGroup, true);
		} else {
			menu.setGroupVisible(R.id.makeFavoriteGroup, true);
			menu.setGroupVisible(R.id.removeFavoriteGroup, false);
		}

		this.menu = menu;

		menu.removeItem(R.id.emailRecipe);

		return true;
	}

	/**
	 * Which online operation is running, so the shared onSuccess and onError callbacks know how to
	 * finish it. Reset to NONE after each callback.
	 */
	private enum HandlerType {
		NONE, ADDING, ADD_FAV, REMOVE_FAV
	}

	private HandlerType handlerType = HandlerType.NONE;

	/**
	 * Both favorite items need a connection; without one only a no-internet alert is shown. Each
	 * item sends one command-30 request through a new OnlineTaskHandler, after setting handlerType
	 * so onSuccess can update the local favorites and the menu. Adding a food that is already a
	 * favorite, or removing one that is not, does nothing but still consumes the selection.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		if (!WWApplication.getInstanceWS().checkStatus(this)) {
			AlertDialog dlg = Globals.alertDialog(this, "", getBaseContext()
					.getString(R.string.noInternet));
			dlg.show();
			return true;
		}

		int id = Integer.parseInt(food_item_id);

		switch (item.getItemId()) {

		case R.id.addToFavorites:
			if (!WWFavorites.isFavoriteFood(id)) {
				String txt;

				handlerType = HandlerType.ADD_FAV;

				FoodItemEntry params = getEntryForWS(Globals.DirtyState.ADD);
				// The referrer depends on whether the running class's local name contains "Alias"
				// past its first character; the same test is repeated for every request built in
				// this class.
				if (this.getLocalClassName().indexOf("Alias") > 0) {
					params.Referrer = "PMTrackerFoodDetailsController";
				} else {
					params.Referrer = "PMBrowseItemController";
				}

				List<RefreshEntry> todo = new ArrayList<RefreshEntry>();

				txt = getString(R.string.making) + " \"" + mTitle + "\" "
						+ getString(R.string.afavorite);

				todo.add(new RefreshEntry(30, params, txt, true));
				ohandler = new OnlineTaskHandler(getApplicationContext(), todo,
						0, lastDialog, this);
				ohandler.start();

			}

			return true;

		case R.id.removeFromFavorites:
			if (WWFavorites.isFavoriteFood(id)) {
				String txt;

				handlerType = HandlerType.REMOVE_FAV;

				FoodItemEntry params = getEntryForWS(Globals.DirtyState.DELETE);
				if (this.getLocalClassName().indexOf("Alias") > 0) {
					params.Referrer = "PMTrackerFoodDetailsController";
				} else {
					params.Referrer = "PMBrowseItemController";
				}

				List<RefreshEntry> todo = new ArrayList<RefreshEntry>();

				txt = getString(R.string.removing) + " \"" + mTitle + "\" "
						+ getString(R.string.fromFavorites);

				todo.add(new RefreshEntry(30, params, txt, true));
				ohandler = new OnlineTaskHandler(getApplicationContext(), todo,
						0, lastDialog, this);
				ohandler.start();

			}

			return true;

		default:
			return super.onOptionsItemSelected(item);
		}
	}

	/**
	 * Handles messages on this activity's looper. A message whose "command" equals
	 * GetLightTrackerWeek sets result 9999, finishes the activity and cancels the progress dialog.
	 * Every message also reaches the default handling.
	 */
	public class TaskHandler extends Handler {

		@Override
		public void handleMessage(Message msg) {
			int tasknum;

			tasknum = msg.getData().getInt("command");

			if (tasknum == GetLightTrackerWeek) {
				setResult(9999);
				finish();
				lastDialog.cancel();
			}

			super.handleMessage(msg);
		}
	}

	/**
	 * Builds the tracker requests for the current selection. When editing, a first request with
	 * Dirty "3" carries the saved entry's original values. The next request carries the food,
	 * servings, portion, time of day and displayed points. Online, two date requests (commands 14
	 * and 15) follow and the list runs through doTasks. Offline, each request goes to WWUntracked
	 * and the activity finishes with result 6060. v must be non-null when online.
	 */
	protected void addToTracker(boolean online, View v) {
		String dlgMessage = null;

		handlerType = HandlerType.ADDING;

		List<RefreshEntry> todo = null;

		if (online) {
			todo = new ArrayList<RefreshEntry>();
			dlgMessage = v.getContext().getString(
					R.string.addingFood);
		}

		FoodItemEntry params;

		if (IsEditFood) {
			params = new FoodItemEntry();
			params.Date = editFoodItem.getRecordDate();
			params.Id = editFoodItem.getId();
			if (editFoodItem.isIsexpress()) {
				params.IsExpress = "true";
			}
			if (editFoodItem.isCore()) {
				params.IsCore = "Y";
			} else {
				params.IsCore = "N";
			}
			// Entries for which isExpress() is true are sent with serving size "1"; all others
			// keep their saved portion id.
			params.ServingCount = editFoodItem.getServingcount();
			if (editFoodItem.isExpress()) {
				params.ServingSize = "1";
			} else {
				params.ServingSize = editFoodItem.getServingsize();
			}
			params.Name = editFoodItem.getName();
			params.TimeDay = editFoodItem.getTimeday();
			params.Points = editFoodItem.getPoints();
			params.Dirty = "3";

			if (this.getLocalClassName().indexOf("Alias") > 0) {
				params.Referrer = "PMTrackerFoodDetailsController";
			} else {
				params.Referrer = "PMBrowseItemController";
			}

			if (!online) {
				WWUntracked.addOffline(this.getApplicationContext(),
						WWUntracked.UntrackedType.FOOD, 19, params);
			} else {
				todo.add(new RefreshEntry(19, params,
						dlgMessage, true));
			}
		}

		// The date is today's tracker day, except when editing, where the entry's own record date
		// is kept.
		params = new FoodItemEntry();
		params.Date = WWWebServices.getTodayTrackerDay().getDate();

		if (IsEditFood) {
			params.Date = editFoodItem.getRecordDate();
			params.IsExpress = "false";
			if (editFoodItem.isIsexpress()) {
				params.IsExpress = "true";
			}
			params.IsFilling = "false";
			if (editFoodItem.isFilling()) {
				params.IsFilling = "true";
			}

			if (IsFilling) {
				params.IsFilling = "true";
			}
		}

		if (IsFilling) {
			params.IsFilling = "true";
		}

		params.Id = food_item_id;

		params.IsCore = IsCore;
		// The serving count text is built as in getEntryForWS: units 1 with fraction 0.25 gives
		// "1.25".
		params.ServingCount = (units + " ").replace(".0 ", " ").trim();
		String tmpstr = (" " + fraction + " ").replace(" 0.", ".").replace(
				".0 ", "");
		params.ServingCount += tmpstr.trim();
		// portionid -1 falls back to index 0, the default portion; an empty mPortions sends "0".
		if (mPortions.size() > 0) {
			if (portionid == -1) {
				params.ServingSize = ""
						+ mPortions.get(0).getPortion_id();
			} else {
				params.ServingSize = ""
						+ mPortions.get(portionid).getPortion_id();
			}
		} else {
			params.ServingSize = "0";
		}
		params.Name = mTitle;
		params.TimeDay = "" + timeDay;

		TextView wrkPoints = (TextView) nlayoutview
				.findViewById(R.id.chtshtpoints);
		// Points are copied from the text on screen, so the request carries exactly the value
		// shown, "0" included for zero-point foods.
		params.Points = (String) wrkPoints.getText();

		if (this.getLocalClassName().indexOf("Alias") > 0) {
			params.Referrer = "PMTrackerFoodDetailsController";
		} else {
			params.Referrer = "PMBrowseItemController";
		}

		if (!online) {
			WWUntracked.addOffline(this.getApplicationContext(),
					WWUntracked.UntrackedType.FOOD, 19, params);
		} else {
			todo.add(new RefreshEntry(19, params, dlgMessage,
					true));
		}

		if (online) {
			// Both date requests use today's tracker day and are added after the food requests in
			// the list.
			DateEntry paramsd = new DateEntry();
			paramsd.Date = WWWebServices.getTodayTrackerDay().getDate();
			if (this.getLocalClassName().indexOf("Alias") > 0) {
				paramsd.Referrer = "PMTrackerFoodDetailsController";
			} else {
				paramsd.Referrer = "PMBrowseItemController";
			}

			todo.add(new RefreshEntry(14, paramsd,
					dlgMessage, true));

			paramsd = new DateEntry();
			paramsd.Date = WWWebServices.getTodayTrackerDay().getDate();
			if (this.getLocalClassName().indexOf("Alias") > 0) {
				paramsd.Referrer = "PMTrackerFoodDetailsController";
			} else {
				paramsd.Referrer = "PMBrowseItemController";
			}

			todo.add(new RefreshEntry(15, paramsd,
					dlgMessage, true));

			doTasks(todo);

		} else {

			setResult(6060);
			finish();

		}
	}

	/**
	 * Runs the first request of cmds directly on the shared thread pool. A new OnlineTaskHandler
	 * is set as that command's handler and given the whole list from index 0, together with the
	 * returned task id. cmds must not be empty. The progress dialog shows the first entry's
	 * message while the tasks run.
	 */
	private void doTasks(List<RefreshEntry> cmds) {
		RefreshEntry first = cmds.get(0);

		WWCommandResult wrkCommandResult = new WWCommandResult();
		wrkCommandResult.setDone(false);

		WWCommand wrkCommand = new WWCommand(first.id, wrkCommandResult);
		ohandler = new OnlineTaskHandler(this.getApplicationContext(), cmds, 0,
				lastDialog, this);
		wrkCommand.setHandler(ohandler);
		wrkCommand.setParams(first.entry);
		currentTaskId = WWThreadPoolExecutor.getInstance().execute(
				new WebServiceRequest(first.dialogMessage, wrkCommand, this
						.getApplicationContext()));

		ohandler.setCurrentTaskId(currentTaskId);

		lastDialog.setMessage(first.dialogMessage);
		lastDialog.show();

	}

	/**
	 * Name of the selected portion. It ends the servings label and is the single portion shown for
	 * express foods.
	 */
	String ServingName;

	/**
	 * wrkCommandResult is assigned by the favorite background thread in onSuccess.
	 */
	private WWCommand wrkCommand;
	private WWCommandResult wrkCommandResult;

	/**
	 * Rows for the fraction picker: 11 rows, where row 2 is "-" for no fraction and rows 3 to 8
	 * show 1/8 up to 3/4 as superscript and subscript text. The rest are blank padding. Express
	 * foods get 5 rows, with only the "-" row labelled.
	 */
	public class fractionsAdapter extends BaseAdapter {
		private Context mContext;

		private int resource;
		private int ceiling = 11;

		public fractionsAdapter(Context _context, int _resource) {
			mContext = _context;
			resource = _resource;
		}

		public int getCount() {
			if (IsExpress) {
				return 5;
			} else {
				return ceiling;
			}
		}

		public Object getItem(int position) {
			return position;
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {

			RelativeLayout unitscell;
			TextView wrkText;

			// Recycled rows are reused, and every branch below sets the text, so a reused row
			// never keeps an old label.
			if (convertView == null) {
				unitscell = new RelativeLayout(parent.getContext());
				LayoutInflater vi = (LayoutInflater) parent.getContext()
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				vi.inflate(resource, unitscell, true);
			} else {
				unitscell = (RelativeLayout) convertView;
			}

			wrkText = (TextView) unitscell.findViewById(R.id.fractionstext);

			if (IsExpress) {
				switch (position) {
				case 2:
					wrkText.setText("-");
					break;
				default:
					wrkText.setText("");
					break;
				}
			} else {
				switch (position) {
				case 2:
					wrkText.setText("-");
					break;
				case 3:
					wrkText.setText(Html.fromHtml("<sup>1</sup>/<sub>8</sub>"));
					break;
				case 4:
					wrkText.setText(Html.fromHtml("<sup>1</sup>/<sub>4</sub>"));
					break;
				case 5:
					wrkText.setText(Html.fromHtml("<sup>1</sup>/<sub>3</sub>"));
					break;
				case 6:
					wrkText.setText(Html.fromHtml("<sup>1</sup>/<sub>2</sub>"));
					break;
				case 7:
					wrkText.setText(Html.fromHtml("<sup>2</sup>/<sub>3</sub>"));
					break;
				case 8:
					wrkText.setText(Html.fromHtml("<sup>3</sup>/<sub>4</sub>"));
					break;
				default:
					wrkText.setText("");
					break;
				}
			}

			return unitscell;
		}

	}

	/**
	 * Rows for the whole-number picker: 1000 rows, blank at 0 and 1, then the numbers 0 to 997
	 * from row 2 on. Express foods get 5 rows, with only row 2 labelled "1".
	 */
	public class unitsAdapter extends BaseAdapter {

		private Context mContext;
		private int resource;
		private int ceiling = 1000;

		public unitsAdapter(Context _context, int _resource) {
			mContext = _context;
			resource = _resource;
		}

		@Override
		public int getCount() {
			if (IsExpress) {
				return 5;
			} else {
				return ceiling;
			}
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			RelativeLayout unitscell;
			TextView wrkText;

			if (convertView == null) {
				unitscell = new RelativeLayout(parent.getContext());
				LayoutInflater vi = (LayoutInflater) parent.getContext()
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				vi.inflate(resource, unitscell, true);
			} else {
				unitscell = (RelativeLayout) convertView;
			}

			wrkText = (TextView) unitscell.findViewById(R.id.unitstext);

			if (IsExpress) {
				switch (position) {
				case 2:
					wrkText.setText("1");
					break;
				default:
					wrkText.setText("");
					break;
				}
			} else {
				if (position > 1) {
					wrkText.setText(position - 2 + "");
				} else {
					wrkText.setText("");
				}
			}

			return unitscell;
		}
	}

	/**
	 * Rows for the portion picker: two blank rows, one row per mPortions entry, then two more
	 * blank rows. Express foods get 5 rows, with ServingName at row 2 only.
	 */
	public class portionsAdapter extends BaseAdapter {
		private Context mContext;

		private int resource;

		public portionsAdapter(Context _context, int _resource) {
			mContext = _context;
			resource = _resource;
		}

		public int getCount() {
			if (IsExpress) {
				return 5;
			} else {
				return mPortions.size() + 4;
			}
		}

		public Object getItem(int position) {
			return position;
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {

			RelativeLayout portionscell;
			TextView wrkText;

			if (convertView == null) {
				portionscell = new RelativeLayout(parent.getContext());
				LayoutInflater vi = (LayoutInflater) parent.getContext()
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				vi.inflate(resource, portionscell, true);
			} else {
				portionscell = (RelativeLayout) convertView;
			}

			wrkText = (TextView) portionscell.findViewById(R.id.portionstext);
			if (IsExpress) {
				if (position >= 2 && position <= 2) {
					wrkText.setText(ServingName);
				} else {
					wrkText.setText("");
				}
			} else {
				if (position < 2) {
					wrkText.setText("");
				} else {
					if (position - 2 >= mPortions.size()) {
						wrkText.setText("");
					} else {
						wrkText.setText(mPortions.get(position - 2)
								.getPortion_name());
					}
				}
			}

			return portionscell;

		}

	}

	/**
	 * Clears the pending operation, closes the progress dialog and shows the server-unavailable
	 * alert. The alert is built from the progress dialog's context before that dialog is
	 * cancelled.
	 */
	@Override
	public void onError() {
		handlerType = HandlerType.NONE;

		AlertDialog dlg = Globals.serverUnavailableDialog(lastDialog.getContext());
		lastDialog.cancel();
		dlg.show();
	}

	/**
	 * Finishes whichever operation handlerType records. An add sets result 9999, closes the dialog
	 * and finishes the activity. A removal drops the food from the local favorites and their
	 * stored food item, swaps the menu groups and the star, and then closes the dialog.
	 */
	@Override
	public void onSuccess() {

		if (handlerType == HandlerType.ADDING) {

			setResult(9999);
			lastDialog.cancel();
			this.finish();
		} else if (handlerType == HandlerType.ADD_FAV) {

			// The favorite flag, the menu and the star change right away on this thread, while the
			// food details are stored in the background. That thread closes the progress dialog
			// when it is done.
			WWFavorites.addFavoriteFood(Integer.parseInt(food_item_id));

			new Thread(new Runnable(){
				@Override
				public void run() {
					WWFoodItem foodItem = editFoodItem;
					String  xml = "";

					// When not editing, or when editing a member food, the food's details are
					// fetched with command 27. The command is posted, and the thread yields until
					// the last completed command number reaches the posted one, then parses the
					// tracker data XML. Otherwise the edited entry itself is stored, with an empty
					// XML string.
					if (foodItem == null || editFoodItem.isMemberFood()){ // food is a regular or member food
						wrkCommandResult = new WWCommandResult();
						wrkCommandResult.setDone(false);
						WWCommand wrkCommand = new WWCommand(
								27, wrkCommandResult);

						WWWebServices.IdEntry params = WWApplication.getInstanceWS().new IdEntry();
						params.Id = food_item_id;

						if (getLocalClassName().indexOf("Alias") > 0) {
							params.Referrer = "PMTrackerFoodDetailsController";
						} else {
							params.Referrer = "PMBrowseItemController";
						}

						wrkCommand.setParams(params);
						// wait for the posted command to complete
						int waitcommand = WWWebServices.postCommand(wrkCommand);
						while (WWWebServices.getLastCommandCompleted() < waitcommand) {
							Thread.yield();
						}

						xml = WWWebServices.getTrackerData();
						foodItem = WWDailyTracker.loadFoodItem(xml);
					}

					// we should now have the food data either from the web service
					// or from the tracker entry being edited

					if (foodItem != null){
						// A failed insert is only logged; the addFavoriteFood call above still
						// stands.
						try {
							WWFavorites.insertFoodItem(getApplicationContext(), WWApplication.getDatabase(), "", foodItem, xml, true, false);
						} catch (Exception ex){
							Log.e(getLocalClassName(), "WWAddTrackerFood, adding new fav", ex);
						}
					}

					lastDialog.cancel();

				}
			}).start();

			menu.setGroupVisible(R.id.makeFavoriteGroup, false);
			menu.setGroupVisible(R.id.removeFavoriteGroup, true);
			this.showOrHideFavoriteIcon();
		} else if (handlerType == HandlerType.REMOVE_FAV) {
			int id = Integer.parseInt(food_item_id);
			WWFavorites.removeFavoriteFood(id);
			WWFavorites
			.removeFoodItem(this.getApplicationContext(), id, true, false);

			menu.setGroupVisible(R.id.makeFavoriteGroup, true);
			menu.setGroupVisible(R.id.removeFavoriteGroup, false);
			this.showOrHideFavoriteIcon();

			lastDialog.cancel();
		}

		// Reset right away, even while the favorite background thread may still be running.
		handlerType = HandlerType.NONE;
	}
}
