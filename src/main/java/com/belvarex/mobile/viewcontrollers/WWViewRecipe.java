/*
 * Displays one recipe full screen. The recipe comes from an in-memory gallery list by position or,
 * given a recipe id, from the local database or a blocking web-service command. onCreate fills the
 * header texts, image, ingredient rows and instruction web views, and wires two tab images that
 * switch between ingredients and instructions. The options menu and its handler add the recipe to
 * the shopping list, favorites or tracker, or email it, using the saved menu to flip group
 * visibility afterwards. Child activities share one request code, with their class name kept in
 * StackedViewer so onResume can bring them back, and a horizontal fling hands a neighbouring
 * gallery position back to the caller.
 */
package com.belvarex.mobile.viewcontrollers;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Html;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvarex.mobile.Globals;
import com.belvarex.mobile.R;
import com.belvarex.mobile.Utils;
import com.belvarex.mobile.WWApplication;
import com.belvarex.mobile.WWWebServices;
import com.belvarex.mobile.classes.CPSActivity;
import com.belvarex.mobile.classes.DataRecipes;
import com.belvarex.mobile.classes.FastBitmapDrawable;
import com.belvarex.mobile.classes.WWCommand;
import com.belvarex.mobile.classes.WWCommandResult;
import com.belvarex.mobile.classes.WWFavorites;
import com.belvarex.mobile.classes.WWIngredient;
import com.belvarex.mobile.classes.WWRecipe;
import com.belvarex.mobile.classes.WWShoppingListObject;

import java.lang.ref.SoftReference;
import java.util.List;

/**
 * Reaches imageMap and seq as static members through this class, so every instance shares them and
 * each stored image consumes one seq key.
 */
public class WWViewRecipe extends CPSActivity {

	private final static String COMPONENT = "WWViewRecipe";
	/**
	 * Index into DataRecipes of the recipe shown when opened from the gallery; stays 0 when opened
	 * by recipe id, and is moved by one and handed back to the caller on a fling.
	 */
	private int galleryposition;
	/**
	 * Class name of the child activity last launched from here; onResume relaunches it while
	 * non-empty, and onActivityResult empties it when that child returns a normal result.
	 */
	private String StackedViewer = "";
	private RelativeLayout instringredlayout;
	private ImageView instrImgBtn;
	private ImageView ingredImgBtn;
	private DialogInterface.OnClickListener dlgClickListener;
	private DialogInterface.OnClickListener shoppingListClickListener;
	private boolean showIngredients;
	/**
	 * Shared by all instances and decoded only by an onCreate that finds it null;
	 * showOrHideFavoriteIcon draws it on the favorite marker.
	 */
	protected static Bitmap favIcon;
	/**
	 * Obtained in onCreate and on each ACTION_DOWN, then recycled and set to null on ACTION_UP or
	 * ACTION_CANCEL.
	 */
	private VelocityTracker vTracker = null;
	/**
	 * Horizontal velocity in pixels per second from the last ACTION_MOVE, read when the gesture
	 * ends.
	 */
	private float xvelocity = 0.0f;
	/**
	 * Request code for every child activity started here; onActivityResult acts only on this code.
	 */
	public final static int REQUEST_ID = 10009;
	/**
	 * Recipe on screen; stays null if the gallery position is not a number, and then onCreate
	 * fills no views.
	 */
	private WWRecipe wrkRecipe;
	/**
	 * Options menu saved by onCreateOptionsMenu so the favorite handlers can change group
	 * visibility later; null until the menu is created.
	 */
	private Menu menu;
	/**
	 * True until the first onResume, which must not trigger fastAppSwitching.
	 */
	private boolean initialResume = true;
	
