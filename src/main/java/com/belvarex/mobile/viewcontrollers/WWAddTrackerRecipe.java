/*
 * Shows one recipe's details and lets the user log a chosen number of servings to today's tracker,
 * or change an entry already logged, with favorite, shopping-list and e-mail actions in the
 * options menu. onCreate reads the recipe id and edit flags from the Intent, loads the recipe from
 * the local database, a parsed server reply or raw XML, and fills the text, instructions,
 * ingredients and points coin. The roller lists set units, fraction and fractiontype, which
 * makeServingsText and calculatePoints turn into labels. Server requests run through an
 * OnlineTaskHandler, and handlerType tells onSuccess and onError which request ended.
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
import android.provider.MediaStore;
import android.text.Html;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvarex.library.DatabaseHelper;
import com.belvarex.library.HTTPUtils;
import com.belvarex.mobile.Globals;
import com.belvarex.mobile.R;
import com.belvarex.mobile.Utils;
import com.belvarex.mobile.WWApplication;
import com.belvarex.mobile.WWWebServices;
import com.belvarex.mobile.classes.CPSActivity;
import com.belvarex.mobile.classes.DataHosts;
import com.belvarex.mobile.classes.DateEntry;
import com.belvarex.mobile.classes.FastBitmapDrawable;
import com.belvarex.mobile.classes.OnlineTaskHandler;
import com.belvarex.mobile.classes.RecipeItemEntry;
import com.belvarex.mobile.classes.RefreshEntry;
import com.belvarex.mobile.classes.TaskHandlerCallbackInterface;
import com.belvarex.mobile.classes.WWCommand;
import com.belvarex.mobile.classes.WWCommandResult;
import com.belvarex.mobile.classes.WWFavorites;
import com.belvarex.mobile.classes.WWFoodItem;
import com.belvarex.mobile.classes.WWIngredient;
import com.belvarex.mobile.classes.WWMemberFoods;
import com.belvarex.mobile.classes.WWPortion;
import com.belvarex.mobile.classes.WWPortions;
import com.belvarex.mobile.classes.WWRecipe;
import com.belvarex.mobile.classes.WWShoppingListObject;
import com.belvarex.mobile.classes.WWThreadPoolExecutor;
import com.belvarex.mobile.classes.WWUntracked;
import com.belvarex.mobile.classes.WebServiceRequest;

import java.lang.ref.SoftReference;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Implements TaskHandlerCallbackInterface so the OnlineTaskHandler it creates can report
 * completion through onSuccess and onError; the fields below are shared between onCreate, the
 * roller listeners, the menu handlers and those callbacks.
 */
public class WWAddTrackerRecipe extends CPSActivity implements TaskHandlerCallbackInterface {

    /**
     * Which server request is in flight, so onSuccess knows what to finish: tracking the recipe,
     * or adding or removing it as a favorite; NONE between requests.
     */
    private enum HandlerType {
        NONE, ADDING, ADD_FAV, REMOVE_FAV
    }

    public static final int REQUEST_ID = 10999;
    /**
     * Entry sent when tracking this recipe; onCreate fills its id, date, name, core flag and
     * points, and addToTracker adds the time of day, serving count, recalculated points, state and
     * referrer before queuing it.
     */
    RecipeItemEntry recipeparams;
    String mTitle;
    String ServingName;
    TaskHandler taskhandler;
    RelativeLayout nlayoutview;
    /**
     * Whole servings chosen on the units roller; fraction holds the part below one, so units +
     * fraction is the amount logged, e.g. 2 and 0.5 for two and a half servings.
     */
    float units;
    float fraction;
    /**
     * Fraction code shared by the roller, makeServingsText and getFractionType: 1 to 6 stand for
     * 1/8, 1/4, 1/3, 1/2, 2/3 and 3/4, while -1 (and the 0 returned by getFractionTypeFloat) means
     * no named fraction.
     */
    int fractiontype;
    /**
     * Time-of-day image currently shown pressed; each time-of-day click releases it and moves the
     * pressed look to the clicked image.
     */
    ImageView lastTime;
    String note;
    /**
     * Progress dialog reused for every server request; it is handed to OnlineTaskHandler and
     * closed by onSuccess, onError, TaskHandler or the back key.
     */
    ProgressDialog lastDialog;
    AlertDialog.Builder builder;
    /**
     * Time-of-day slot 1 to 4, matching the views morningimg, middayimg, anytimeimg and eveningimg
     * in that order; copied into the tracked entry as text.
     */
    int timeDay;
    String recipe_id;
    /**
     * True when WWMemberFoods lists the recipe id; such recipes skip the local database lookup in
     * onCreate, and calculatePoints scales their points by weightconversion instead of using
     * singleVal.
     */
    boolean IsMemberFood;
    /**
     * Tracker entry being edited, rebuilt from Intent extras; null when a new entry is being
     * added.
     */
    WWFoodItem editFoodItem;
    /**
     * Favorite star bitmap, static so it is decoded only once and then shared by every instance of
     * this screen.
     */
    protected static Bitmap favIcon;
    boolean IsEditFood;
    String recipexml;
    /**
     * Compared by TaskHandler against the command number in a message; of the two, only
     * GetLightTrackerWeek is read in this class.
     */
    int GetLightTrackerDay, GetLightTrackerWeek;
    /**
     * Points per serving as parsed from the recipe; for member recipes calculatePoints multiplies
     * it by weightconversion, which onCreate sets to 1 on both loading paths.
     */
    float pointsconversion;
    float weightconversion;
    private ImageView instrImgBtn;
    private ImageView ingredImgBtn;
    /**
     * Points for one serving used by calculatePoints for recipes that are not member foods: the
     * listed points on the raw-XML path, or the ingredient total divided by the number of servings
     * on the WWRecipe path.
     */
    private float singleVal;
    private OnlineTaskHandler ohandler;
    /**
     * Id returned by the thread pool for the first queued request; passed on to ohandler.
     */
    private int currentTaskId;
    /**
     * Menu kept from onCreateOptionsMenu so onSuccess can swap the make-favorite and
     * remove-favorite groups after a favorite request.
     */
    private Menu menu;
    /**
     * Recipe from the database or the parsed server reply; stays null when onCreate had to fall
     * back to reading raw XML.
     */
    private WWRecipe wrkRecipe;
    private WWCommand wrkCommand;
    private WWCommandResult wrkCommandResult;
    private boolean showIngredients;
    private HandlerType handlerType;
    /**
     * True until the first onResume, which must not call fastAppSwitching because the screen has
     * only just been created.
     */
    private boolean initialResume;

    /**
     * Rows for the portions roller; onCreate leaves a single serving(s) portion, and
     * portionsAdapter pads the list with two blank rows on each side.
     */
    WWPortions mPortions;

    /**
     * Defaults: no named fraction (-1), no request running and the first resume still pending;
     * units and fraction stay 0 until onCreate reads the serving count.
     */
    public WWAddTrackerRecipe() {
        recipeparams = new RecipeItemEntry();
        mTitle = "";
        note = "";
        IsEditFood = false;
        recipexml = "";
        GetLightTrackerDay = 1;
        GetLightTrackerWeek = 2;
        mPortions = new WWPortions();
        fractiontype = -1;
        initialResume = true;
        handlerType = HandlerType.NONE;
    }

    /**
     * Returns the points for units + fraction servings as display text. Member recipes use
     * weightconversion * pointsconversion * amount, formatted to one decimal with ".0" removed, so
     * 4 points at 1.5 servings gives "6.0" and then "6", while 3 points at 2.5 servings gives
     * "7.5". Other recipes multiply singleVal by the amount and round the product to a whole
     * number with Utils.WWMathRound; a product of zero or less gives "0".
     */
    public String calculatePoints() {
        String s;
        if (IsMemberFood) {
            Float wrkFloat = weightconversion * pointsconversion * (units + fraction);
            s = String.format("%.1f", wrkFloat).replace(".0", "");
        } else {
            Float wrkFloat = (singleVal * (units + fraction));
            int val = 0;
            if (wrkFloat != null && wrkFloat > 0) {
                val = Utils.WWMathRound(wrkFloat);
            }
            s = String.valueOf(val);
        }
        return s;
    }

    /**
     * Turns a colon-separated time such as "01:30:00" into "1 hr 30 min": the first field gives
     * hours, the second minutes, a leading zero is dropped from each, and a field of "00" is left
     * out, so "00:45:00" gives "45 min" and "00:00:00" gives an empty string. Text without a colon
     * is returned unchanged. Once there is a colon a second one must follow, because the minutes
     * field is cut at it; anything after the second colon is ignored.
     */
    public static String TimeToStr(String timeStr) {
        String result = "";
        String wrkStr = timeStr;
        String tmpstr;
        if (wrkStr.indexOf(":") == -1) {
            result = timeStr;
        } else {
            tmpstr = wrkStr.substring(0, wrkStr.indexOf(":"));
            wrkStr = wrkStr.substring(wrkStr.indexOf(":") + 1);
            if (!tmpstr.equals("00")) {
                if (tmpstr.charAt(0) == '0') {
                    result = "" + tmpstr.charAt(1);
                } else {
                    result = tmpstr;
                }
                result = result + " hr ";
            }
            tmpstr = wrkStr.substring(0, wrkStr.indexOf(":"));
            wrkStr = wrkStr.substring(wrkStr.indexOf(":") + 1);
            if (!tmpstr.equals("00")) {
                if (tmpstr.charAt(0) == '0') {
                    result = result + tmpstr.charAt(1);
                } else {
                    result = result + tmpstr;
                }
                result = result + " min";
            }
        }
        return result;
    }

