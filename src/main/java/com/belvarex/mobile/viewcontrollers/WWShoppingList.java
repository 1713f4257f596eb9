/*
 * Shows the shopping list kept by the WWShoppingListObject singleton and lets the user tick items,
 * delete them, add free-text extras, clear the whole list or send it by email. A four-value mode
 * field drives the screen. changeMode stores the mode, sets which options-menu groups, empty-list
 * message and add form are visible, and rebuilds the list adapter from the singleton's items. The
 * adapter's getView reads the same mode and positionToDel to pick row layouts and delete controls.
 * Each change to the list is followed by a save on the singleton, and each change except ticking
 * an item is followed by a changeMode call that redraws the list.
 */
package com.belvarex.mobile.viewcontrollers;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvarex.mobile.Globals;
import com.belvarex.mobile.NavigatorAdapter;
import com.belvarex.mobile.R;
import com.belvarex.mobile.classes.CPSListActivity;
import com.belvarex.mobile.classes.DataTasks;
import com.belvarex.mobile.classes.WWShoppingListObject;
import com.belvarex.mobile.classes.WWShoppingListObject.CartItem;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class WWShoppingList extends CPSListActivity {

    /**
     * Log tag for every Log.e call in the activity and its adapter.
     */
    private static String COMPONENT = "WWShoppingList";
    /**
     * VIEW shows rows that can be ticked, EDIT shows a delete toggle on each item row, EDIT_DELETE
     * also shows a delete button on the row at positionToDel, and ADD hides the list and shows the
     * add form. The back key goes from EDIT_DELETE to EDIT, from EDIT or ADD to VIEW, and closes
     * the screen from VIEW.
     */
    private enum EditMode { VIEW, EDIT, EDIT_DELETE, ADD }
    /**
     * Stays null until onCreate sets VIEW. getView reads it for every row it draws, so it must be
     * set before an adapter is attached.
     */
    private EditMode mode;
    /**
     * Null until onCreateOptionsMenu runs. changeMode checks for null, so it can run before the
     * menu exists.
     */
    private Menu menu;
    /**
     * The list returned by the singleton's getItems, refreshed on each non-ADD changeMode. The
     * adapter is built on this same list, and the delete handler removes entries from it directly.
     */
    private List<CartItem> items;
    /**
     * Assigned in changeMode only when the list has items. It is passed to the clear dialog as the
     * listener for both buttons, and only the positive button does anything.
     */
    private DialogInterface.OnClickListener dlgClickListener;
    /**
     * The three bitmaps are static, so they are decoded once per process and shared by every
     * instance of this screen.
     */
    private static Bitmap deleteIconOn;
    private static Bitmap deleteIconOff;
    private static Bitmap deleteBtn;
    /**
     * Root container that the shopping list layout is inflated into. It is used for view lookups
     * and as the target of postDelayed calls.
     */
    private RelativeLayout layoutview;
    private RelativeLayout noHitsLayout;
    private RelativeLayout addLayout;
    private TextView titleCtl;
    /**
     * When not empty, onResume treats it as a fully qualified activity class name and starts that
     * activity.
     */
    private String StackedViewer = "";
    /**
     * Request code passed to startActivityForResult when onResume starts the activity named by
     * StackedViewer.
     */
    public static final int REQUEST_ID = 10007;


    /**
     * True only until the first onResume, so that later resumes can be recognized as returns to
     * this screen.
     */
    private boolean initialResume = true;
    /**
     * Adapter position of the row that shows the delete button in EDIT_DELETE. The value -1 means
     * no row, and changeMode resets it to -1 for every other mode.
     */
    private int positionToDel;

    /**
     * Called when the activity is first created.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Remove title bar
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // Inflating into a container created here keeps a reference to the root for later lookups
        // and postDelayed calls.
        layoutview = new RelativeLayout(getApplicationContext());
        final String serviceName = Context.LAYOUT_INFLATER_SERVICE;
        final LayoutInflater inflater = (LayoutInflater) getApplicationContext().getSystemService(serviceName);
        inflater.inflate(R.layout.shoppinglist, layoutview, true);

        setContentView(layoutview);

        // Title view that changeMode sets to the shopping list title or the add-item title.
        titleCtl = (TextView) findViewById(R.id.findtxt);

        // Keeps a mode already set on this instance and otherwise starts in VIEW.
        if (mode == null) {
            mode = EditMode.VIEW;
        }
		final Resources resources = getResources();
        // The bitmaps are static, so these null checks skip decoding after the first instance in
        // the process.
        if (deleteIconOff == null) {
            deleteIconOff = BitmapFactory.decodeResource(getResources(), R.drawable.delete_sw_off);
        }
        if (deleteIconOn == null) {
            deleteIconOn = BitmapFactory.decodeResource(resources, R.drawable.delete_sw_on);
        }
        if (deleteBtn == null) {
            deleteBtn = BitmapFactory.decodeResource(resources, R.drawable.delete_button);
        }

        // navAdapter is not declared in this class, so it is inherited from CPSListActivity. It is
        // created here only when not already set.
        if (navAdapter == null) {
            navAdapter = new NavigatorAdapter(this, R.layout.navigatorcell, layoutview, Globals.UserType, new DataTasks());
        }

        // The singleton must exist before load and before any getItems call in changeMode.
        if (WWShoppingListObject.getInstance() == null) {
            WWShoppingListObject.init();
        }

        // The list is loaded on every creation, before the posted changeMode reads getItems.
        WWShoppingListObject.load(getApplicationContext());

        noHitsLayout = (RelativeLayout) layoutview.findViewById(R.id.NoHitsLayout);
        addLayout = (RelativeLayout) layoutview.findViewById(R.id.addLayout);

        // Build the list for the current mode once the layout is in place
        layoutview.postDelayed(new Runnable() {
            public void run() {
                try {
                    // An exception from the first build is logged, and the list is then left
                    // without an adapter.
                    changeMode(mode);
                }
                catch (Exception ex)
                {
                    Log.e(COMPONENT, "unserialize", ex);
                }
            }
        }, 10L);


    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent evt) {

        // If the superclass's allowMenuKey handles the event, it is consumed and nothing below
        // runs.
        boolean consume = allowMenuKey(evt);

        if (consume) {
            return true;
        } else {

            switch (evt.getAction()) {
                case KeyEvent.ACTION_DOWN:
                    switch (evt.getKeyCode()) {
                        // Back is handled on key-down, and true is returned even for a cancelled
                        // event. The default back handling in super never sees the key-down; the
                        // key-up falls through to super.
                        case KeyEvent.KEYCODE_BACK:

                            if (!evt.isCanceled()) {
                                // An open navigation drawer is closed first, without changing the
                                // mode.
                                if (navAdapter.IsDrawerOpen()) {
                                    navAdapter.closeDrawer();
                                } else {
                                    switch (mode) {
                                        case VIEW:
                                            finish();
                                            break;
                                        case EDIT:
                                            changeMode(EditMode.VIEW);
                                            break;
                                        case EDIT_DELETE:
                                            changeMode(EditMode.EDIT);
                                            break;
                                        case ADD:
                                            changeMode(EditMode.VIEW);
                                            break;
                                    }
                                }
                            }

                            return true;
                    }
                    break;
            }


            return super.dispatchKeyEvent(evt);
        }
    }

    private void changeMode(EditMode tmode) {

        // Assigned first because getView and the listeners created below read the field, not the
        // parameter.
        mode = tmode;

        // Skipped before the menu exists. onCreateOptionsMenu applies the same visibility rules
        // when it runs later.
        if (menu != null) {
            // Any mode other than VIEW hides both groups. emptyModeGroup is shown again below only
            // when the list turns out to be empty.
            if (mode != EditMode.VIEW) {
                menu.setGroupVisible(R.id.viewModeGroup, false);
                menu.setGroupVisible(R.id.emptyModeGroup, false);
            } else {
                menu.setGroupVisible(R.id.viewModeGroup, true);
            }
        }

        if (mode != EditMode.ADD) {
            titleCtl.setText(R.string.shoppinglist);
            addLayout.setVisibility(View.INVISIBLE);

            // positionToDel is kept only for EDIT_DELETE, so the row picked by the delete-icon tap
            // survives the rebuild. Every other mode clears it.
            if(mode != EditMode.EDIT_DELETE)
                positionToDel = -1;

            // Reading the items again each time makes the list reflect adds, deletes and clears
            // made through the singleton.
            items = WWShoppingListObject.getInstance().getItems();
            if (items.size() > 0) {
                getListView().setVisibility(View.VISIBLE);
                noHitsLayout.setVisibility(View.INVISIBLE);
                if (menu != null) {
                    menu.setGroupVisible(R.id.emptyModeGroup, false);

                    if (mode != EditMode.VIEW) {
                        menu.setGroupVisible(R.id.viewModeGroup, false);
                    } else {
                        menu.setGroupVisible(R.id.viewModeGroup, true);
                    }
                }
                // A new adapter is attached on every call. Its getView reads mode when rows are
                // drawn, so the swap redraws every row with the current mode's layout.
                final ItemsArrayAdapter adapter = new ItemsArrayAdapter(this, R.layout.recentactivitieslayout, items);
                getListView().setAdapter(adapter);
                getListView().setFastScrollEnabled(true);


                // On the positive button the list is cleared and saved, and changeMode runs again
                // with the current mode. That call now finds the list empty and shows the
                // empty-state layout and menu group.
                dlgClickListener = new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case DialogInterface.BUTTON_POSITIVE:
                                WWShoppingListObject.getInstance().clear(getApplicationContext());
                                WWShoppingListObject.getInstance().save(getApplicationContext());
                                changeMode(mode);
                                break;

                            default:
                                break;
                        }
                    }
                };


            } else {
                // Empty list: the list is hidden, the no-hits message and the empty-mode menu
                // group are shown, and the view-mode group is hidden, whatever the mode.
                getListView().setVisibility(View.INVISIBLE);
                noHitsLayout.setVisibility(View.VISIBLE);
                if (menu != null) {
                    menu.setGroupVisible(R.id.emptyModeGroup, true);
                    menu.setGroupVisible(R.id.viewModeGroup, false);
                }

            }

        } else {
            // ADD shows only the add form. The list and the empty message are both hidden.
            titleCtl.setText(R.string.addItem);

            addLayout.setVisibility(View.VISIBLE);

            getListView().setVisibility(View.INVISIBLE);
            noHitsLayout.setVisibility(View.INVISIBLE);
            if (menu != null) {
                menu.setGroupVisible(R.id.viewModeGroup, false);
            }

            // The button carries the EditText in its tag, and the click handler reads the text
            // from there. Each entry into ADD replaces the listeners set on the previous entry.
            EditText ctl = (EditText) layoutview.findViewById(R.id.addExtra);
            Button b = (Button) layoutview.findViewById(R.id.doneBtn);
            b.setTag(ctl);
            b.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    try {
                        InputMethodManager in = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                        in.hideSoftInputFromWindow(v.getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                        EditText ctl = (EditText) v.getTag();
                        // The text is added under the string-resource extras heading and saved.
                        // The mode returns to VIEW even when the add or the save threw.
                        WWShoppingListObject.getInstance().addExtraItem(v.getContext().getString(R.string.extras), ctl.getText().toString());
                        WWShoppingListObject.getInstance().save(v.getContext());
                    }
                    catch(Exception ex)
                    {
                        Log.e(COMPONENT, "btn onclick", ex);
                    }
                    changeMode(EditMode.VIEW);

                }
            });

            // GO puts a Go key on the soft keyboard. NO_EXTRACT_UI stops the keyboard from opening
            // the full-screen text editor.
            ctl.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI | EditorInfo.IME_ACTION_GO);
            // The tag points to the field itself so the editor listener can read its text through
            // getTag, as the button handler does.
            ctl.setTag(ctl);
            ctl.setOnEditorActionListener(new EditText.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId,
                                              KeyEvent event) {
                    boolean handled = false;
                    // The IME action is set to GO. GO, SEARCH, DONE or an Enter key-down event
                    // trigger the add. The && operators bind tighter than ||, so the event
                    // check applies only to the Enter case.
                    if (actionId == EditorInfo.IME_ACTION_GO
                            || actionId == EditorInfo.IME_ACTION_SEARCH
                            || actionId == EditorInfo.IME_ACTION_DONE
                            || event != null
                            && event.getAction() == KeyEvent.ACTION_DOWN
                            && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {

                        InputMethodManager in = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                        in.hideSoftInputFromWindow(v.getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

                        // Adds, saves and returns to VIEW the same way as the Done button; here no
                        // try/catch surrounds the add and the save.
                        EditText ctl = (EditText) v.getTag();
                        WWShoppingListObject.getInstance().addExtraItem(v.getContext().getString(R.string.extras), ctl.getText().toString());
                        WWShoppingListObject.getInstance().save(v.getContext());

                        changeMode(EditMode.VIEW);
                        handled = true;
                    }
                    return handled;
                }
            });

        }
    }

    /**
     * Applies the same group-visibility rules as changeMode, because the menu can be created after
     * the first changeMode call has already run.
     */
    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        final MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menushoppinglist, menu);
        // items is null until changeMode first runs, and null is treated like an empty list.
        if (items != null && items.size() > 0) {
            menu.setGroupVisible(R.id.emptyModeGroup, false);
            if (mode != EditMode.VIEW) {
                menu.setGroupVisible(R.id.viewModeGroup, false);
            } else {
                menu.setGroupVisible(R.id.viewModeGroup, true);
            }
        } else {
            menu.setGroupVisible(R.id.emptyModeGroup, true);
            menu.setGroupVisible(R.id.viewModeGroup, false);
        }

        // Stored so that later changeMode calls can toggle the groups.
        this.menu = menu;
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        boolean procesed = false;

        switch (item.getItemId()) {

            case R.id.edit:
                // The mode switch is posted to the root view with a 30 ms delay, so it runs after
                // this menu callback returns.
                layoutview.postDelayed(new Runnable() {
                    public void run() {
                        changeMode(EditMode.EDIT);
                    }
                }, 30L);
                procesed = true;
                break;


            case R.id.clear:
                // Both buttons share dlgClickListener, which acts only on BUTTON_POSITIVE, so "no"
                // just closes the dialog.
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage(getApplicationContext().getString(R.string.areYouSureClearShoppingList))
                        .setPositiveButton(getApplicationContext().getString(R.string.yes), dlgClickListener)
                        .setNegativeButton(getApplicationContext().getString(R.string.no), dlgClickListener);
                builder.show();
                procesed = true;
                break;

            case R.id.addItem:
                layoutview.postDelayed(new Runnable() {
                    public void run() {
                        changeMode(EditMode.ADD);
                    }
                }, 30L);
                procesed = true;
                break;

            case R.id.email:
                emailShoppingList();
                procesed = true;
                break;

            default:
                // Any other item id, such as a navigation entry, is passed to the superclass.
                procesed = super.onOptionsItemSelected(item);
                break;
        }

        return procesed;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onResume() {
        super.onResume();

        // do the work to launch the next stacked viewer

        if (!StackedViewer.equals("")) {
            try {
                Intent myIntent = new Intent(getApplicationContext(), Class.forName(StackedViewer));
                myIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivityForResult(myIntent, REQUEST_ID);
            } catch (ClassNotFoundException ex) {
                Log.e(COMPONENT, "onResume", ex);
            }
        }

        //check if user is coming back from another app
        if (!initialResume) {
            if (!isFinishing() && !Globals.UserType.equals("Finish")) {
                super.fastAppSwitching();
            }
        } else
            initialResume = false;
    }

    /**
     * Builds an HTML shopping list and hands it to sendEmail. With no items nothing is sent and
     * the user gets no feedback. A header row prints its name in bold. Every other row is wrapped
     * in strike tags with a bold X in front when checked, and gets three non-breaking spaces
     * otherwise, so checked and unchecked rows line up.
     */
    public void emailShoppingList() {
        try {
            List<CartItem> items = WWShoppingListObject.getInstance().getItems();
            if (items.size() > 0) {


                Context ctx = getApplicationContext();

                // The body starts with the string-resource header, and the date, a colon and a
                // line break are appended to it.
                StringBuffer body = new StringBuffer("<html><body>" + ctx.getString(R.string.shopplingListEmailHeader));

                try {
                    // The pattern gives an abbreviated month name, the day without padding and a
                    // four-digit year. If formatting throws, the header is kept without a date.
                    SimpleDateFormat df = new SimpleDateFormat("MMM d, yyyy");
                    String now = df.format(new Date());

                    body.append(" " + now + ":<br/>");
                }
                catch (Exception ex)
                {}

                body.append("<p>");

                for (CartItem obj : items) {
                    // Header rows are detected by a non-empty getHeader, but the text printed is
                    // getName.
                    if (obj.getHeader() != null && obj.getHeader().length() > 0) {
                        body.append("<b>" + obj.getName() + "</b><br/>");
                    } else {
                        if (obj.isChecked()) {
                            body.append("<b>X</b>&nbsp;&nbsp;<strike>" + obj.getName() + "</strike><br/>");
                        } else {
                            body.append("&nbsp;&nbsp;&nbsp;" + obj.getName() + "<br/>");
                        }
                    }
                }

                body.append("</p><br>" + ctx.getString(R.string.shoppingListEmailTail));
                body.append("</body></html>");


                // The HTML is sent as a plain string. sendEmail converts it to styled text.
                sendEmail("text/html", ctx.getString(R.string.shoppingListSubject), body.toString());
            }
        } catch (Exception ex) {
            Log.e(COMPONENT, "emailShoppingList", ex);
        }

    }

    /**
     * Html.fromHtml turns the markup into styled text for EXTRA_TEXT, and the mime type tells
     * receiving apps what kind of content it is. Wrapping the intent in a chooser shows the app
     * picker every time. Any exception is logged.
     */
    public void sendEmail(String mimeType, String subject, String body) {
        try {
            Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
            emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, subject);
            emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, Html.fromHtml(body));

            emailIntent.setType(mimeType);
            startActivity(Intent.createChooser(emailIntent, "Select email application"));
        } catch (Exception ex) {
            Log.e(COMPONENT, "sendEmail", ex);
        }
    }

    /**
     * Built on the activity's items list, so a removal from items changes this adapter's data too.
     */
    public class ItemsArrayAdapter extends ArrayAdapter {

        public ItemsArrayAdapter(Context context, int textViewResourceId, List<CartItem> objects) {
            super(context, textViewResourceId, objects);
        }

        /**
         * convertView is ignored. Each call creates a new RelativeLayout and inflates a row into
         * it, so row state never carries over from a recycled view.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View v = null;

            CartItem obj = (CartItem) getItem(position);

            try {

                final String serviceName = Context.LAYOUT_INFLATER_SERVICE;
                final LayoutInflater inflater = (LayoutInflater) getApplicationContext().getSystemService(serviceName);
                v = new RelativeLayout(getApplicationContext());

                // VIEW uses the plain row layout, and the three other modes use the edit layout.
                if (mode == EditMode.VIEW) {
                    inflater.inflate(R.layout.shoppinglistitem, (RelativeLayout) v, true);
                } else {
                    inflater.inflate(R.layout.shoppinglistitem_edit, (RelativeLayout) v, true);
                }

                final RelativeLayout header = (RelativeLayout) v.findViewById(R.id.headerLayout);
                final RelativeLayout item = (RelativeLayout) v.findViewById(R.id.itemLayout);

                // A header row shows only the header layout, with getName as its text.
                if (obj.getHeader() != null && obj.getHeader().length() > 0) {
                    item.setVisibility(View.INVISIBLE);
                    header.setVisibility(View.VISIBLE);

                    TextView txtView = (TextView) v.findViewById(R.id.headerText);
                    txtView.setText(obj.getName());

                } else {
                    item.setVisibility(View.VISIBLE);
                    header.setVisibility(View.INVISIBLE);

                    // Delete controls are set only outside VIEW. Their ids may be missing from a
                    // layout, so each lookup is null-checked.
                    if (mode != EditMode.VIEW) {
                        ImageView img = (ImageView) v.findViewById(R.id.deleteBtn);
                        if (img != null) {
                            // Only the row at positionToDel in EDIT_DELETE gets the delete button,
                            // with its CartItem in the tag. For example, tapping the delete icon
                            // on row 3 sets positionToDel to 3, and the rebuild then draws the
                            // button on row 3 only.
                            if(mode == EditMode.EDIT_DELETE && position == positionToDel) {
                                img.setImageBitmap(deleteBtn);
                                img.setTag(obj);
                                img.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        try {
                                            CartItem toRemove = (CartItem) v.getTag();
                                            // The row is found by identity with a null header, and
                                            // not by equal contents. After a removal,
                                            // removeHeaderIfEmpty gets the item's recipe id, so
                                            // its section header can go once the section is empty.
                                            // The list is then saved.
                                            synchronized (items) {
                                                int todel = -1;
                                                for (int i = 0; i < items.size(); i++) {
                                                    CartItem item = items.get(i);
                                                    if (item.getHeader() == null && item == toRemove) {
                                                        todel = i;
                                                        break;
                                                    }
                                                }

                                                if (todel != -1) {
                                                    items.remove(todel);
                                                    WWShoppingListObject.getInstance().removeHeaderIfEmpty(toRemove.getRecipeId());
                                                    WWShoppingListObject.getInstance().save(v.getContext());
                                                }
                                            }
                                        } catch (Exception ex) {
                                            Log.e(COMPONENT, "delete button onclick", ex);
                                        }
                                        // Runs even if the removal threw. Returning to EDIT also
                                        // resets positionToDel to -1.
                                        changeMode(EditMode.EDIT);
                                    }
                                });
                            }
                            else{
                                // Any other row in the edit layout shows no delete button.
                                img.setImageBitmap(null);
                            }
                        }

                        img = (ImageView) v.findViewById(R.id.deleteIcon);
                        if (img != null) {
                            // In EDIT each icon shows the off image, with its row position in the
                            // tag. A tap stores that position and switches to EDIT_DELETE. In
                            // EDIT_DELETE the icons show the on image and get no listener here.
                            if (mode == EditMode.EDIT) {
                                img.setImageBitmap(deleteIconOff);
                                img.setTag(position);
                                img.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        positionToDel = (Integer) v.getTag();
                                        changeMode(EditMode.EDIT_DELETE);
                                    }
                                });
                            } else {
                                img.setImageBitmap(deleteIconOn);
                            }
                        }
                    }


                    TextView txtView = (TextView) v.findViewById(R.id.descrtext);
                    txtView.setText(obj.getName());
                    // The row's text view is newly inflated, so the strike-through flag is only
                    // added and never needs clearing.
                    if (obj.isChecked()) {
                        txtView.setPaintFlags(txtView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    }
                    CheckBox cb = (CheckBox) v.findViewById(R.id.checked);
                    if (cb != null) {

                        if (obj.isChecked()) {
                            cb.setChecked(true);
                        } else {
                            cb.setChecked(false);
                        }
                    }

                    // In VIEW the row and the checkbox get the same tag array of item, checkbox
                    // and text view. A tap on either one then toggles the same three objects.
                    if (mode == EditMode.VIEW) {

                        v.setTag(new Object[]{obj, cb, txtView});

                        attachClickListener(v);

                        cb.setTag(new Object[]{obj, cb, txtView});
                        attachClickListener(cb);

                    }
                }


            } catch (Exception ex) {
                Log.e(COMPONENT, "getView", ex);
                v = null;
            }

            return v;
        }

        /**
         * Flips the item's checked state and updates the checkbox and strike-through in place,
         * without rebuilding the list, then saves.
         */
        private void attachClickListener(final View v)
        {
            v.setOnClickListener(new View.OnClickListener() {
                public void onClick(final View v) {

                    try {
                        final Object[] params = (Object[])v.getTag();

                        final CartItem item = (CartItem)params[0];
                        final CheckBox cb = (CheckBox) params[1];
                        final TextView txtView = (TextView) params[2];

                        // A tap on the CheckBox itself has already toggled it before onClick runs.
                        // The explicit setChecked calls set it back in line with the item's state.
                        if(item.isChecked()) {
                            item.setChecked(false);
                            cb.setChecked(false);
                            // Only the strike-through flag is cleared; other paint flags on the
                            // view are kept.
                            txtView.setPaintFlags(txtView.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                        }
                        else {
                            item.setChecked(true);
                            cb.setChecked(true);
                            txtView.setPaintFlags(txtView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                        }

                        final View fview = v;
                        // The save runs off the UI thread, and each tap starts its own thread.
                        new Thread(new Runnable(){
                            public void run() {
                                WWShoppingListObject.getInstance().save(fview.getContext());
                            }
                        }).start();

                    } catch (Throwable t) {
                        Log.e(COMPONENT, "clicked cartitem", t);
                    }
                }
            });
        }

        /**
         * Inflates the header layout into a new container and sets its text only when the
         * headertext view exists.
         */
        private RelativeLayout makeListHeader(LayoutInflater inflater, String inHdr) {
            RelativeLayout view = new RelativeLayout(getApplicationContext());
            inflater.inflate(R.layout.recentlyaddedlistheaderlayout, view, true);
            TextView txtView = (TextView) view.findViewById(R.id.headertext);
            if (txtView != null)
                txtView.setText(inHdr);

            return view;
        }


    }
}