	// Strip any and all links out of the string passed (we don't want any).
	private String stripAnchor(String inStr) {
		String result = inStr;;
		
		String fstr, rstr;
		
		// Escaped anchors are removed first, then literal ones; each pass cuts from the opening
		// tag through its closing tag. The tail offset is the closing tag's length: "&lt;/a&gt;"
		// is 10 characters, "</a>" is 4. If a closing tag is missing, everything from the opening
		// tag on is dropped.
		while (result.indexOf("&lt;a") >= 0 ) {
			fstr = result.substring(0, result.indexOf("&lt;a"));
			rstr = result.substring(result.indexOf("&lt;a"));
			int closeIdx = rstr.indexOf("&lt;/a&gt;");
			rstr = closeIdx >= 0 ? rstr.substring(closeIdx + 10) : "";
			result = fstr + rstr;
		}
		
		// For example "see <a href=x>here</a> now" becomes "see  now", keeping the spaces on both
		// sides of the removed anchor.
		while (result.indexOf("<a") >= 0) {
			fstr = result.substring(0, result.indexOf("<a"));
			rstr = result.substring(result.indexOf("<a"));
			int closeIdx = rstr.indexOf("</a>");
			rstr = closeIdx >= 0 ? rstr.substring(closeIdx + 4) : "";
			result = fstr + rstr;
		}
		
		return result;
	}