    /**
     * Maps a fraction written as "top/bottom" to the fraction code: 1/8 gives 1, 1/4 gives 2, 1/3
     * gives 3, 1/2 gives 4, 2/3 gives 5 and 3/4 gives 6. Any other pair, or text without a slash,
     * gives -1. Both sides must be plain integers or Integer.parseInt throws, so "1/2" works but
     * "1 1/2" does not.
     */
    public int getFractionType(String inStr) {
        int result = -1;
        if (inStr.indexOf("/") != -1) {
            int topint = Integer.parseInt(inStr.substring(0, inStr.indexOf("/")));
            int botint = Integer.parseInt(inStr.substring(inStr.indexOf("/") + 1));
            switch (topint) {
                case 1: {
                    switch (botint) {
                        case 2:
                            result = 4;
                            break;
                        case 3:
                            result = 3;
                            break;
                        case 4:
                            result = 2;
                            break;
                        case 8:
                            result = 1;
                            break;
                    }
                }
                break;
                case 2: {
                    switch (botint) {
                        case 3:
                            result = 5;
                            break;
                    }
                }
                break;
                case 3: {
                    switch (botint) {
                        case 4:
                            result = 6;
                            break;
                    }
                }
            }
        }
        return result;
    }

    /**
     * Maps the fractional part of a serving count to the same codes by exact float comparison; the
     * constants are the same values the fractions roller stores, so a fraction set there maps
     * back, e.g. 0.5f gives 4. Any other value, including 0, gives 0 rather than -1, which
     * makeServingsText and the roller preselection both treat as no fraction.
     */
    public int getFractionTypeFloat(float fraction) {
        int result = 0;
        if (fraction == (float) .125) {
            result = 1;
        } else if (fraction == (float) .25) {
            result = 2;
        } else if (fraction == (float) .33333334) {
            result = 3;
        } else if (fraction == (float) .5) {
            result = 4;
        } else if (fraction == (float) .6666667) {
            result = 5;
        } else if (fraction == (float) .75) {
            result = 6;
        }
        return result;
    }

    /**
     * Formats an ingredient amount with a written fraction: the text before the decimal point is
     * the whole part, shown only when above zero, and the remainder is named only if it exactly
     * equals one of the listed float values. 2.5 gives "2 1/2", 0.25 gives "1/4" and 3.0 gives
     * "3"; a remainder matching none of them adds nothing. If any step throws, the plain
     * String.valueOf form is returned.
     */
    public static String getIngredientStringFrac(float val) {
        String ret;
        try {
            ret = "";
            String str = String.valueOf(val);

            int index = str.indexOf(".");

            if (index != -1) {
                int full = Integer.parseInt(str.substring(0, index));
                if (full > 0) {
                    ret = String.valueOf(full);
                }

                float partial = val - full;

                if (partial == .25f) {
                    ret += " 1/4";
                } else if (partial == .5f) {
                    ret += " 1/2";
                } else if (partial == .75f) {
                    ret += " 3/4";
                } else if (partial == .333f) {
                    ret += " 1/3";
                } else if (partial == .667f) {
                    ret += " 2/3";
                } else if (partial == .125f) {
                    ret += " 1/8";
                } else if (partial == .875f) {
                    ret += " 7/8";
                }
            } else {
                ret = str;
            }
            ret = ret.trim();
        } catch (Exception e) {
            ret = String.valueOf(val);
        }

        return ret;
    }

    /**
     * Builds the servings label from the roller state. With a named fraction the label is units,
     * fraction and ServingName, e.g. units 1 with code 4 gives "1.0 1/2 serving(s)", then "1 1/2
     * serving(s)" once ".0 " is replaced; with units 0 it is just "1/2 serving(s)". Without a
     * named fraction it prints units + fraction, so 2 gives "2 serving(s)" and 0 gives "0
     * serving(s)", the form the tracker button refuses because it starts with "0 ".
     */
    public String makeServingsText() {
        String tmpstr = "";
        switch (fractiontype) {
            case 1: {
                tmpstr = "1/8";
            }
            break;
            case 2: {
                tmpstr = "1/4";
            }
            break;
            case 3: {
                tmpstr = "1/3";
            }
            break;
            case 4: {
                tmpstr = "1/2";
            }
            break;
            case 5: {
                tmpstr = "2/3";
            }
            break;
            case 6: {
                tmpstr = "3/4";
            }
            break;
        }
        if (tmpstr.equals("")) {
            tmpstr = ((units + fraction) + " " + ServingName).replace(".0 ", " ");
        } else {
            if (units > 0) {
                tmpstr = (units + " " + tmpstr + " " + ServingName).replace(".0 ", " ");
            } else {
                tmpstr += " " + ServingName;
            }
        }
        return tmpstr;
    }

    /**
     * Removes each link in both its entity-escaped and raw forms, cutting from the opening "<a"
     * through the end of the next closing tag, so the link text goes too: "Mix <a href=x>here</a>
     * well" becomes "Mix  well". Escaped links are removed first. The 10 and 4 skipped are the
     * lengths of the two closing-tag forms, so each opening tag is expected to have a closing tag
     * after it.
     */
    private String stripAnchor(String inStr) {
        String result = inStr;
        String fstr;
        String pre, post, rstr;
        while (result.indexOf("&lt;a") >= 0) {
            fstr = result.substring(0, result.indexOf("&lt;a"));
            rstr = result.substring(result.indexOf("&lt;a"));
            rstr = rstr.substring(rstr.indexOf("&lt;/a&gt;") + 10);
            result = fstr + rstr;
        }
        while (result.indexOf("<a") >= 0) {
            pre = result.substring(0, result.indexOf("<a"));
            post = result.substring(result.indexOf("<a"));
            post = post.substring(post.indexOf("</a>") + 4);
            result = pre + post;
        }
        return result;
    }

