/*
 * Shows one wall post with its reply thread and lets the user add a reply. onCreate binds the
 * views and buttons, then changeMode switches between a VIEW layout (the post, its author photo
 * and the replies list) and a WRITE layout (the comment editor). On the first VIEW the post
 * arrives as a WallItem intent extra, and its replies are fetched once through web-service command
 * 40 and parsed from XML. postComment sends command 41, appends the reply locally and returns to
 * VIEW. Both network calls spin on the calling thread until the command completes.
 */
package com.belvarex.mobile.viewcontrollers;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvarex.library.HTTPUtils;
import com.belvarex.mobile.Globals;
import com.belvarex.mobile.NavigatorAdapter;
import com.belvarex.mobile.R;
import com.belvarex.mobile.Utils;
import com.belvarex.mobile.WWApplication;
import com.belvarex.mobile.WWWebServices;
import com.belvarex.mobile.classes.CPSActivity;
import com.belvarex.mobile.classes.DataTasks;
import com.belvarex.mobile.classes.WWCommand;
import com.belvarex.mobile.classes.WWCommandResult;
import com.belvarex.mobile.classes.WallItem;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Objects;

public class WWViewCommentThread extends CPSActivity
{
    private ListView commentListView;
    /**
     * The post being shown, loaded from the intent on the first VIEW switch; its comments list
     * also serves as a cache, so replies are fetched only while it is null.
     */
    private WallItem obj;
    private RelativeLayout noCommentsLayout;
    private RelativeLayout mainLayout;
    private String photoUrl;
    private Button btnWriteComment;
    private RelativeLayout writeCommentLayout;
    private EditText writeText;
    /**
     * Static, so it is shared by every instance and outlives the activity; onCreate reapplies the
     * last mode set, and falls back to VIEW only when none has been set yet.
     */
    private static DisplayMode mode;

    /**
     * Fully qualified class name of an activity for onResume to launch; the empty string means
     * none.
     */
    private String StackedViewer = "";
    /**
     * True until the first onResume, which must not trigger fast app switching.
     */
    private boolean initialResume = true;
    private static final int REQUEST_ID = 11000;

    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        COMPONENT = "WWViewCommentThread";
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        layoutview = new RelativeLayout(getApplicationContext());

        String inflater = Context.LAYOUT_INFLATER_SERVICE;
        LayoutInflater vi = (LayoutInflater) getApplicationContext().getSystemService(inflater);
        vi.inflate(R.layout.viewcomments, layoutview, true);
        setContentView(layoutview);
        navAdapter = new NavigatorAdapter(this, R.layout.navigatorcell, layoutview,Globals.UserType,new DataTasks());

        // Each view is looked up only if still unbound; the two overlay layouts start hidden so
        // that changeMode decides what shows.
        if (noCommentsLayout == null)
        {
            noCommentsLayout = (RelativeLayout) findViewById(R.id.noCommentLayout);
            noCommentsLayout.setVisibility(View.INVISIBLE);
        }
        if (writeCommentLayout == null)
        {
            writeCommentLayout = (RelativeLayout) findViewById(R.id.writeCommentLayout);
            writeCommentLayout.setVisibility(View.INVISIBLE);
        }
        if (mainLayout == null)
        {
            mainLayout = (RelativeLayout) findViewById(R.id.mainLayout);
        }
        if (commentListView == null)
        {
            commentListView = (ListView) findViewById(R.id.commentList);
        }
        if (writeText == null)
        {
            writeText = (EditText) findViewById(R.id.writeText);
        }
        if (mode == null)
        {
            mode = DisplayMode.VIEW;
        }
        
        btnWriteComment = (Button)findViewById(R.id.btnWriteComment);
        if (btnWriteComment != null)
        {
            // The activity is stored as the button's tag and read back in the listener to call
            // changeMode on it.
            btnWriteComment.setTag(this);
            btnWriteComment.setOnClickListener(new View.OnClickListener() 
            {
            	public void onClick(View v) 
            	{
                    try
                    {
                        WWViewCommentThread me = (WWViewCommentThread)v.getTag();
                        me.changeMode(DisplayMode.WRITE);
                    }
                    catch(Exception ex)
                    {
                        Log.e(COMPONENT, "write comment button", ex);
                    }
            	}
            });
        }