	/**
	 * Builds the whole screen once: resolves the recipe, then, only if one was found, fills texts,
	 * image, ingredient and instruction views and creates the listeners the menu handlers use
	 * later.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Ingredients are the tab shown first; the delayed runnable at the end of onCreate presses
		// the matching tab image.
		this.showIngredients = true;

		// Must come before setContentView, because Android rejects window feature requests once
		// content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.viewrecipe);

		instringredlayout = (RelativeLayout) findViewById(R.id.ftrdrcpinstr);

		// The star bitmap is put in imageMap under the current seq key, then read back while seq
		// is advanced so the next image gets a fresh key.
		if (WWViewRecipe.favIcon == null) {
			WWViewRecipe.imageMap.put(WWViewRecipe.seq,
					new SoftReference<FastBitmapDrawable>(
							new FastBitmapDrawable(BitmapFactory
									.decodeResource(this.getResources(),
											R.drawable.ww_fav_star))));
			favIcon = WWViewRecipe.imageMap.get(WWViewRecipe.seq++).get()
					.getBitmap();
		}

		// A tracker left from an earlier gesture is cleared rather than replaced.
		if (vTracker == null) {
			vTracker = VelocityTracker.obtain();
		} else {
			vTracker.clear();
		}

		Intent intent = getIntent();
		// A recipe_id extra takes priority over the gallery position extra.
		String recipeId = intent.getStringExtra("recipe_id");

		if (recipeId == null) {
			String pos = intent
					.getStringExtra("com.belvarex.mobile.galleryPosition");
			// A missing position falls back to the first entry: pos "3" loads DataRecipes.get(3),
			// and no extra loads DataRecipes.get(0).
			if(pos == null)
			{
				Log.e(getLocalClassName(), "oncreate, pos is null");
				pos = "0";
			}
				
			
			// A non-numeric position leaves wrkRecipe null and resets the index to 0.
			try {
				galleryposition = Integer.parseInt(pos);
				
				
					wrkRecipe = DataRecipes.get(galleryposition);
			} catch (NumberFormatException e) {
				Log.e(getLocalClassName(), "oncreate, pos is null");
				galleryposition = 0;
			}
		} else {
			// let's check whether this recipe is in the db
			if (WWRecipe.isRecipeInDb(WWApplication.getDatabase(),
					Integer.parseInt(recipeId))) {
				// A recipe stored locally is loaded in full from the database with no network
				// call.
				wrkRecipe = WWRecipe.loadFullRecipeFromDB(WWApplication.getDatabase(),
						Integer.parseInt(recipeId));
			} else {
				// Otherwise command 25 is posted with the id as its parameter, and the loop spins
				// until the web service's completed counter reaches the number postCommand
				// returned; the reply is then read from getTrackerData and parsed.
				WWCommandResult wrkCommandResult = new WWCommandResult();
				wrkCommandResult.setDone(false);
				WWCommand wrkCommand = new WWCommand(
						25,
						wrkCommandResult);
				WWWebServices.IdEntry params = WWApplication.getInstanceWS().new IdEntry();
				params.Id = recipeId;
				wrkCommand.setParams(params);
				int waitcommand = WWWebServices.postCommand(wrkCommand);
				while (WWWebServices.getLastCommandCompleted() < waitcommand) {
					Thread.yield();
				}
				String xml = WWWebServices.getTrackerData();
				wrkRecipe = WWRecipe.buildFromXML(getApplicationContext(), xml);
				// The id is set from the extra after parsing, so the later parseInt calls on
				// getRecipeid use the requested id.
				wrkRecipe.setRecipeid(recipeId);
			}
		}

		if (wrkRecipe != null) {
			TextView pointsText = (TextView) findViewById(R.id.pointstxt);
			pointsText.setText(wrkRecipe.getPoints());

			TextView titleText = (TextView) findViewById(R.id.recipetitle);
			titleText.setText(wrkRecipe.getTitle());

			TextView servingsText = (TextView) findViewById(R.id.recipesrvngs);
			servingsText.setText("Servings: " + wrkRecipe.getServings());

			TextView prepText = (TextView) findViewById(R.id.recipeprep);
			prepText.setText("Preparation Time: " + wrkRecipe.getPreptime()
					+ " min");

			TextView cookText = (TextView) findViewById(R.id.recipecook);
			cookText.setText("Cooking Time: " + wrkRecipe.getCooktime()
					+ " min");

			TextView difficultyText = (TextView) findViewById(R.id.recipedfclty);
			difficultyText.setText("Level of Difficulty: "
					+ wrkRecipe.getDifficulty());

			TextView descriptionText = (TextView) findViewById(R.id.recipeddescr);
			descriptionText.setText(wrkRecipe.getDescription());

			// Nothing is set on the image view when the recipe has no images; when the large
			// bitmap cannot be loaded, a medium placeholder bitmap is shown instead.
			if (wrkRecipe.getImages() != null) {
				ImageView recipeImage = (ImageView) findViewById(R.id.recipeimg);
				Bitmap toShow = wrkRecipe.loadLargeBitmap(this);
				if (toShow != null) {
					// Same put-then-read pattern as the star icon, consuming one seq key per
					// displayed image.
					WWViewRecipe.imageMap.put(WWViewRecipe.seq,
							new SoftReference<FastBitmapDrawable>(
									new FastBitmapDrawable(toShow)));
					recipeImage.setImageBitmap(WWViewRecipe.imageMap
							.get(WWViewRecipe.seq++).get().getBitmap());
				} else {
					recipeImage
							.setImageBitmap(WWAndyApp.recipeNoImageMedium);
				}
			}

			LinearLayout ingredLayout = (LinearLayout) findViewById(R.id.recipeingred);

			String inflaterService = Context.LAYOUT_INFLATER_SERVICE;
			LayoutInflater vi;
			vi = (LayoutInflater) getApplicationContext().getSystemService(
					inflaterService);
			// One inflated row is appended per ingredient in list order; the icon is made
			// INVISIBLE, still taking its space, for ingredients that are not simply filling.
			for (int i = 0; i < wrkRecipe
					.getIngredients().size(); i++) {
				RelativeLayout layoutview = new RelativeLayout(
						getApplicationContext());

				vi.inflate(R.layout.simplyingredient, layoutview, true);

				// now that we have created the view
				// we now need to render the information
				TextView txtIngred = (TextView) layoutview
						.findViewById(R.id.ingredtext);
				// Decoded twice, so ingredient text stored with escaped markup, such as
				// "&amp;lt;b&amp;gt;", is turned into markup first and then rendered.
				txtIngred.setText(Html.fromHtml(Html.fromHtml(
						wrkRecipe.getIngredients()
								.get(i).getIngredient())
						.toString()));
				ImageView imgSimply = (ImageView) layoutview
						.findViewById(R.id.simplyiconimg);

				if (!wrkRecipe.getIngredients().get(i)
						.isSimplyFilling()) {
					imgSimply.setVisibility(View.INVISIBLE);
				}

				ingredLayout.addView(layoutview);
			}

			LinearLayout instrLayout = (LinearLayout) findViewById(R.id.recipeinstr);
			// Each instruction gets its own WebView; numbering is added only when there is more
			// than one, so three steps render as "1. ", "2. ", "3. " while a single step has no
			// prefix, and prettyInstruction runs after the prefix is added.
			for (int i = 0; i < wrkRecipe.getInstructions().length; i++) {
				WebView instructionWeb = new WebView(getApplicationContext());
				String tmpstr = "";
				if (wrkRecipe.getInstructions().length > 1) {
					tmpstr += "" + (i + 1) + ". ";
				}
				tmpstr += wrkRecipe.getInstructions()[i];
				tmpstr = WWRecipe.prettyInstruction(tmpstr);

				instructionWeb.loadData(tmpstr, "text/html", "utf-8");
				RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
						ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
				instrLayout.addView(instructionWeb, params);
			}

			// Instructions start collapsed to 40 pixels because the ingredients tab is shown
			// first; the instructions tab handler restores WRAP_CONTENT.
			ViewGroup.LayoutParams lparams = instrLayout.getLayoutParams();
			lparams.height = 40;
			instrLayout.setLayoutParams(lparams);

			WebView noteWeb = new WebView(getApplicationContext());			
			// Links are stripped from the note before it is wrapped and encoded; the fixed video
			// sentence is then cut out, and only its first exact occurrence.
			String tmpstr = Utils.encodeUnicode("<html><body>" + stripAnchor(wrkRecipe.getNote()) + "</body></html>");
			String videoNote = "*To watch a video of this technique, .";
			int index = tmpstr.indexOf(videoNote);
			if(index != -1) {
				tmpstr = tmpstr.substring(0, index) + tmpstr.substring(index + videoNote.length());
			}
			
			noteWeb.loadData(tmpstr, "text/html", "utf-8");
			WebSettings webSettings = noteWeb.getSettings();
			// JavaScript is turned off explicitly for the note view only; the instruction views
			// keep WebView defaults.
			webSettings.setJavaScriptEnabled(false);
			webSettings.setJavaScriptCanOpenWindowsAutomatically(false);
			instrLayout.addView(noteWeb);

			instrImgBtn = (ImageView) instringredlayout
					.findViewById(R.id.instrbtn);
			// Shows instructions at full height and hides the ingredients, collapsing them to 40
			// pixels; the two tab images swap their pressed state 200 ms later.
			instrImgBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					showIngredients = false;

					LinearLayout wrkLinear = (LinearLayout) instringredlayout
							.findViewById(R.id.recipeinstr);

					wrkLinear.setVisibility(View.VISIBLE);

					ViewGroup.LayoutParams lparams = wrkLinear
							.getLayoutParams();
					lparams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
					wrkLinear.setLayoutParams(lparams);

					LinearLayout wrkLinear2 = (LinearLayout) instringredlayout
							.findViewById(R.id.recipeingred);

					wrkLinear2.setVisibility(View.INVISIBLE);

					lparams = wrkLinear2.getLayoutParams();
					lparams.height = 40;
					wrkLinear2.setLayoutParams(lparams);

					v.postDelayed(new Runnable() {
						public void run() {
							instrImgBtn.setPressed(true);
							ingredImgBtn.setPressed(false);
						}
					}, 200);

				}
			});

			ingredImgBtn = (ImageView) instringredlayout
					.findViewById(R.id.ingredbtn);
			// Mirror of the instructions handler with the two layouts swapped.
			ingredImgBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					showIngredients = true;
					LinearLayout wrkLinear = (LinearLayout) instringredlayout
							.findViewById(R.id.recipeingred);
					wrkLinear.setVisibility(View.VISIBLE);

					ViewGroup.LayoutParams lparams = wrkLinear
							.getLayoutParams();
					lparams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
					wrkLinear.setLayoutParams(lparams);
					LinearLayout wrkLinear2 = (LinearLayout) instringredlayout
							.findViewById(R.id.recipeinstr);

					wrkLinear2.setVisibility(View.INVISIBLE);

					lparams = wrkLinear2.getLayoutParams();
					lparams.height = 40;
					wrkLinear2.setLayoutParams(lparams);

					v.postDelayed(new Runnable() {
						public void run() {
							instrImgBtn.setPressed(false);
							ingredImgBtn.setPressed(true);
						}
					}, 200);

				}
			});

			// Negative button of the add-to-favorites dialog: opens the visitor favorites list
			// only for Visitor users, storing the class name first so onResume can restore it; the
			// positive button just closes the dialog.
			dlgClickListener = new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					switch (which) {
					case DialogInterface.BUTTON_POSITIVE:
						// user clicked ok
						break;

					case DialogInterface.BUTTON_NEGATIVE:
						if (Globals.UserType.equals("Visitor")) {
							StackedViewer = "com.belvarex.mobile.viewcontrollers.WWShowFavoritesVisitor";

							try {
								Intent intent = new Intent(
										getApplicationContext(), Class
												.forName(StackedViewer));
								startActivityForResult(intent, REQUEST_ID);
							} catch (Exception ex) {
								Log.e(COMPONENT, "onClickFavs", ex);
							}
						}
						break;
					}
				}
			};

			// Negative button of the shopping list dialog opens the shopping list for every user
			// type, recording it in StackedViewer the same way.
			shoppingListClickListener = new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					switch (which) {
					case DialogInterface.BUTTON_POSITIVE:
						// user clicked ok
						break;

					case DialogInterface.BUTTON_NEGATIVE:
						StackedViewer = "com.belvarex.mobile.viewcontrollers.WWShoppingList";
						try {
							Intent intent = new Intent(getApplicationContext(),
									Class.forName(StackedViewer));
							startActivityForResult(intent, REQUEST_ID);
						} catch (Exception ex) {
							Log.e(COMPONENT, "onClickShoppingList", ex);
						}

						break;
					}
				}
			};

			// Draws or clears the star for the loaded recipe; getRecipeid must parse as an int
			// here.
			showOrHideFavoriteIcon(Integer.parseInt(wrkRecipe.getRecipeid()));

			// 200 ms after creation, marks the ingredients tab image pressed, matching
			// showIngredients being true.
			instringredlayout.postDelayed(new Runnable() {
				public void run() {
					instrImgBtn.setPressed(false);
					ingredImgBtn.setPressed(true);
				}
			}, 200);
		}

	}

	/**
	 * Visitor and Registered users get the reduced menu with no group changes. Others get the full
	 * menu, and if the recipe is in the local database exactly one of the make or remove favorite
	 * groups stays visible and the tracker group follows a database lookup. If it is not, the
	 * favorite and tracker groups are all hidden.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		if (Globals.UserType.equals("Visitor")
				|| Globals.UserType.equals("Registered")) {
			MenuInflater inflater = getMenuInflater();
			inflater.inflate(R.menu.menufavoriterecipe_vis, menu);
		} else {

			MenuInflater inflater = getMenuInflater();
			inflater.inflate(R.menu.menufavoriterecipe, menu);

			boolean recipeInDb = false;
			WWRecipe wrkRecipe = null;

			// The shown recipe is used; the gallery position is only a fallback when none was loaded.
			wrkRecipe = this.wrkRecipe != null ? this.wrkRecipe : DataRecipes.get(galleryposition);
			if (wrkRecipe != null) {
				recipeInDb = WWRecipe.isRecipeInDb(WWApplication.getDatabase(),
						Integer.parseInt(wrkRecipe.getRecipeid()));
			}

			if (recipeInDb) {
				if (WWFavorites.isFavoriteRecipe(Integer.parseInt(wrkRecipe
						.getRecipeid()))) {
					menu.setGroupVisible(R.id.makeFavoriteGroup, false);
				} else {
					menu.setGroupVisible(R.id.removeFavoriteGroup, false);
				}

				// The cursor serves only as an existence check and is closed at once.
				Cursor dbCursor = WWRecipe.getRecipeFromDb(WWApplication.getDatabase(),
						Integer.parseInt(wrkRecipe.getRecipeid()));
				if (dbCursor != null) {
					dbCursor.close();
					menu.setGroupVisible(R.id.addTrackerGroup, true);
				} else {
					menu.setGroupVisible(R.id.addTrackerGroup, false);
				}
			} else {
				menu.setGroupVisible(R.id.favoriteGroup, false);
				menu.setGroupVisible(R.id.addTrackerGroup, false);
				menu.setGroupVisible(R.id.makeFavoriteGroup, false);
				menu.setGroupVisible(R.id.removeFavoriteGroup, false);
			}
		}

		this.menu = menu;

		return true;
	}

	/**
	 * The recipe's stored image is first inserted into MediaStore to get a content URL; only when
	 * that works is an HTML message with the image sent, otherwise a plain-text one. Any exception
	 * is logged and swallowed.
	 */
	public void emailRecipe(WWRecipe recipe) {
		try {
			// prepare the data to be placed in email body
			String body = WWFeaturedRecipes.getRecipeEmailText(getApplicationContext(),
					recipe);
			Bitmap bm = WWWebServices.getImageFromDatabase(Integer.parseInt(recipe
					.getRecipeid()), 0);
			String url = null;
			if(bm != null) {
				url = MediaStore.Images.Media.insertImage(getContentResolver(), bm, "temp.png", null);			
			}
			if(url != null) {
				sendEmailImage(getBaseContext(), "text/html", "Recipe for "+recipe.getTitle()+" from BelvaRex.com", body, false, url);
			} else {
				sendEmail(getBaseContext(), "text/plain", "Recipe for "+recipe.getTitle()+" from BelvaRex.com", body, false);				
			}
		} catch (Exception ex) {
			Log.e(COMPONENT, "emailRecipe", ex);
		}
	}
	