    /**
     * Builds the screen and loads the recipe; everything after the date title runs inside one try,
     * so a failure there logs the exception and closes the screen. Order matters: units, fraction
     * and fractiontype must be read from the Intent before the rollers are preselected and before
     * the points and servings labels are first computed at the end.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showIngredients = true;
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // The layout is inflated into a RelativeLayout kept in nlayoutview, which later view
        // lookups and the roller listeners search.
        nlayoutview = new RelativeLayout(getApplicationContext());
        String inflater = Context.LAYOUT_INFLATER_SERVICE;
        LayoutInflater vi;
        vi = (LayoutInflater) getApplicationContext().getSystemService(inflater);
        vi.inflate(R.layout.addtrackerrecipes, nlayoutview, true);
        setContentView(nlayoutview);

        taskhandler = new TaskHandler();

        lastDialog = new ProgressDialog(this);
        builder = new AlertDialog.Builder(this);

        ServingName = "serving(s)";

        // set custom font
        TextView tv = ((TextView) findViewById(R.id.trackerbtntext));
        if (tv != null) {
            tv.setTypeface(WWApplication.getWWFont());
        }

        if (favIcon == null)
            favIcon = BitmapFactory.decodeResource(getResources(), R.drawable.ww_fav_star);

        Intent intent = getIntent();
        recipe_id = intent.getStringExtra(getApplicationContext().getPackageName()
                + ".recipe_id");
        IsEditFood = intent.getBooleanExtra(getApplicationContext().getPackageName()
                + ".editfood", false);
        // recipe_id must be a numeric string; parseInt throws otherwise, and this call sits
        // outside the try below.
        IsMemberFood = WWMemberFoods.isMemberRecipe(Integer.parseInt(recipe_id));

        // The morning slot is selected by default; edit mode may move the selection to the logged
        // slot further down.
        final ImageView emergingImg = (ImageView) findViewById(R.id.morningimg);
        lastTime = emergingImg;
        lastTime.setPressed(true);
        timeDay = 1;
        // Each of the four time-of-day images sets timeDay to its slot (1 to 4), releases the
        // previously pressed image and becomes lastTime; the pressed look is applied 200 ms later,
        // once the touch that caused the click has been handled. The same pattern repeats for the
        // next three images.
        emergingImg.setOnClickListener(new View.OnClickListener() {
            public void onClick(final View v) {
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
        final ImageView initialImg = (ImageView) findViewById(R.id.middayimg);
        initialImg.setOnClickListener(new View.OnClickListener() {
            public void onClick(final View v) {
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
        final ImageView middayImg = (ImageView) findViewById(R.id.anytimeimg);
        middayImg.setOnClickListener(new View.OnClickListener() {
            public void onClick(final View v) {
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
        final ImageView lateImg = (ImageView) findViewById(R.id.eveningimg);
        lateImg.setOnClickListener(new View.OnClickListener() {
            public void onClick(final View v) {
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
        // back to choose whose addToTracker runs, either this activity or a
        // WWAddTrackerRecipeAlias.
        final EditText servingsCtl = (EditText) findViewById(R.id.servingstext);
        final ImageView trackerButton = (ImageView) findViewById(R.id.trackerbutton);
        trackerButton.setTag(this);
        final WWAddTrackerRecipe recipe = this;
        trackerButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(final View v) {
                String errMsgTitle = "";
                String errMsg = "";

                // verify serving size
                if (servingsCtl.getText().toString().trim().startsWith("0 ")) {
                    errMsgTitle = v.getContext().getString(R.string.zeroServingsTitle);
                    errMsg = v.getContext().getString(R.string.zeroServingsMessage);
                    AlertDialog dlg = Globals.alertDialog(recipe, errMsgTitle, errMsg);
                    dlg.show();
                } else {
                    Object obj = v.getTag();
                    WWAddTrackerRecipe parent = null;
                    WWAddTrackerRecipeAlias alias = null;
                    if (obj instanceof WWAddTrackerRecipeAlias)
                        alias = (WWAddTrackerRecipeAlias) obj;
                    else
                        parent = (WWAddTrackerRecipe) obj;

                    final WWAddTrackerRecipe parentRecipe = parent;
                    final WWAddTrackerRecipeAlias aliasRecipe = alias;

                    // verify online status
                    boolean online = WWApplication.getInstanceWS().checkStatus(v.getContext());
                    // Offline, an edit is refused with a plain notice, while a new entry can
                    // instead be stored for later through addToTracker(false, null).
                    if (!online) {
                        if (IsEditFood) {
                            WWAddTrackerRecipe.this.builder.setMessage(WWAddTrackerRecipe.this.
                                    getApplicationContext().
                                    getString(R.string.ppInternetNeeded));
                            WWAddTrackerRecipe.this.builder.
                                    setNegativeButton(WWAddTrackerRecipe.this.
                                            getApplicationContext().
                                            getString(R.string.ok), new DialogInterface.OnClickListener()
                                    {
                                        @Override
                                        public void onClick(DialogInterface arg0, int arg1)
                                        {
                                        }
                                    });
                            WWAddTrackerRecipe.this.builder.show();

                        } else {
                            // The "yes" label sits on the negative button and "no thanks" on the
                            // positive one, so BUTTON_NEGATIVE is the branch that saves the entry
                            // offline and the positive branch only closes the dialog.
                            DialogInterface.OnClickListener dlgClickListener = new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    switch (which) {
                                        case DialogInterface.BUTTON_NEGATIVE:
                                            if (aliasRecipe != null)
                                                aliasRecipe.addToTracker(false, null);
                                            else
                                                parentRecipe.addToTracker(false, null);
                                            break;

                                        case DialogInterface.BUTTON_POSITIVE:

                                            break;
                                    }
                                }
                            };
                            WWAddTrackerRecipe.this.builder.setMessage(v.getContext().getString(R.string.noInternetTrackMsg))
                                    .setPositiveButton(v.getContext().getString(R.string.nothanks), dlgClickListener)
                                    .setNegativeButton(v.getContext().getString(R.string.yes), dlgClickListener);
                            WWAddTrackerRecipe.this.builder.show();
                        }
                    } else {
                        // Online, the clicked view is passed on so addToTracker can read the
                        // progress message through its context.
                        if (parentRecipe != null)
                            parentRecipe.addToTracker(true, v);
                        else
                            aliasRecipe.addToTracker(true, v);
                    }
                }
            }
        });
        // Done slides the roller panel away, and tapping the servings field slides it back in;
        // visibility is set alongside each animation so the panel keeps that state once the
        // animation ends.
        ImageView doneBtn = (ImageView) findViewById(R.id.donebtn);
        doneBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(final View v) {
                RelativeLayout rollerlayout = (RelativeLayout) findViewById(R.id.rollerchooser);
                Animation rolleroff = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rolleroff);
                rollerlayout.startAnimation(rolleroff);
                rollerlayout.setVisibility(View.INVISIBLE);
            }
        });
        EditText wrkEdit = (EditText) findViewById(R.id.servingstext);
        wrkEdit.setOnClickListener(new View.OnClickListener() {
            public void onClick(final View v) {
                RelativeLayout rollerlayout = (RelativeLayout) findViewById(R.id.rollerchooser);
                rollerlayout.setVisibility(View.VISIBLE);
                Animation rolleroff = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rolleron);
                rollerlayout.startAnimation(rolleroff);
            }
        });
        // The two tab buttons switch which of the instruction and ingredient panels is visible and
        // record the choice in showIngredients; both pressed looks are set 200 ms later, after the
        // click's touch handling.
        instrImgBtn = (ImageView) findViewById(R.id.instrbtn);
        instrImgBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(final View v) {
                showIngredients = false;
                LinearLayout wrkLinear = (LinearLayout) nlayoutview.findViewById(R.id.recipeinstr);
                wrkLinear.setVisibility(View.VISIBLE);
                wrkLinear = (LinearLayout) nlayoutview.findViewById(R.id.recipeingred);
                wrkLinear.setVisibility(View.INVISIBLE);
                v.postDelayed(new Runnable() {
                    public void run() {
                        instrImgBtn.setPressed(true);
                        ingredImgBtn.setPressed(false);
                    }
                }, 200);
            }
        });
        ingredImgBtn = (ImageView) findViewById(R.id.ingredbtn);
        ingredImgBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(final View v) {
                showIngredients = true;
                LinearLayout wrkLinear = null;
                wrkLinear = (LinearLayout) nlayoutview.findViewById(R.id.recipeingred);
                wrkLinear.setVisibility(View.VISIBLE);
                wrkLinear = (LinearLayout) nlayoutview.findViewById(R.id.recipeinstr);
                wrkLinear.setVisibility(View.INVISIBLE);
                v.postDelayed(new Runnable() {
                    public void run() {
                        instrImgBtn.setPressed(false);
                        ingredImgBtn.setPressed(true);
                    }
                }, 200);
            }
        });
        // Today's tracker day, a yyyy-MM-dd string, is parsed and shown as a short weekday, month
        // and day label at the top.
        TextView wrkTitle = (TextView) findViewById(R.id.recipetitle);
        ParsePosition pos = new ParsePosition(0);
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        Date date = formatter.parse(WWWebServices.getTodayTrackerDay().getDate(), pos);
        String s = new SimpleDateFormat("EEE MMM d").format(date);
        wrkTitle.setText(s);
        // A serving count in the Intent is split into whole units and the rest: "2.5" gives units
        // 2 and fraction 0.5, with code 4 from getFractionTypeFloat because the text has no slash;
        // "0.75" gives units 0, fraction 0.75 and code 6. Without the extra, one whole serving is
        // preselected.
        try {
            String tpstr = intent.getStringExtra(getApplicationContext().getPackageName()
                    + ".recipe_servingcount");
            if (tpstr != null) {
                fractiontype = getFractionType(tpstr);
                Float tmpFloat = Float.parseFloat(tpstr);
                int tmpUnit = tmpFloat.intValue();
                units = (float) tmpUnit;
                if (units == 0) {
                    fraction = (float) tmpFloat;
                    if (fractiontype == -1) fractiontype = getFractionTypeFloat(fraction);
                } else {
                    fraction = (float) tmpFloat - units;
                    if (fractiontype == -1) fractiontype = getFractionTypeFloat(fraction);
                }
            } else units = (float) 1.0;
            // Edit mode copies the logged entry from Intent extras into editFoodItem so
            // addToTracker can resend those values, and moves the pressed time-of-day image to the
            // logged slot; the slot extra must hold a number from 1 to 4 for a matching image to
            // be found.
            if (IsEditFood) {
                mTitle = intent.getStringExtra(getApplicationContext().getPackageName()
                        + ".recipe_name");
                editFoodItem = new WWFoodItem();
                editFoodItem.setId(recipe_id);
                editFoodItem.setName(mTitle);

                if (intent.getBooleanExtra(getApplicationContext().getPackageName()
                        + ".recipe_core", false) == true) {
                    editFoodItem.setCore(true);
                } else {
                    editFoodItem.setCore(false);
                }
                editFoodItem.setIsexpress(intent.getBooleanExtra(getApplicationContext().getPackageName()
                        + ".recipe_express", false));
                editFoodItem.setRecordDate(intent.getStringExtra(getApplicationContext().getPackageName()
                        + ".recipe_date"));
                editFoodItem.setServingcount(intent.getStringExtra(getApplicationContext().getPackageName()
                        + ".recipe_servingcount"));
                timeDay = Integer.parseInt(intent.getStringExtra(getApplicationContext().getPackageName()
                        + ".recipe_timeday"));
                editFoodItem.setTimeday(timeDay + "");
                editFoodItem.setPoints(intent.getStringExtra(getApplicationContext().getPackageName()
                        + ".recipe_points"));
                int imgId = 0;
                switch (timeDay) {
                    case 1: {
                        imgId = R.id.morningimg;
                    }
                    break;
                    case 2: {
                        imgId = R.id.middayimg;
                    }
                    break;
                    case 3: {
                        imgId = R.id.anytimeimg;
                    }
                    break;
                    case 4: {
                        imgId = R.id.eveningimg;
                    }
                    break;
                }
                final ImageView tmpImg = (ImageView) findViewById(imgId);
                lastTime.setPressed(false);
                lastTime = tmpImg;
                lastTime.setPressed(true);
            }
            // Member recipes are not looked up in the local database; other recipes try it first,
            // and a hit skips both server fetches and goes straight to the WWRecipe branch below.
            if (!IsMemberFood) {
                // Try to load from DB and make it available to the rest of the code.
                wrkRecipe = WWRecipe.loadFullRecipeFromDB(WWApplication.getDatabase(), Integer.parseInt(recipe_id));
            }
            // Second source: post a numbered command for the recipe id, yield until the web
            // service reports that command number as completed, then parse the shared tracker data
            // into a WWRecipe. The id is set on the result because later code, such as
            // emailRecipe, reads it from the object.
            if (wrkRecipe == null) {
                WWCommandResult wrkCommandResult = new WWCommandResult();
                wrkCommandResult.setDone(false);
                WWCommand wrkCommand = new WWCommand(25, wrkCommandResult);
                WWWebServices.IdEntry params = WWApplication.getInstanceWS().new IdEntry();
                params.Id = recipe_id;
                wrkCommand.setParams(params);
                int waitcommand = WWWebServices.postCommand(wrkCommand);
                while (WWWebServices.getLastCommandCompleted() < waitcommand)
                    Thread.yield();
                String xml = WWWebServices.getTrackerData();
                wrkRecipe = WWRecipe.buildFromXML(getApplicationContext(), xml, true);
                if (wrkRecipe != null) {
                    wrkRecipe.setRecipeid(recipe_id);
                }
            }
            // Last resort: fetch again with a referrer chosen from the class name and read the
            // reply's XML directly. The repeated blocks below share one pattern: get the first
            // element of a kind, cut it from its source, and loop until an empty string comes
            // back.
            if (wrkRecipe == null) {
                wrkCommandResult = new WWCommandResult();
                wrkCommandResult.setDone(false);
                wrkCommand = new WWCommand(25, wrkCommandResult);
                WWWebServices.IdEntry paramsd = WWApplication.getInstanceWS().new IdEntry();
                paramsd.Id = recipe_id;
                String tstr = getLocalClassName();
                if (tstr.indexOf("Alias") > 0)
                    paramsd.Referrer = "PMTrackerFoodDetailsController";
                else
                    paramsd.Referrer = "PMBrowseItemController";

                wrkCommand.setParams(paramsd);
                int waitcommand = WWWebServices.postCommand(wrkCommand);
                while (WWWebServices.getLastCommandCompleted() < waitcommand)
                    Thread.yield();
                // Ingredient entries, images and the course list are cut out of recipexml before
                // the top-level fields are read, so that lookups such as Name and Note find the
                // recipe's own values rather than ones nested in ingredient entries.
                recipexml = WWWebServices.getTrackerData();
                String recipeitems = Utils.getXMLElement(recipexml, "RecipeEntryItems");
                if (!recipeitems.equals(""))
                    recipexml = Utils.cutXMLElement(recipexml, "RecipeEntryItems");
                String recipeimages = Utils.getXMLElement(recipexml, "RecipeImages");
                if (!recipeimages.equals(""))
                    recipexml = Utils.cutXMLElement(recipexml, "RecipeImages");
                String recipeimage;
                recipeparams.Date = WWWebServices.getTodayTrackerDay().getDate();
                recipeparams.Id = recipe_id;
                String urlimage = "";
                // Only the first image whose URL contains "_lg." is used; when none matches,
                // urlimage ends empty and nothing is downloaded. The image is fetched from the
                // feed host over http and shown only when a bitmap comes back.
                recipeimage = Utils.getXMLElement(recipeimages, "ImageReference");
                if (!recipeimage.equals("")) {
                    recipeimages = Utils.cutXMLElement(recipeimages, "ImageReference");
                }
                while (!recipeimage.equals("")) {
                    urlimage = Utils.getXMLElementValue(recipeimage, "ImageUrl");
                    if (urlimage.indexOf("_lg.") != -1) {
                        break;
                    }
                    urlimage = "";
                    recipeimage = Utils.getXMLElement(recipeimages, "ImageReference");
                    if (!recipeimage.equals("")) {
                        recipeimages = Utils.cutXMLElement(recipeimages, "ImageReference");
                    }
                }
                if (!urlimage.equals("")) {
                    Bitmap wrkBmp = HTTPUtils.DownloadImage("http://" + DataHosts.getWWFeedHost() + urlimage);
                    if (wrkBmp != null) {
                        final ImageView imgView = (ImageView) nlayoutview.findViewById(R.id.recipeimg);
                        imgView.setImageBitmap(wrkBmp);
                    }
                }
                recipexml = Utils.cutXMLElement(recipexml, "CourseList");
                // IsCore "True" in the reply becomes "Y"; any other value, or a missing one, gives
                // "N".
                recipeparams.IsCore = "N";
                if (Utils.getXMLElementValue(recipexml, "IsCore").equals("True")) {
                    recipeparams.IsCore = "Y";
                }
                recipeparams.Name = Utils.stripCDATA(Utils.getXMLElementValue(recipexml, "Name"));
                recipeparams.ServingCount = Utils.getXMLElementValue(recipexml, "ServingCount");
                // Points come from the first value unless it is "0" and the second is not: "0" and
                // "5" give "5", while "4" and "5" give "4". The chosen text must parse as a float,
                // since it also seeds pointsconversion and singleVal.
                String pv1points = Utils.getXMLElementValue(recipexml, "PointsValue");
                pv1points = Utils.getXMLElementValue(pv1points, "Value");
                String pv2points = Utils.getXMLElement(recipexml, "PointsValuePV2");
                pv2points = Utils.getXMLElementValue(pv2points, "Value");
                if (pv1points.equals("0") && !pv2points.equals("0")) {
                    recipeparams.Points = pv2points;
                } else {
                    recipeparams.Points = pv1points;
                }
                recipeparams.TimeDay = timeDay + "";
                TextView srvngsText = (TextView) nlayoutview.findViewById(R.id.recipesrvngs);
                srvngsText.setText("Servings: " + Utils.getXMLElementValue(recipexml, "NumberOfServings"));
                TextView prepText = (TextView) nlayoutview.findViewById(R.id.recipeprep);
                prepText.setText("Preparation Time: " + TimeToStr(Utils.getXMLElementValue(recipexml, "PrepTime")));
                TextView cookText = (TextView) nlayoutview.findViewById(R.id.recipecook);
                cookText.setText("Cooking Time: " + TimeToStr(Utils.getXMLElementValue(recipexml, "CookTime")));
                TextView dfcltyText = (TextView) nlayoutview.findViewById(R.id.recipedfclty);
                dfcltyText.setText("Level of Difficulty: " + Utils.getXMLElementValue(recipexml, "DifficultyLevel"));
                TextView foodText = (TextView) nlayoutview.findViewById(R.id.foodtext);
                foodText.setText(recipeparams.Name);
                TextView descrText = (TextView) nlayoutview.findViewById(R.id.recipedescr);
                descrText.setText(Utils.stripCDATA(Utils.getXMLElementValue(recipexml, "Description")));
                TextView pointsText = (TextView) nlayoutview.findViewById(R.id.chtshtpoints);
                pointsText.setText(recipeparams.Points);
                pointsconversion = Float.parseFloat(recipeparams.Points);
                weightconversion = (float) 1.0;
                singleVal = pointsconversion;

                // Each instruction becomes a numbered WebView, "1. ...", "2. ...", with links
                // removed by stripAnchor before the text is encoded and loaded as HTML; a
                // non-empty note is added as one more WebView after them.
                LinearLayout wrkLinear = (LinearLayout) nlayoutview.findViewById(R.id.recipeinstr);
                String tmpstr;
                String instructions = Utils.stripCDATA(Utils.getXMLElementValue(recipexml, "Instructions"));
                int rows = 1;
                String instruction = Utils.getXMLElement(instructions, "String");
                if (!instruction.equals("")) {
                    instructions = Utils.cutXMLElement(instructions, "String");
                }
                while (!instruction.equals("")) {
                    WebView wrkWeb = new WebView(getApplicationContext());
                    tmpstr = "" + rows + ". " + instruction;
                    tmpstr = Utils.encodeUnicode(stripAnchor(tmpstr));

                    wrkWeb.loadData(tmpstr, "text/html", "utf-8");
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    wrkLinear.addView(wrkWeb, layoutParams);
                    rows += 1;
                    instruction = Utils.getXMLElement(instructions, "String");
                    if (!instruction.equals("")) {
                        instructions = Utils.cutXMLElement(instructions, "String");
                    }
                }
                String notes = Utils.stripCDATA(Utils.getXMLElementValue(recipexml, "Note"));
                if (!notes.equals("")) {
                    WebView wrkWeb = new WebView(getApplicationContext());
                    wrkWeb.loadData(Utils.encodeUnicode(notes), "text/html", "utf-8");
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    wrkLinear.addView(wrkWeb, layoutParams);
                }
                // Each ingredient entry is inflated from the recipeingredient layout and added to
                // the ingredient panel in reply order.
                LinearLayout ingredLinear = (LinearLayout) nlayoutview.findViewById(R.id.recipeingred);
                String recipeitem = Utils.getXMLElement(recipeitems, "FoodItemEntry");
                if (!recipeitem.equals("")) {
                    recipeitems = Utils.cutXMLElement(recipeitems, "FoodItemEntry");
                }
                while (!recipeitem.equals("")) {
                    RelativeLayout layoutview = new RelativeLayout(getApplicationContext());
                    vi.inflate(R.layout.recipeingredient, layoutview, true);
                    // The default portion is cut from the entry first, then the serving size
                    // element; its name is joined after ServingCount, and a leading '0' is
                    // dropped, so "0.5 cup" shows as ".5 cup".
                    recipeitem = Utils.cutXMLElement(recipeitem, "DefaultPortion");
                    String servingsize = Utils.getXMLElement(recipeitem, "ServingSize");
                    if (!servingsize.equals("")) {
                        recipeitem = Utils.cutXMLElement(recipeitem, "ServingSize");
                    }
                    servingsize = Utils.getXMLElementValue(servingsize, "Name");
                    servingsize = Utils.getXMLElementValue(recipeitem, "ServingCount") + " " + servingsize;
                    if (servingsize.charAt(0) == '0') {
                        servingsize = servingsize.substring(1);
                    }
                    TextView txtIngred = (TextView) layoutview.findViewById(R.id.ingredtext);
                    String name = Utils.stripCDATA(Utils.getXMLElementValue(recipeitem, "WWIFoodName"));
                    if (name.equals("")) {
                        name = Utils.stripCDATA(Utils.getXMLElementValue(recipeitem, "Name"));
                    }
                    name = Utils.stripCDATA(Utils.getXMLElementValue(recipeitem, "Manufacturer")) + " " + Utils.stripCDATA(Utils.getXMLElementValue(recipeitem, "BrandName")) + " " + name;

                    name = name.trim();

                    // The amount goes through getIngredientStringFrac only when the whole serving
                    // text parses as a float; otherwise the text is shown as built.
                    try {
                        float val = Float.parseFloat(servingsize);
                        txtIngred.setText(getIngredientStringFrac(val) + " " + name);
                    } catch (NumberFormatException e) {
                        txtIngred.setText(servingsize + " " + name);
                    }

                    // SatisfactionIndicator
                    String satind = Utils.stripCDATA(Utils.getXMLElementValue(recipeitem, "SatisfactionIndicator"));
                    ImageView imgSimply = (ImageView) layoutview.findViewById(R.id.simplyiconimg);
                    if (!satind.equals("1000")) {
                        imgSimply.setVisibility(View.INVISIBLE);
                    }

                    // The nested food item is cut before Note is read, so the note shown belongs
                    // to the recipe entry rather than to its food item; an empty note collapses
                    // its row to zero height.
                    recipeitem = Utils.cutXMLElement(recipeitem, "FoodItem");
                    String note = Utils.stripCDATA(Utils.getXMLElementValue(recipeitem, "Note"));
                    txtIngred = (TextView) layoutview.findViewById(R.id.notetext);
                    if (note.equals("")) {
                        txtIngred.getLayoutParams().height = 0;
                        txtIngred.setVisibility(View.INVISIBLE);
                    } else {
                        txtIngred.setVisibility(View.VISIBLE);
                        txtIngred.setText(note);
                    }
                    ingredLinear.addView(layoutview);
                    recipeitem = Utils.getXMLElement(recipeitems, "FoodItemEntry");
                    if (!recipeitem.equals("")) {
                        recipeitems = Utils.cutXMLElement(recipeitems, "FoodItemEntry");
                    }
                }
            } else {
                // Member recipe or recipe in DB, use WWRecipe
                String tmpstr;
                // Database or parsed recipes fill the same views from WWRecipe getters. The large
                // bitmap is wrapped in a FastBitmapDrawable held by a SoftReference in imageMap
                // under seq, which is then advanced.
                final ImageView imgView = (ImageView) nlayoutview.findViewById(R.id.recipeimg);
                Bitmap toShow = wrkRecipe.loadLargeBitmap(this);
                if (toShow != null) {
                    imageMap.put(seq, new SoftReference<FastBitmapDrawable>(new FastBitmapDrawable(toShow)));
                    imgView.setImageBitmap(imageMap.get(seq++).get().getBitmap());
                }
                recipeparams.Date = WWWebServices.getTodayTrackerDay().getDate();
                recipeparams.Id = recipe_id;

                recipeparams.IsCore = (wrkRecipe.isCore() == true ? "Y" : "N");
                recipeparams.Name = wrkRecipe.getTitle();
                // The serving count starts at "1" here; addToTracker overwrites it from the
                // rollers before anything is sent.
                recipeparams.ServingCount = "1";
                recipeparams.Points = wrkRecipe.getPoints();
                recipeparams.TimeDay = timeDay + "";
                String numServings = wrkRecipe.getServings();
                TextView srvngsText = (TextView) nlayoutview.findViewById(R.id.recipesrvngs);
                srvngsText.setText("Servings: " + numServings);
                TextView prepText = (TextView) nlayoutview.findViewById(R.id.recipeprep);
                // Preparation and cooking times are shown as plain minutes here, whereas the XML
                // path formats them with TimeToStr.
                prepText.setText("Preparation Time: " + wrkRecipe.getPreptime() + " min");
                TextView cookText = (TextView) nlayoutview.findViewById(R.id.recipecook);
                cookText.setText("Cooking Time: " + wrkRecipe.getCooktime() + " min");
                TextView dfcltyText = (TextView) nlayoutview.findViewById(R.id.recipedfclty);
                dfcltyText.setText("Level of Difficulty: " + wrkRecipe.getDifficulty());
                TextView foodText = (TextView) nlayoutview.findViewById(R.id.foodtext);
                foodText.setText(wrkRecipe.getTitle());
                TextView descrText = (TextView) nlayoutview.findViewById(R.id.recipedescr);
                descrText.setText(wrkRecipe.getDescription());
                TextView pointsText = (TextView) nlayoutview.findViewById(R.id.chtshtpoints);
                pointsText.setText(recipeparams.Points);
                pointsconversion = Float.parseFloat(recipeparams.Points);
                weightconversion = (float) 1.0;

                LinearLayout wrkLinear = (LinearLayout) nlayoutview.findViewById(R.id.recipeinstr);
                int rows = 1;
                for (String instr : wrkRecipe.getInstructions()) {
                    WebView wrkWeb = new WebView(getApplicationContext());
                    tmpstr = "" + rows + ". " + instr;
                    tmpstr = Utils.encodeUnicode(stripAnchor(tmpstr));
                    wrkWeb.loadData(tmpstr, "text/html", "utf-8");
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    wrkLinear.addView(wrkWeb, layoutParams);
                    rows += 1;
                }
                LinearLayout ingredLinear = (LinearLayout) nlayoutview.findViewById(R.id.recipeingred);

                // singleVal is rebuilt as the sum of each ingredient's point value from
                // Utils.calcFoodItemPointValue and divided by the recipe's servings after the
                // loop: ingredients worth 6 and 2 in a recipe for 4 give 2 per serving.
                // getServings must return numeric text, since it is parsed as a float.
                mTitle = "";
                singleVal = 0f;
                for (WWIngredient ingr : wrkRecipe.getIngredients()) {

                    RelativeLayout layoutview = new RelativeLayout(getApplicationContext());
                    vi.inflate(R.layout.recipeingredient, layoutview, true);
                    singleVal += Utils.calcFoodItemPointValue(ingr.getId(),
                            ingr.getPortionId(), ingr.getQuantity());
                    TextView txtIngred = (TextView) layoutview.findViewById(R.id.ingredtext);

                    String tstr = ingr.getIngredient();
                    // A non-empty note follows the ingredient after a comma, e.g. "2 cups flour,
                    // sifted".
                    if (ingr.getNote() != null && !ingr.getNote().equals(""))
                        tstr += ", " + ingr.getNote();
                    txtIngred.setText(tstr);
                    ImageView imgSimply = (ImageView) layoutview.findViewById(R.id.simplyiconimg);
                    if (!ingr.isSimplyFilling()) {
                        imgSimply.setVisibility(View.INVISIBLE);
                    }


                    ingredLinear.addView(layoutview);
                }

                float numServ = Float.parseFloat(numServings);
                singleVal /= numServ;
            }

            // The units roller acts as a wheel: on finger release the list snaps so its first
            // visible row is at the top, and units becomes that row's position. unitsAdapter
            // labels row p+2 with p, so the third visible row names the choice, e.g. first visible
            // row 3, third row labeled 3, units 3. The servings label updates at once, and the
            // points text is replaced between the two halves of a coin animation.
            final ListView unitsList = (ListView) findViewById(R.id.unitslist);
            unitsList.setAdapter(new unitsAdapter(getApplicationContext(), R.layout.unitslayout));
            unitsList.setOnTouchListener(new View.OnTouchListener() {
                public boolean onTouch(View v, MotionEvent event) {
                    boolean result = false;
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_UP: {
                            ListView tmpList = (ListView) v;
                            tmpList.setSelection(tmpList.getFirstVisiblePosition());
                            WWAddTrackerRecipe.this.units = (float) (tmpList.getFirstVisiblePosition());
                            TextView wrkServings = (TextView) WWAddTrackerRecipe.this.nlayoutview.findViewById(R.id.servingstext);
                            wrkServings.setText(makeServingsText());
                            RelativeLayout pointcoinlayout = (RelativeLayout) WWAddTrackerRecipe.this.nlayoutview.findViewById(R.id.coinlayout);
                            Animation coinflip = AnimationUtils.loadAnimation(WWAddTrackerRecipe.this.getApplicationContext(), R.anim.cointhin);
                            // The new points are written when the first animation ends, just
                            // before the second one starts, so the number changes between the two
                            // halves.
                            coinflip.setAnimationListener(new Animation.AnimationListener() {
                                public void onAnimationEnd(Animation _animation) {
                                    RelativeLayout pointcoinlayout = (RelativeLayout) WWAddTrackerRecipe.this.nlayoutview.findViewById(R.id.coinlayout);
                                    TextView wrkPoints = (TextView) WWAddTrackerRecipe.this.nlayoutview.findViewById(R.id.chtshtpoints);
                                    wrkPoints.setText(WWAddTrackerRecipe.this.calculatePoints());
                                    pointcoinlayout.startAnimation(AnimationUtils.loadAnimation(WWAddTrackerRecipe.this.getApplicationContext(), R.anim.coinfat));
                                }

                                @Override
                                public void onAnimationRepeat(Animation animation) {
                                }

                                @Override
                                public void onAnimationStart(Animation animation) {
                                }
                            });
                            pointcoinlayout.startAnimation(coinflip);
                            result = true;
                        }
                    }
                    return result;
                }
            });
            // Preselects the roller so the units read from the Intent sit in the third visible
            // row.
            unitsList.setSelection((int) units);
            // Same snapping as the units roller: first visible position 1 to 6 picks 1/8, 1/4,
            // 1/3, 1/2, 2/3 or 3/4 with its code, and any other position clears the fraction.
            // fractionsAdapter draws "-" at row 2 and the fractions in rows 3 to 8, so the third
            // visible row names the choice, e.g. first visible 4, row 6 shows 1/2, fraction 0.5.
            final ListView fractionsList = (ListView) findViewById(R.id.fractionslist);
            fractionsList.setAdapter(new fractionsAdapter(getApplicationContext(), R.layout.fractionslayout));
            fractionsList.setOnTouchListener(new View.OnTouchListener() {
                public boolean onTouch(View v, MotionEvent event) {
                    boolean result = false;
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_UP: {
                            ListView tmpList = (ListView) v;
                            tmpList.setSelection(tmpList.getFirstVisiblePosition());
                            switch (tmpList.getFirstVisiblePosition()) {
                                case 1: {
                                    WWAddTrackerRecipe.this.fraction = (float) .125;
                                    WWAddTrackerRecipe.this.fractiontype = 1;
                                }
                                break;
                                case 2: {
                                    WWAddTrackerRecipe.this.fraction = (float) .25;
                                    WWAddTrackerRecipe.this.fractiontype = 2;
                                }
                                break;
                                case 3: {
                                    WWAddTrackerRecipe.this.fraction = (float) .33333334;
                                    WWAddTrackerRecipe.this.fractiontype = 3;
                                }
                                break;
                                case 4: {
                                    WWAddTrackerRecipe.this.fraction = (float) .5;
                                    WWAddTrackerRecipe.this.fractiontype = 4;
                                }
                                break;
                                case 5: {
                                    WWAddTrackerRecipe.this.fraction = (float) .6666667;
                                    WWAddTrackerRecipe.this.fractiontype = 5;
                                }
                                break;
                                case 6: {
                                    WWAddTrackerRecipe.this.fraction = (float) .75;
                                    WWAddTrackerRecipe.this.fractiontype = 6;
                                }
                                break;
                                default: {
                                    WWAddTrackerRecipe.this.fraction = 0;
                                    WWAddTrackerRecipe.this.fractiontype = -1;
                                }
                            }
                            TextView wrkServings = (TextView) WWAddTrackerRecipe.this.nlayoutview.findViewById(R.id.servingstext);
                            wrkServings.setText(makeServingsText());
                            RelativeLayout pointcoinlayout = (RelativeLayout) WWAddTrackerRecipe.this.nlayoutview.findViewById(R.id.coinlayout);
                            Animation coinflip = AnimationUtils.loadAnimation(WWAddTrackerRecipe.this.getApplicationContext(), R.anim.cointhin);
                            coinflip.setAnimationListener(new Animation.AnimationListener() {
                                public void onAnimationEnd(Animation _animation) {
                                    RelativeLayout pointcoinlayout = (RelativeLayout) WWAddTrackerRecipe.this.nlayoutview.findViewById(R.id.coinlayout);
                                    TextView wrkPoints = (TextView) WWAddTrackerRecipe.this.nlayoutview.findViewById(R.id.chtshtpoints);
                                    wrkPoints.setText(WWAddTrackerRecipe.this.calculatePoints());
                                    pointcoinlayout.startAnimation(AnimationUtils.loadAnimation(WWAddTrackerRecipe.this.getApplicationContext(), R.anim.coinfat));
                                }

                                @Override
                                public void onAnimationRepeat(Animation animation) {
                                }

                                @Override
                                public void onAnimationStart(Animation animation) {
                                }
                            });
                            pointcoinlayout.startAnimation(coinflip);
                            result = true;
                        }
                    }
                    return result;
                }
            });
    	// Codes 1 to 6 select the matching roller position; -1 and 0 fall to position 0, which
    	// puts "-" in the third visible row.
    	switch(fractiontype)
    	{
    	case 1:
    	{
    		fractionsList.setSelection(1);
    	}
    	break;
    	case 2:
    	{
    		fractionsList.setSelection(2);
    	}
    	break;
    	case 3:
    	{
    		fractionsList.setSelection(3);
    	}
    	break;
    	case 4:
    	{
    		fractionsList.setSelection(4);
    	}
    	break;
    	case 5:
    	{
    		fractionsList.setSelection(5);
    	}
    	break;
    	case 6:
    	{
    		fractionsList.setSelection(6);
    	}
    	break;
    	default:
    	{
    		fractionsList.setSelection(0);
    	}
    	}
            

            // The portions roller draws from mPortions, which is reset to a single "serving(s)"
            // entry just below; the adapter reads mPortions each time it counts or draws rows.
            ListView portionsList = (ListView) findViewById(R.id.portionslist);
            portionsList.setAdapter(new portionsAdapter(getApplicationContext(), R.layout.portionslayout));
            showOrHideFavoriteIcon();


            mPortions.clear();
            WWPortion tmpPortion = new WWPortion();
            tmpPortion.setPortion_name("serving(s)");
            tmpPortion.setPortion_id(1);
            mPortions.add(tmpPortion);

            // The first points and servings labels use the Intent's amount and the points base set
            // by whichever loading branch ran.
            TextView wrkPoints = (TextView) nlayoutview.findViewById(R.id.chtshtpoints);
            wrkPoints.setText(calculatePoints());
            TextView wrkServings = (TextView) nlayoutview.findViewById(R.id.servingstext);
            wrkServings.setText(makeServingsText());
        } catch (Exception ex) {
            Log.e(COMPONENT, "oncreate addtrackerrecipe " + ex);
            finish();
        }

        // Shows the ingredients tab as pressed once the layout is up, matching showIngredients
        // being true.
        nlayoutview.postDelayed(new Runnable() {
            public void run() {
                instrImgBtn.setPressed(false);
                ingredImgBtn.setPressed(true);
            }
        }, 200);

    }

    /**
     * Shows the static star bitmap when recipe_id is a favorite and clears the image otherwise;
     * does nothing if the layout has no favIcon view.
     */
    private void showOrHideFavoriteIcon() {
        ImageView fav = (ImageView) findViewById(R.id.favIcon);

        if (fav != null) {
            if (WWFavorites.isFavoriteRecipe(Integer.parseInt(recipe_id)))
                fav.setImageBitmap(favIcon);
            else
                fav.setImageBitmap(null);
        }
    }