        Button save = (Button) findViewById(R.id.btnSave);
        if (save != null)
        {
            save.setTag(this);
            save.setOnClickListener(new View.OnClickListener() 
            {
                public void onClick(View v)
                {
                    try
                    {
                        InputMethodManager in = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        // The keyboard is hidden before posting; when isConnected is false nothing
                        // is posted and the screen stays in WRITE mode.
                        in.hideSoftInputFromWindow(v.getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

                        if (WWApplication.getInstanceWS().isConnected())
                        {
                            WWViewCommentThread me = (WWViewCommentThread)v.getTag();
                            me.postComment();
                        }
                    }
                    catch(Exception ex)
                    {
                        Log.e(COMPONENT, "save button", ex);
                    }
                }
            });
        }
       
        // Applies the static mode, which may still be WRITE from an earlier instance.
        changeMode(mode);
    }

    /**
     * Sets the static mode and shows only the views for it; in VIEW it also loads the post, its
     * photo and replies, and chooses between the list and the empty message.
     */
    public void changeMode(DisplayMode inmode)
    {
        mode = inmode;
        if (mode == DisplayMode.WRITE)
        {
            InputMethodManager in = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            // Flag 1 is InputMethodManager.SHOW_IMPLICIT.
            in.showSoftInput(writeCommentLayout, 1);
            writeCommentLayout.setVisibility(View.VISIBLE);
            noCommentsLayout.setVisibility(View.INVISIBLE);
            mainLayout.setVisibility(View.INVISIBLE);
            commentListView.setVisibility(View.INVISIBLE);
            btnWriteComment.setVisibility(View.INVISIBLE);
        }
        else
        {
            writeCommentLayout.setVisibility(View.INVISIBLE);
            // The empty-comments message is hidden here and shown again further down only when
            // commentSize is 0.
            noCommentsLayout.setVisibility(View.INVISIBLE);
            mainLayout.setVisibility(View.VISIBLE);
            commentListView.setVisibility(View.VISIBLE);
            btnWriteComment.setVisibility(View.VISIBLE);
            // Done once per instance; later VIEW switches reuse obj, so comments added locally by
            // postComment survive.
            if (obj == null)
            {
                Intent intent = getIntent();
                obj = (WallItem) intent.getExtras().get("WallItem");
                photoUrl = intent.getStringExtra("PhotoUrl");
                // For the user's own post, the photo URL passed in the intent replaces the item's
                // author image.
                if (obj.author.equals(Globals.Username)) obj.authorImageUrl = this.photoUrl;
            }
            if (obj != null)
            {
                ImageView photoView = (ImageView) mainLayout.findViewById(R.id.photo);
                if (obj.authorImageUrl != null && obj.authorImageUrl.length() > 0)
                {
                	// The image is downloaded synchronously, only when checkStatus passes, and is
                	// kept only if non-null, so a failed download leaves the layout's image as it
                	// was.
                	if (WWApplication.getInstanceWS().checkStatus(this))
                    {   
						Bitmap bm = HTTPUtils.DownloadImage(obj.authorImageUrl);
						if (bm != null) photoView.setImageBitmap(bm);
                    }
				}
				
            	// Replies are fetched only when the post reports some and none are cached; the
            	// list is created first, so an empty result is not fetched again on the next VIEW.
            	if (obj.commentSize > 0 && obj.comments == null)
				{
					obj.comments = new ArrayList<>();
					WWCommandResult commandResult = new WWCommandResult();
					commandResult.setDone(false);
					final WWCommand command = new WWCommand(40, commandResult);
					WWWebServices.IdEntry params = Objects.requireNonNull(WWApplication.getInstanceWS()).new IdEntry();
					params.Id = obj.threadId;
					command.setParams(params);
					// postCommand returns the command's sequence number; the loop yields until the
					// last completed number reaches it, so this thread waits until command 40 has
					// run and its replies can be read.
					int commandNumber = WWWebServices.postCommand(command);
					while (WWWebServices.getLastCommandCompleted() < commandNumber) Thread.yield();
					String xml = WWWebServices.getWallThreadsReplies();
					// One Calendar is taken before the loop and passed to getDateDiffString for
					// every reply's PostDate.
					Calendar cal = Calendar.getInstance();
					// Each pass reads the first ThreadReply element and then cuts it from xml, so
					// the loop ends when none is left or xml is null; for example, three replies
					// give three passes and three WallItems in server order.
					while (xml != null && (xml.indexOf("<ThreadReply>") != -1))
					{
						String thread = Utils.getXMLElement(xml, "ThreadReply");
						xml = Utils.cutXMLElement(xml, "ThreadReply");
						WallItem item = new WallItem();
						item.id = Utils.stripCDATA(Utils.getXMLElementValue(thread, "ItemId"));
						item.post = Utils.stripCDATA(Utils.getXMLElementValue(thread, "ItemText"));
						item.author = Utils.getXMLElementValue(thread, "Author");
						item.commentSize = 0;
						item.authorImageUrl = Utils.getXMLElementValue(thread, "AuthorImage");
						// An empty AuthorImage becomes null, which makes the list adapter skip the
						// image download for that row.
						if (item.authorImageUrl.equals("")) item.authorImageUrl = null;
						item.when = Utils.getDateDiffString(Utils.getXMLElementValue(thread, "PostDate"), cal);
						obj.comments.add(item);
					}
				}
                
                TextView usernameView = (TextView) findViewById(R.id.username);
                if (usernameView != null)
                {
                    usernameView.setText(obj.author);
                }
                TextView postedWhenView = (TextView) findViewById(R.id.postedWhen);
                if (postedWhenView != null)
                {
                    postedWhenView.setText(obj.when);
                }
                TextView statusView = (TextView) findViewById(R.id.status);
                if (statusView != null)
                {
                    statusView.setText(obj.post);
                }

                // The decision uses commentSize rather than the list's length, so a post that
                // reports replies shows the list even if parsing produced none.
                if (obj.commentSize == 0)
                {
                    noCommentsLayout.setVisibility(View.VISIBLE);
                    commentListView.setVisibility(View.INVISIBLE);
                }
                else
                {
                    noCommentsLayout.setVisibility(View.INVISIBLE);
                    commentListView.setVisibility(View.VISIBLE);
                    // A new adapter is built on each VIEW switch over the same comments list, so
                    // replies added by postComment appear in it.
                    commentListView.setAdapter(new WallListAdapter(this,R.layout.viewcommentslistitem,obj.comments));
                    commentListView.setFastScrollEnabled(true);
                }
            }
        }
    }