	/**
	 * Every item acts on wrkRecipe, falling back to the gallery entry; the recipe id must parse as
	 * an int before any item is handled.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		AlertDialog.Builder builder;
		if (wrkRecipe == null) {
			wrkRecipe = DataRecipes.get(galleryposition);
		}
		int id = Integer.parseInt(wrkRecipe.getRecipeid());
		boolean consume = false;

		switch (item.getItemId()) {
		case R.id.emailRecipe:
			emailRecipe(wrkRecipe);
			consume = true;
			break;
		case R.id.addToShoppingList:
			// let's check whether this recipe has not been already added to the
			// shopping list
			boolean loaded = false;
			List<WWShoppingListObject.CartItem> cartItems = WWShoppingListObject.getInstance()
					.getItems();
			for (int i = 0; i < cartItems.size(); i++) {
				if (cartItems.get(i).getRecipeId() == id) {
					loaded = true;
					break;
				}
			}

			if (!loaded) {
				// A header item named after the recipe is added, then one item per ingredient, all
				// tagged with the recipe id; if the header add returns null, no ingredient items
				// are added, and the list is saved either way.
				WWShoppingListObject.CartItem added = WWShoppingListObject.getInstance().addCartItem(
						wrkRecipe.getTitle(), false, id);
				if (added != null) {
					added.setHeader(wrkRecipe.getTitle());
					for (WWIngredient in : wrkRecipe.getIngredients()) {
						WWShoppingListObject.getInstance().addCartItem(
								in.getIngredient(), false, id);
					}
				}
				WWShoppingListObject.getInstance().save(getApplicationContext());

				builder = new AlertDialog.Builder(this);
				builder.setMessage(
						getApplicationContext().getString(
								R.string.shoppingListAddedMessage))
						.setPositiveButton("OK", shoppingListClickListener)
						.setNegativeButton(
								getApplicationContext().getString(
										R.string.showlist),
								shoppingListClickListener);
				builder.show();
			} else {
				builder = new AlertDialog.Builder(this);
				builder.setMessage("This recipe is already on the Shopping List")
						.setPositiveButton("OK", shoppingListClickListener);
				builder.show();
			}
			consume = true;
			break;
		case R.id.addToFavorites:
			boolean displayFavorite = false;
			// Visitors store the favorite through WWFeaturedRecipes and get a dialog whose message
			// reports success or failure; the menu groups are left unchanged.
			if (Globals.UserType.equals("Visitor")) {
				boolean favAdded = WWFeaturedRecipes.addFavorite(Integer.parseInt(wrkRecipe
						.getRecipeid()));
				displayFavorite = true;

				builder = new AlertDialog.Builder(this);
				builder.setMessage(favAdded ?
						getApplicationContext().getString(
								R.string.recipeAddedDialog) : "This recipe could not be added to Favorites")
						.setPositiveButton("OK", dlgClickListener)
						.setNegativeButton(
								getApplicationContext()
										.getString(
												R.string.recipeAddedDialogBtnShowFavs),
								dlgClickListener);
				builder.show();
				displayFavorite = false;
			} else {
				// Other users store it through the web service and database; on success the menu
				// swaps to the remove item and the star is drawn.
				displayFavorite = WWFavorites.addFavoriteRecipeWSAndDb(
						getApplicationContext(), id, null);

				if (displayFavorite) {
					menu.setGroupVisible(R.id.removeFavoriteGroup, true);
					menu.setGroupVisible(R.id.makeFavoriteGroup, false);
					showOrHideFavoriteIcon(id);
				}
			}
			consume = true;
			break;
		case R.id.removeFromFavorites:
			// On success the menu swaps back to the make-favorite item and the star is cleared;
			// the return value comes from the superclass.
			boolean succeeded = WWFavorites.removeFavoriteRecipeWSAndDb(
					getApplicationContext(), id);

			if (succeeded) {
				menu.setGroupVisible(R.id.removeFavoriteGroup, false);
				menu.setGroupVisible(R.id.makeFavoriteGroup, true);
				showOrHideFavoriteIcon(id);
			}
			consume = super.onOptionsItemSelected(item);
			break;
		case R.id.addToTracker:
			try {
				// The tracker screen receives the recipe id as a string under the
				// package-name-prefixed recipe_id key.
				StackedViewer = "com.belvarex.mobile.viewcontrollers.WWAddTrackerRecipe";

				Intent intent = new Intent(getApplicationContext(),
						Class.forName(StackedViewer));
				intent.putExtra(getApplicationContext().getPackageName()
						+ ".recipe_id", wrkRecipe.getRecipeid());
				startActivityForResult(intent, REQUEST_ID);
			} catch (Exception ex) {
				Log.e(COMPONENT, "onAddtoTracker", ex);
			}
			consume = true;
			break;
		default:
			consume = super.onOptionsItemSelected(item);
			break;
		}

		return consume;
	}


	/**
	 * Looks the favorite marker up on each call and draws the shared star when the recipe is a
	 * favorite or clears it otherwise; does nothing if the layout has no such view.
	 */
	private void showOrHideFavoriteIcon(int recipeId) {
		ImageView fav = (ImageView) findViewById(R.id.favIcon);
		if (fav != null) {
			if (WWFavorites.isFavoriteRecipe(recipeId)) {
				fav.setImageBitmap(favIcon);
			} else {
				fav.setImageBitmap(null);
			}
		}
	}