    // Called when the user short presses menu
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // For Visitor and Registered users no menu is inflated, so only the hide call on
        // favoriteGroup runs. Other users see one of the make and remove favorite groups, chosen
        // by the edited entry's id or recipe_id, and the database-recipe group only when a
        // WWRecipe is available, trying the database here if onCreate had none.
        MenuInflater menuInflater = getMenuInflater();
        if (!Globals.UserType.equals("Visitor") && !Globals.UserType.equals("Registered")) {
            menuInflater.inflate(R.menu.menuaddtracker, menu);
            int id;
            if (editFoodItem != null)
                id = Integer.parseInt(editFoodItem.getId());
            else
                id = Integer.parseInt(recipe_id);
            if (WWFavorites.isFavoriteRecipe(id))
                menu.setGroupVisible(R.id.makeFavoriteGroup, false);
            else
                menu.setGroupVisible(R.id.removeFavoriteGroup, false);
            if (wrkRecipe == null)
                wrkRecipe = WWRecipe.loadFullRecipeFromDB(WWApplication.getDatabase(), id);
            if (wrkRecipe == null)
                menu.setGroupVisible(R.id.recipeInDbGroup, false);
            else
                menu.setGroupVisible(R.id.recipeInDbGroup, true);
        } else
            menu.setGroupVisible(R.id.favoriteGroup, false);