    /**
     * Sends the reply text as command 41 for this thread, replying to obj.id, waits for it the
     * same way the fetch does, and then adds the reply locally instead of fetching the thread
     * again.
     */
    public void postComment()
    {
        try
        {
            WWCommandResult commandResult = new WWCommandResult();
            commandResult.setDone(false);
            final WWCommand command = new WWCommand(41, commandResult);
            WWWebServices.WallThreadPost params = WWApplication.getInstanceWS().new WallThreadPost();
            params.text = writeText.getText().toString();
            params.ownerId = String.valueOf(Globals.UserID);
            params.threadId = obj.threadId;
            params.replyItemId = obj.id;
            command.setParams(params);
            int commandNumber =WWWebServices.postCommand(command);
            while (WWWebServices.getLastCommandCompleted() < commandNumber) Thread.yield();
            WallItem add = new WallItem();
            // Manually insert the new item
            obj.commentSize++;
            obj.commentCount = String.valueOf(obj.commentSize);
            add.author = Globals.Username;
            add.post = params.text;
            // The local item gets an absolute timestamp in this pattern, unlike fetched replies,
            // whose when comes from getDateDiffString.
            SimpleDateFormat sdf = new SimpleDateFormat("M/d/y h:m:s a z");
            add.when = sdf.format(Calendar.getInstance().getTime());
            // A post that had no replies has no list yet, so one is created before adding.
            if (obj.comments == null) obj.comments = new ArrayList<>();
            obj.comments.add(add);
            // Sets result code 42 for the starting activity; this is reached only when nothing
            // above threw.
            setResult(42);
        }catch (Exception ex)
        {
            Log.e(COMPONENT, "postComment", ex);
        }
        finally
        {
            // Runs even after an exception, so the screen always returns to VIEW and rebuilds the
            // list.
            changeMode(DisplayMode.VIEW);
        }
    }