	/**
	 * Turns a horizontal fling into navigation: above 1000 pixels per second in either direction
	 * it returns the neighbouring gallery position as a string, with a galleryflung flag, and
	 * finishes. Every touch event is consumed.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		final int action = event.getAction();
		Intent resultIntent;

		switch (action) {
		case MotionEvent.ACTION_DOWN:
			if (vTracker == null) {
				vTracker = VelocityTracker.obtain();
			} else {
				vTracker.clear();
			}
			vTracker.addMovement(event);
			break;

		case MotionEvent.ACTION_MOVE:
			// Expects an ACTION_DOWN to have created the tracker for this gesture.
			vTracker.addMovement(event);
			vTracker.computeCurrentVelocity(1000);
			xvelocity = vTracker.getXVelocity();
			break;

		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// The tracker is recycled on every gesture end; the next ACTION_DOWN obtains a new one.
			vTracker.recycle();
			vTracker = null;
			// A leftward fling (negative x) moves forward: at position 4 with velocity -1500 the
			// caller receives "5".
			if (xvelocity < -1000) {
				if (galleryposition < DataRecipes.size()) {
					galleryposition++;
					resultIntent = new Intent();
					resultIntent.putExtra(
							"com.belvarex.mobile.galleryPosition", ""
									+ galleryposition);
					resultIntent.putExtra(
							"com.belvarex.mobile.galleryflung", "true");
					this.setResult(RESULT_OK, resultIntent);
					finish();
				}
			} else if (xvelocity > 1000) {
				// A rightward fling moves back, never below 0, and plays the right-side fade
				// transition.
				if (galleryposition > 0) {
					galleryposition--;
					resultIntent = new Intent();
					resultIntent.putExtra(
							"com.belvarex.mobile.galleryPosition", ""
									+ galleryposition);
					resultIntent.putExtra(
							"com.belvarex.mobile.galleryflung", "true");
					this.setResult(RESULT_OK, resultIntent);
					finish();
					overridePendingTransition(R.anim.screenrightfadein,
							R.anim.screenrightfadeout);
				}
			}
			break;
		}
		return true;
	}

	/**
	 * Reopens the child named in StackedViewer, bringing an existing instance to the front;
	 * onActivityResult runs before onResume and clears the name when a child returns normally, so
	 * nothing is relaunched after a normal return.
	 */
	@Override
	public void onResume() {
		super.onResume();

		if (StackedViewer.equals("") == false) {
			try {
				Intent intent = new Intent(getApplicationContext(), Class
						.forName(StackedViewer));
				intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				startActivityForResult(intent, REQUEST_ID);
			} catch (ClassNotFoundException e) {
				Log.e(COMPONENT, "onResume", e);
			}
		}

		// fastAppSwitching is skipped on the first resume, while finishing, and when the user type
		// is "Finish".
		if (initialResume || isFinishing() || Globals.UserType.equals("Finish")) {
			initialResume = false;
		} else {
			super.fastAppSwitching();
		}
	}

	/**
	 * A 9999 result from a child is passed on to this activity's caller and closes this screen
	 * too, so a stack of screens unwinds in turn; any other result ends the stacking.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case REQUEST_ID:
			if (resultCode == 9999) {
				setResult(9999);
				finish();
			} else {
				StackedViewer = "";
			}
			break;
		}
	}

	/**
	 * The menu key check runs first. A back press-down closes an open navigation drawer or else
	 * finishes, and canceled back presses are swallowed; back press-downs never reach the
	 * superclass.
	 */
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		boolean consumed = allowMenuKey(event);
		if (consumed) {
			return true;
		}
		switch (event.getAction()) {
		case KeyEvent.ACTION_DOWN: {
			switch (event.getKeyCode()) {
			case KeyEvent.KEYCODE_BACK:
				if (event.isCanceled()) {
					return true;
				}

				if(navAdapter != null && navAdapter.IsDrawerOpen()) {
					navAdapter.closeDrawer();
				}
				else { 
					finish();
				}
				return true;
			}
		}
		}
		return super.dispatchKeyEvent(event);
	}

	@Override
	public void onDestroy() {

		super.onDestroy();

	}

}