        // Stored for onSuccess, which toggles the favorite groups after a request completes.
        this.menu = menu;
        return true;
    }

    // Called when an options item is clicked
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu action needs the network: when checkStatus fails, a no-internet alert is
        // shown and the item counts as handled. The id used below is always recipe_id, even in
        // edit mode.
        boolean z;
        if (!WWApplication.getInstanceWS().checkStatus(this)) {
            AlertDialog dlg = Globals.alertDialog(this, "", getBaseContext().getString(
                    R.string.noInternet));
            dlg.show();
            z = true;
        } else {
            int id = Integer.parseInt(recipe_id);
            TextView wrkText = (TextView) nlayoutview.findViewById(R.id.foodtext);

            // Handle item selection
            switch (item.getItemId()) {

                case R.id.emailRecipe:
                    emailRecipe(wrkRecipe);
                    return true;

                case R.id.addToShoppingList:
                    // Adds the recipe only once: the cart is scanned for an item carrying this
                    // recipe id. A new recipe gets a header item titled with the recipe, then one
                    // item per ingredient, all tagged with the id; the ingredients are skipped
                    // when the header add returns null. The list is saved and a dialog reports
                    // either outcome.
                    boolean loaded = false;
                    // Creates the shared shopping list on first use.
                    if (WWShoppingListObject.getInstance() == null) {
                        WWShoppingListObject.init();
                    }

                    List<WWShoppingListObject.CartItem> cartItems = WWShoppingListObject.getInstance().getItems();

                    for (int i = 0; i < cartItems.size(); i++) {
                        if (cartItems.get(i).getRecipeId().intValue() == id) {
                            loaded = true;
                            break;
                        }
                    }

                    builder = new AlertDialog.Builder(this);
                    if (loaded == false) {
                        WWShoppingListObject.CartItem added = WWShoppingListObject.getInstance().addCartItem(wrkRecipe.getTitle(), false, id);
                        if (added != null) {
                            added.setHeader(wrkRecipe.getTitle());
                            for (WWIngredient in : wrkRecipe.getIngredients()) {
                                WWShoppingListObject.getInstance().addCartItem(in.getIngredient(), false, id);
                            }
                        }
                        WWShoppingListObject.getInstance().save(getApplicationContext());
                        builder.setMessage(getApplicationContext().getString(R.string.shoppingListAddedMessage))
                                .setPositiveButton(getApplicationContext().getString(R.string.ok), null);

                    } else {
                        builder.setMessage(getApplicationContext().getString(
                                R.string.recipeAlreadyInShoppingList))
                                .setPositiveButton(getApplicationContext().getString(
                                R.string.ok), null);
                    }
                    builder.show();
                    z = true;
                    break;

                // A favorite change runs only when the current state differs from the request;
                // handlerType is set before starting so onSuccess takes the right branch, and one
                // numbered request is queued whose progress text quotes the shown food title.
                case R.id.addToFavorites:
                    if (!WWFavorites.isFavoriteRecipe(id)) {
                        handlerType = HandlerType.ADD_FAV;
                        RecipeItemEntry params = new RecipeItemEntry();
                        params.Id = String.valueOf(id);
                        params.Dirty = "" + Globals.DirtyState.ADD;
                        String tstr = getLocalClassName();
                        if (tstr.indexOf("Alias") > 0)
                            params.Referrer = "PMTrackerFoodDetailsController";
                        else
                            params.Referrer = "PMBrowseItemController";

                        List<RefreshEntry> todo = new ArrayList<RefreshEntry>();
                        todo.add(new RefreshEntry(31, params, getString(R.string.making)
                                + " \"" + wrkText.getText().toString() + "\" " + getString(R.string.afavorite), true));
                        ohandler = new OnlineTaskHandler(getApplicationContext(), todo, 0, lastDialog, this);
                        ohandler.start();
                    }
                    z = true;
                    break;
                case R.id.removeFromFavorites:
                    if (WWFavorites.isFavoriteRecipe(id)) {
                        handlerType = HandlerType.REMOVE_FAV;
                        RecipeItemEntry params = new RecipeItemEntry();
                        params.Id = String.valueOf(id);
                        params.Dirty = "" + Globals.DirtyState.DELETE;
                        String tstr = getLocalClassName();
                        if (tstr.indexOf("Alias") > 0)
                            params.Referrer = "PMTrackerFoodDetailsController";
                        else
                            params.Referrer = "PMBrowseItemController";

                        List<RefreshEntry> todo = new ArrayList<RefreshEntry>();
                        todo.add(new RefreshEntry(31, params, getString(R.string.removing)
                                + " \"" + wrkText.getText().toString() + "\" "
                                + getString(R.string.fromFavorites), true));
                        ohandler = new OnlineTaskHandler(getApplicationContext(), todo, 0, lastDialog, this);
                        ohandler.start();
                    }
                    z = true;
                    break;
                default:
                    // Any other item is left to the base class.
                    z = super.onOptionsItemSelected(item);
            }
        }
        return z;
    }

    /**
     * Builds the body with WWFeaturedRecipes and, when the database holds a picture for the
     * recipe, stores it in MediaStore to get a content URL for an HTML mail with the image;
     * without one a plain-text mail is sent. Any exception, such as a non-numeric recipe id, is
     * only logged.
     */
    public void emailRecipe(WWRecipe wrkRecipe) {
        String body;
        try {
            // construct the body text for the recipe
            body = WWFeaturedRecipes.getRecipeEmailText(getApplicationContext(), wrkRecipe);
            Bitmap bm = WWWebServices.getImageFromDatabase(Integer.parseInt(wrkRecipe.getRecipeid()), 0);
            String url = null;
            if (bm != null)
                url = MediaStore.Images.Media.insertImage(getContentResolver(), bm, "temp.png", null);
            if (url != null)
                sendEmailImage(getBaseContext(), "text/html", "Recipe for " + wrkRecipe.getTitle() + " from BelvaRex.com", body, false, url);
            else
                sendEmail(getBaseContext(), "text/plain", "Recipe for " + wrkRecipe.getTitle() + " from BelvaRex.com", body, false);
        } catch (Exception ex) {
            Log.e(COMPONENT, "emailRecipe", ex);
        }
    }

    /**
     * Shows or clears the favorite star for the given recipe id; does nothing if the layout has no
     * favIcon view.
     */
    private void showOrHideFavoriteIcon(int recipeId) {
        ImageView fav = (ImageView) findViewById(R.id.favIcon);

        if (fav != null) {
            if (WWFavorites.isFavoriteRecipe(recipeId))
                fav.setImageBitmap(favIcon);
            else
                fav.setImageBitmap(null);
        }
    }

    /**
     * Queues the tracking requests for the server when online, or stores them in WWUntracked for
     * later when offline. In edit mode the old entry's values are queued first with state "3",
     * then the roller values follow as an entry with state "1". Online, two date-based requests
     * follow and doTasks starts the queue; offline, the screen returns result 6060 and closes. v
     * must be non-null when online, since its context supplies the progress message.
     */
    public void addToTracker(boolean online, View v) {
        String dlgMessage = null;

        // Set before anything is queued so that onSuccess treats the eventual completion as a
        // tracking request.
        handlerType = HandlerType.ADDING;

        List<RefreshEntry> todo = null;

        if (online) {
            todo = new ArrayList<RefreshEntry>();
            dlgMessage = v.getContext().getString(R.string.addingRecipe);
        }

        if (IsEditFood)
        {
            RecipeItemEntry rparams = new RecipeItemEntry();
            wrkCommandResult = new WWCommandResult();
            wrkCommandResult.setDone(false);
            wrkCommand = new WWCommand(21, wrkCommandResult);
            rparams.Date = editFoodItem.getRecordDate();
            rparams.Id = editFoodItem.getId();
            if (editFoodItem.isCore())
                rparams.IsCore = "Y";
            else
                rparams.IsCore = "N";
            rparams.ServingCount = editFoodItem.getServingcount();
            rparams.Name = editFoodItem.getName();
            rparams.TimeDay = editFoodItem.getTimeday();
            rparams.Points = editFoodItem.getPoints();
            rparams.Dirty = "3";
            if (getLocalClassName().indexOf("Alias") > 0)
                rparams.Referrer = "PMTrackerFoodDetailsController";
            else
                rparams.Referrer = "PMBrowseItemController";
            wrkCommand.setParams(rparams);

            if (!online) {
                WWUntracked.addOffline(getApplicationContext(), WWUntracked.UntrackedType.RECIPE,
                        21, rparams);
            } else
                todo.add(new RefreshEntry(21, rparams, dlgMessage, true));
        }

        wrkCommandResult = new WWCommandResult();
        wrkCommandResult.setDone(false);
        wrkCommand = new WWCommand(21, wrkCommandResult);
        recipeparams.TimeDay = timeDay + "";
        recipeparams.Dirty = "1";
        // The serving count text joins units and fraction without the fraction's leading zero:
        // units 2 and fraction 0.5 give "2" and ".5", so "2.5"; fraction 0 turns " 0.0 " into an
        // empty string and leaves "2"; units 0 with fraction 0.75 gives "0.75".
        String tmpstr = (units + " ").replace(".0 ", " ");
        recipeparams.ServingCount = tmpstr.trim();
        tmpstr = (" " + fraction + " ").replace(" 0.", ".").replace(".0 ", "");
        recipeparams.ServingCount += tmpstr.trim();
        // Points are recomputed from the current roller values rather than copied from the recipe.
        recipeparams.Points = calculatePoints();
        if (getLocalClassName().indexOf("Alias") > 0)
            recipeparams.Referrer = "PMTrackerFoodDetailsController";
        else
            recipeparams.Referrer = "PMBrowseItemController";
        wrkCommand.setParams(recipeparams);

        if (!online) {
            WWUntracked.addOffline(getApplicationContext(), WWUntracked.UntrackedType.RECIPE,
                    21, recipeparams);
        } else
            todo.add(new RefreshEntry(21, recipeparams, dlgMessage, true));

        // Online, two more requests for today's date are appended after the tracking entries, all
        // sharing the same progress message.
        if (online) {
            DateEntry paramsd = new DateEntry();
            paramsd.Date = WWWebServices.getTodayTrackerDay().getDate();
            if (getLocalClassName().indexOf("Alias") > 0)
                paramsd.Referrer = "PMTrackerFoodDetailsController";
            else
                paramsd.Referrer = "PMBrowseItemController";
            todo.add(new RefreshEntry(14, paramsd, dlgMessage, true));

            paramsd = new DateEntry();
            paramsd.Date = WWWebServices.getTodayTrackerDay().getDate();
            if (getLocalClassName().indexOf("Alias") > 0)
                paramsd.Referrer = "PMTrackerFoodDetailsController";
            else
                paramsd.Referrer = "PMBrowseItemController";
            todo.add(new RefreshEntry(15, paramsd, dlgMessage, true));

            doTasks(todo);
        } else {
            setResult(6060);
            finish();
        }
    }

    /**
     * Starts a queue of requests: the first entry becomes a command run on the shared thread pool,
     * its handler is an OnlineTaskHandler holding the whole list with this activity as callback,
     * and the progress dialog shows the first message. The list must not be empty, because its
     * first entry is read unconditionally.
     */
    private void doTasks(List<RefreshEntry> cmds) {
        RefreshEntry first = cmds.get(0);

        WWCommandResult wrkCommandResult = new WWCommandResult();
        wrkCommandResult.setDone(false);
        WWCommand wrkCommand = new WWCommand(first.id, wrkCommandResult);

        ohandler = new OnlineTaskHandler(getApplicationContext(), cmds, 0, lastDialog, this);

        wrkCommand.setHandler(ohandler);

        wrkCommand.setParams(first.entry);
        currentTaskId = WWThreadPoolExecutor.getInstance().execute(new WebServiceRequest(first.dialogMessage,wrkCommand, getApplicationContext()));
        // The handler learns the task id only after execute has returned it.
        ohandler.setCurrentTaskId(currentTaskId);

        lastDialog.setMessage(first.dialogMessage);
        lastDialog.show();
    }

    /**
     * Rows for the units roller: 1000 rows, the first two blank, then row p labeled p - 2, so the
     * wheel offers 0 to 997 servings with two blank rows above 0.
     */
    public class unitsAdapter extends BaseAdapter {
        private Context mContext;
        private int resource;
        private int ceiling = 1000;

        public unitsAdapter(Context _context, int _resource) {
            mContext = _context;
            resource = _resource;
        }

        public int getCount() {
            return ceiling;
        }

        public Object getItem(int position) {
            return position;
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            RelativeLayout unitscell;
            // A recycled cell is reused as it is; only its label is rewritten.
            if (convertView == null) {
                unitscell = new RelativeLayout(parent.getContext());
                String inflater = Context.LAYOUT_INFLATER_SERVICE;
                LayoutInflater vi = (LayoutInflater) parent.getContext().getSystemService(inflater);
                vi.inflate(resource, unitscell, true);
            } else {
                unitscell = (RelativeLayout) convertView;
            }
            TextView wrkText = (TextView) unitscell.findViewById(R.id.unitstext);
            if (position > 1) {
                wrkText.setText("" + (position - 2));
            } else
                wrkText.setText("");
            return unitscell;
        }
    }

    /**
     * Eleven rows for the fractions roller: rows 0, 1, 9 and 10 blank, row 2 "-" for no fraction,
     * and rows 3 to 8 the six fractions drawn with superscript and subscript HTML, lining up with
     * codes 1 to 6 at first-visible positions 1 to 6.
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
            return ceiling;
        }

        public Object getItem(int position) {
            return position;
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            RelativeLayout unitscell;
            if (convertView == null) {
                unitscell = new RelativeLayout(parent.getContext());
                String inflater = Context.LAYOUT_INFLATER_SERVICE;
                LayoutInflater vi = (LayoutInflater) parent.getContext().getSystemService(inflater);
                vi.inflate(resource, unitscell, true);
            } else {
                unitscell = (RelativeLayout) convertView;
            }
            TextView wrkText = (TextView) unitscell.findViewById(R.id.fractionstext);
            switch (position) {
                case 2: {
                    wrkText.setText("-");
                }
                break;
                case 3: {
                    wrkText.setText(Html.fromHtml("<sup>1</sup>/<sub>8</sub>"));
                }
                break;
                case 4: {
                    wrkText.setText(Html.fromHtml("<sup>1</sup>/<sub>4</sub>"));
                }
                break;
                case 5: {
                    wrkText.setText(Html.fromHtml("<sup>1</sup>/<sub>3</sub>"));
                }
                break;
                case 6: {
                    wrkText.setText(Html.fromHtml("<sup>1</sup>/<sub>2</sub>"));
                }
                break;
                case 7: {
                    wrkText.setText(Html.fromHtml("<sup>2</sup>/<sub>3</sub>"));
                }
                break;
                case 8: {
                    wrkText.setText(Html.fromHtml("<sup>3</sup>/<sub>4</sub>"));
                }
                break;
                default: {
                    wrkText.setText("");
                }
            }
            return unitscell;
        }
    }

    /**
     * Portion names padded with two blank rows before and after: with one portion there are 5
     * rows, and row 2 shows "serving(s)".
     */
    public class portionsAdapter extends BaseAdapter {
        private Context mContext;
        private int resource;

        public portionsAdapter(Context _context, int _resource) {
            mContext = _context;
            resource = _resource;
        }

        public int getCount() {
            return mPortions.size() + 4;
        }

        public Object getItem(int position) {
            return position;
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            RelativeLayout portionscell;
            if (convertView == null) {
                portionscell = new RelativeLayout(parent.getContext());
                String inflater = Context.LAYOUT_INFLATER_SERVICE;
                LayoutInflater vi = (LayoutInflater) parent.getContext().getSystemService(inflater);
                vi.inflate(resource, portionscell, true);
            } else {
                portionscell = (RelativeLayout) convertView;
            }
            TextView wrkText = (TextView) portionscell.findViewById(R.id.portionstext);
            if (position < 2) wrkText.setText("");
            else if ((position - 2) >= mPortions.size()) wrkText.setText("");
            else {
                wrkText.setText(mPortions.get(position - 2).getPortion_name());
            }
            return portionscell;
        }
    }

    /**
     * Keys consumed by allowMenuKey stop here. Back on key down closes the progress dialog if it
     * is showing, otherwise the screen; a canceled back press and every other key go to the base
     * class.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        boolean consume = allowMenuKey(event);
        boolean result = false;

        if (consume)
            return true;
        else if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_BACK: {
                    if (event.isCanceled())
                        result = false;
                    else {
                        if (lastDialog.isShowing())
                            lastDialog.dismiss();
                        else
                            finish();
                        result = true;
                    }
                }
                break;

            }
        }

        if (!result)
            result = super.dispatchKeyEvent(event);

        return result;
    }

    /**
     * The first resume after creation, a resume while finishing and a UserType of "Finish" only
     * clear initialResume; every other resume calls fastAppSwitching.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (initialResume || isFinishing() || Globals.UserType.equals("Finish"))
            initialResume = false;
        else {
            super.fastAppSwitching();
        }
    }

    /**
     * Called by the task handler on failure: clears handlerType, closes the progress dialog and
     * shows the server-unavailable dialog built on the progress dialog's context.
     */
    @Override
    public void onError() {
        handlerType = HandlerType.NONE;
        AlertDialog dlg = Globals.serverUnavailableDialog(lastDialog.getContext());
        lastDialog.cancel();
        dlg.show();
    }

    /**
     * Reads the command number from the "command" int in the message data; a number equal to
     * GetLightTrackerWeek sets result 9999 and closes the screen and its dialog. Every message is
     * then passed on to Handler.
     */
    public class TaskHandler extends Handler {
        public void handleMessage(Message msg) {
            int tasknum = msg.
                    getData().
                    getInt("command");
            if (tasknum == GetLightTrackerWeek) {
                WWAddTrackerRecipe.this.setResult(9999);
                WWAddTrackerRecipe.this.finish();
                WWAddTrackerRecipe.this.lastDialog.cancel();
            }
            super.handleMessage(msg);
        }

    }

    /**
     * Completes whichever request handlerType names, then resets it to NONE. Tracking sets result
     * 9999 and closes. Adding a favorite records the id and updates the menu and star at once, but
     * leaves the progress dialog up until a background thread has stored the recipe's details.
     * Removing uses the edited entry's id in edit mode and drops it from both the favorite ids and
     * the stored items.
     */
    @Override
    public void onSuccess() {
        if (handlerType == HandlerType.ADDING) {
            setResult(9999);
            lastDialog.cancel();
            finish();
        } else
            if (handlerType == HandlerType.ADD_FAV) {
                int id = Integer.parseInt(recipe_id);
                WWFavorites.addFavoriteRecipe(id);

                Log.d("REC", "onsuccess add id" + id);
                // make a background thread to finish recipe construction and enter into the DB.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // 1. get the complete details for the recipe.
                        // 2. save it to the database.
                        String xml = "";
                        WWFoodItem foodItem = editFoodItem;

                        DatabaseHelper db = WWApplication.getDatabase();

                        if (foodItem == null) {
                            // need to construct the complete food item, first try the database.
                    Cursor recipe = WWRecipe.getRecipeFromDb(db, id);
                    if (recipe != null) {
                        // found it in the DB, construct the recipe item.
                        foodItem = WWRecipe.construct(recipe);
                        // The cursor is closed once the item has been built from it.
                        recipe.close();
                    } else {
                        // not in the db, retrieve it from the backend.
                        WWCommandResult wrkCommandResult = new WWCommandResult();
                        wrkCommandResult.setDone(false);
                        WWCommand wrkCommand = new WWCommand(25, wrkCommandResult);
                        WWWebServices.IdEntry params = WWApplication.getInstanceWS().new IdEntry();
                        params.Id = String.valueOf(id);
                        wrkCommand.setParams(params);
                        int waitcommand = WWWebServices.postCommand(wrkCommand);
                        while (WWWebServices.getLastCommandCompleted() < waitcommand)
                        Thread.yield();
                        xml = WWWebServices.getTrackerData();
                                foodItem = WWDailyTracker.loadFoodItem(xml);
                    }
                }
                if (foodItem != null) {
                    try {
                                // An insert failure is only logged; the progress dialog is still
                                // cancelled below.
                                WWFavorites.insertFoodItem(WWAddTrackerRecipe.this.getBaseContext(), db, "", foodItem, xml, true, false);
                            } catch (Exception ex) {
                                Log.e("addFavoriteFoodWSAndDb", "adding new fav", ex);
                            }
                        }
                        lastDialog.cancel();
                    }
                }).
                start();

                // The menu groups are swapped right away, without waiting for the background
                // thread to finish.
                menu.setGroupVisible(R.id.removeFavoriteGroup, true);
                menu.setGroupVisible(R.id.makeFavoriteGroup, false);
                showOrHideFavoriteIcon();
            } else
                if (handlerType == HandlerType.REMOVE_FAV) {
                    int id = Integer.parseInt(recipe_id);
                    if (IsEditFood)
                        id = Integer.parseInt(editFoodItem.getId());
                    Log.d("REC", "remove onsuccess id" + id);
                    WWFavorites.removeFavoriteRecipe(id);
                    WWFavorites.removeRecipeItem(getApplicationContext(), id, true, false);
                    menu.setGroupVisible(R.id.removeFavoriteGroup, false);
                    menu.setGroupVisible(R.id.makeFavoriteGroup, true);
                    // The id overload is used because in edit mode the removed id may differ from
                    // recipe_id.
                    showOrHideFavoriteIcon(id);
                    lastDialog.cancel();
                }
        handlerType = HandlerType.NONE;
    }
}