    /**
     * Clears and drops the navigator adapter before requesting garbage collection and calling the
     * superclass.
     */
    public void onDestroy()
    {
        if (navAdapter != null)
        {
            navAdapter.clear();
            navAdapter = null;
        }
        System.gc();
        super.onDestroy();

    }

    public void onResume()
    {
        super.onResume();
        // When StackedViewer names a class, that activity is launched by reflection for result
        // REQUEST_ID; an unknown name is only logged.
        if (!StackedViewer.equals(""))
        {
            try
            {
                Intent intent = new Intent(getApplicationContext(), Class.forName(StackedViewer));
                startActivityForResult(intent, REQUEST_ID);
            }
            catch (ClassNotFoundException cnf)
            {
                Log.e(COMPONENT, "onResume" ,cnf);
            }
        }
        // The first resume after creation, a finishing activity, or a UserType of "Finish" only
        // clears initialResume; any other resume calls fastAppSwitching.
        if (initialResume || isFinishing() || Globals.UserType.equals("Finish"))
        {
            initialResume = false;
        }
        else
        {
            super.fastAppSwitching();
        }
    }

    /**
     * Consumes the Back key-down: a press that is not canceled closes the open navigation drawer
     * first, otherwise leaves WRITE for VIEW, otherwise finishes. Every other key or action goes
     * to the superclass.
     */
    public boolean dispatchKeyEvent(KeyEvent event)
    {
        int action = event.getAction();
        int keyCode = event.getKeyCode();
        if (action == KeyEvent.ACTION_DOWN)
        {
            switch (keyCode)
            {
                case KeyEvent.KEYCODE_BACK:
                    if (!event.isCanceled())
                    {
                        if (navAdapter.IsDrawerOpen()) navAdapter.closeDrawer();
                        else
                        {
                            switch(mode)
                            {
                                case WRITE: changeMode(DisplayMode.VIEW); break;
                                default: finish(); break;
                            }
                        }
                    }
                    // True is returned even for a canceled Back press, so that key-down never
                    // reaches the superclass.
                    return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Raw ArrayAdapter over the WallItem replies that builds each row from the given row layout.
     */
    public class WallListAdapter extends ArrayAdapter
    {
        /**
         * Row layout resource id, kept for inflation in getView.
         */
        private int layout;

        public WallListAdapter(Context context, int layout, List<WallItem> items)
        {
            super(context, layout, items);
            this.layout = layout;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {
            View v = null;
            // This local obj is the row's reply and hides the activity's obj field.
            WallItem obj = (WallItem) getItem(position);

            try
            {
                String inflater = Context.LAYOUT_INFLATER_SERVICE;
                LayoutInflater vi = (LayoutInflater) getApplicationContext().getSystemService(inflater);
                v = new RelativeLayout(getApplicationContext());
                vi.inflate(layout, (RelativeLayout)v, true);
                TextView usernameView = (TextView) v.findViewById(R.id.username);
                if (usernameView != null)
                {
                    usernameView.setText(obj.author);
                }
                TextView postedWhenView = (TextView) v.findViewById(R.id.postedWhen);
                if (postedWhenView != null)
                {
                    postedWhenView.setText(obj.when);
                }
                TextView postTextView = (TextView) v.findViewById(R.id.postText);
                if (postTextView != null)
                {
                    postTextView.setText(obj.post);
                }
                if (obj.authorImageUrl != null)
                {
                    ImageView img = (ImageView)v.findViewById(R.id.authorimage);
                    if (img != null)
                    {
                        img.setImageBitmap(HTTPUtils.DownloadImage(obj.authorImageUrl));
                    }
                }
            }
            catch(Exception ex)
            {
                Log.e(COMPONENT, "getView", ex);
                v = null;
            }
            return v;
        }
    }

    /**
     * VIEW shows the post and its replies; WRITE shows the comment editor.
     */
    public enum DisplayMode
    {
        VIEW,
        WRITE
    }
}
