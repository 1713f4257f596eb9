/*
 * Lets the user pick a gallery photo, confirm it, see a downscaled preview, and upload it as a
 * large image plus a thumbnail. The first onResume opens the picker. The confirmation dialog calls
 * loadImage, which records lastUri. startUploadProcess posts command 47 to ask for upload targets.
 * TaskHandler then chains the replies: it parses the targets, posts command 48 for the large
 * image, posts 48 again for the thumbnail, then finishes. Each reply is matched by the id that
 * postCommand returned. In profile mode (intent extra "profilepic") the choose and save controls
 * are hidden and the upload starts as soon as the image loads.
 */
package com.belvarex.mobile.viewcontrollers;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvarex.mobile.Globals;
import com.belvarex.mobile.R;
import com.belvarex.mobile.Utils;
import com.belvarex.mobile.WWApplication;
import com.belvarex.mobile.WWWebServices;
import com.belvarex.mobile.classes.CPSActivity;
import com.belvarex.mobile.classes.WWCommand;
import com.belvarex.mobile.classes.WWCommandResult;
import com.belvarex.mobile.classes.WWProgressDialog;

import java.io.IOException;
import java.io.InputStream;

/**
 * This activity lets the user pick a photo and uploads it (large image and thumbnail)
 */

public class WWMyProfileUpload extends CPSActivity
{
	/**
	 * Receives the web-service reply for each upload step; onDestroy sets it to null so that
	 * handleMessage drops replies arriving afterwards.
	 */
	private TaskHandler taskhandler;
	RelativeLayout layoutview;

	/**
	 * Class name of an activity that onResume starts with REQUEST_ID while this is non-empty; it
	 * is reset to empty when that activity returns, so it is not started again.
	 */
	private String StackedViewer = "";

	private static final int REQUEST_ID = 11000;
	private static final int PHOTO_PICK_REQUEST_ID = 11001;
	/**
	 * False after the first onResume, so only later resumes call fastAppSwitching.
	 */
	private boolean initialResume= true;
	
	/**
	 * Set false in onCreate and true by the first onResume, so the photo picker opens
	 * automatically once per created activity.
	 */
	boolean launched;
	private boolean isProfile=false;
	
	/**
	 * Result code set when finishing in profile mode; the other mode finishes with 42.
	 */
	public static final int PROFILE_UPLOAD_RC= 43;

	// Progress Dialogs
	WWProgressDialog lastDialog;
	
	/**
	 * Request ids returned by postCommand for the three upload steps; TaskHandler compares each
	 * reply's "command" value with them to tell which step just ended.
	 */
	int GetImageUrls;
	int PostLargeUrl;
	int PostThumbUrl;
	
	/**
	 * Upload target, download address and size of the large image, filled by parseImageUrlXml; a
	 * null upload URL after a parse failure stops the chain.
	 */
	String uploadUrlLarge;
	String downloadUrlLarge;
	int largeWidth;
	int largeHeight;
	
	/**
	 * The same four values for the thumbnail, read from the second Thumbnail block of the reply.
	 */
	String uploadUrlThumb;
	String downloadUrlThumb;
	int thumbWidth;
	int thumbHeight;
	
	/**
	 * Content URI of the image last decoded into the preview; loadImage sets it only after
	 * decoding, and both upload steps send it.
	 */
	Uri lastUri;
	ImageView photo;
	EditText  caption;
	
	/**
	 * Sent with the image-URL request; onCreate switches it to "People" in profile mode.
	 */
	private String section= "PhotoAlbums";
	
	/**
	 * Fills the large and thumbnail upload targets from the reply to the image-URL request. An
	 * empty reply leaves every field as it was. Both blocks are read under the same "Thumbnail"
	 * tag: the first element found feeds the large fields, then it is cut so the next lookup finds
	 * the second one. Any parse failure, such as a missing or non-numeric Width, is logged, stops
	 * the parse and clears both upload URLs; the other later fields keep their old values.
	 */
	private void parseImageUrlXml(String inXml)
	{
		
		if (0 == inXml.length())
			return;
		
		String tmpstr= inXml;
		
		try
		{
			String wrkstr;
			
			wrkstr= Utils.getXMLElement(tmpstr, "Thumbnail");
			tmpstr=  Utils.cutXMLElement(tmpstr,"Thumbnail"); 
			
			uploadUrlLarge= Utils.getXMLElementValue(wrkstr, "UploadUrl");
			downloadUrlLarge= Utils.getXMLElementValue(wrkstr, "DownloadUrl");
			// Example: Width "640" and Height "480" give largeWidth 640 and largeHeight 480; a
			// non-numeric value throws from parseInt and lands in the catch.
			largeWidth= Integer.parseInt(Utils.getXMLElementValue(wrkstr, "Width"));
			largeHeight= Integer.parseInt(Utils.getXMLElementValue(wrkstr, "Height"));

			wrkstr= Utils.getXMLElement(tmpstr, "Thumbnail");
			tmpstr=  Utils.cutXMLElement(tmpstr,"Thumbnail"); 
			
			uploadUrlThumb= Utils.getXMLElementValue(wrkstr, "UploadUrl");
			downloadUrlThumb= Utils.getXMLElementValue(wrkstr, "DownloadUrl");
			thumbWidth= Integer.parseInt(Utils.getXMLElementValue(wrkstr, "Width"));
			thumbHeight= Integer.parseInt(Utils.getXMLElementValue(wrkstr, "Height"));
		}
		catch (Exception ex)
		{
			Log.e(COMPONENT, "parseImageUrlXml exception", ex);
			uploadUrlLarge= null;
			uploadUrlThumb= null;
		}
	}

	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		// Must run before setContentView below, since Android rejects window features once content
		// has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		// The uploadphoto layout is inflated into this wrapper, which becomes the content view
		// that the findViewById calls below search.
		layoutview= new RelativeLayout(getApplicationContext());
		
        String ls= Context.LAYOUT_INFLATER_SERVICE;

        LayoutInflater layoutInflater= (LayoutInflater)getApplicationContext().getSystemService(ls);
        layoutInflater.inflate(R.layout.uploadphoto, layoutview, true);
		setContentView(layoutview);
		
		// Created on the main thread, so replies posted to it are handled on that thread's looper.
		if (null == taskhandler)
			taskhandler= new TaskHandler(this);

		// Create progress dialogs
		lastDialog= new WWProgressDialog(this, null, null);

		launched= false;
		
		// A missing extra means album mode, with the choose and save controls active.
		isProfile= getIntent().getBooleanExtra("profilepic", false);
		
		if (isProfile)
		{
			section= "People";
		}
		
		photo =(ImageView)findViewById(R.id.photoimg);
		caption= (EditText)findViewById(R.id.imagecaption);
		
		RelativeLayout wrkLay;
		
		wrkLay= (RelativeLayout)findViewById(R.id.chooselayout);
		
		if (isProfile)
			wrkLay.setVisibility(View.INVISIBLE);
		else
		{
			// Reopens the picker with the same request id, so a new choice goes through the same
			// confirmation dialog and replaces the preview.
			wrkLay.setOnClickListener(new View.OnClickListener()
			{
				public void onClick (View v)
				{
					Intent photoPickerIntent = new Intent(Intent.ACTION_PICK,
                            										android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
					
					startActivityForResult(photoPickerIntent, PHOTO_PICK_REQUEST_ID);
				}
			});
		}
		
		wrkLay= (RelativeLayout)findViewById(R.id.savelayout);

		if (isProfile)
			wrkLay.setVisibility(View.INVISIBLE);
		else
		{
			// Uploads whatever image lastUri holds, together with the current caption text.
			wrkLay.setOnClickListener(new View.OnClickListener()
			{
				public void onClick (View v)
				{
					startUploadProcess();
				}
			});
		}
			

		// Profile mode shows only the retitled heading; photo, caption and label are hidden
		// because the upload starts on its own.
		if (isProfile)
		{
			photo.setVisibility(View.INVISIBLE);
			caption.setVisibility(View.INVISIBLE);
			
			TextView text;
			
			text= (TextView)findViewById(R.id.TextView01);
			text.setVisibility(View.INVISIBLE);
			
			text= (TextView)findViewById(R.id.TextView02);
			text.setText(getBaseContext().getString(R.string.uploadPhotoTitle));			
		}
		
	}
	
	
	/**
	 * Starts the chain by posting command 47 with a fixed file name, the caption, the section and
	 * a referrer. The returned id goes to GetImageUrls so that TaskHandler recognises the reply.
	 * The progress dialog stays up until a later step closes it.
	 */
	private void startUploadProcess()
	{
		WWCommandResult wrkCommandResult;
		WWCommand wrkCommand;
			
		wrkCommandResult= new WWCommandResult();
		wrkCommandResult.setDone(false);
		wrkCommand= new WWCommand(47, wrkCommandResult);
		WWWebServices.ImageRequestEntry params= WWApplication.getInstanceWS().new ImageRequestEntry();
		
		params.name= "untitled.jpg";
		params.caption= caption.getEditableText().toString();
		params.section= section;
		params.Referrer= "PMHomeMenuController";
				
		wrkCommand.setParams(params);
		wrkCommand.setHandler(taskhandler);
		GetImageUrls= WWWebServices.postCommand(wrkCommand);
		
		// Earlier flows may have set lastDialog to null, so it is rebuilt before showing.
		if (null == lastDialog)
			lastDialog= new WWProgressDialog(this, null, null);
		lastDialog.setMessage("Getting Information and Uploading Photo");
		lastDialog.show();
	}
	
	
	/**
	 * Cancels the progress dialog and nulls taskhandler, so handleMessage ignores pending replies.
	 */
	@Override
	public void onDestroy()
	{
		if (null != lastDialog)
		{
			lastDialog.cancel();
			lastDialog= null;
		}
		
		taskhandler= null;
		
		super.onDestroy();
	}

	
	/**
	 * Shows the picked image in the preview, decoding at reduced size when a side exceeds 600
	 * pixels, and records its URI on success. Decode errors are logged and not thrown; only
	 * closing the stream in the finally block can throw IOException.
	 */
	public void loadImage(Uri image) throws IOException 
	{	
		final BitmapFactory.Options options;
		InputStream                 inputStream;
		ContentResolver             resolver;
		Bitmap bm= null;
		
		inputStream= null;
		
		resolver= getApplicationContext().getContentResolver();
		
		try 
		{
			// Runs once; the break on a null stream skips decoding and leaves photo and lastUri
			// unchanged.
			do
			{
				inputStream = resolver.openInputStream(image);
		
				if (null == inputStream)
					break;
				
				options = new BitmapFactory.Options();
				// The first pass reads only the dimensions, without allocating pixels.
				options.inJustDecodeBounds= true;
				 
				BitmapFactory.decodeStream(inputStream, null, options);
				inputStream.close();
				// The first decode consumed the stream, so a fresh one is opened for the real
				// decode.
				inputStream = resolver.openInputStream(image);
				
				if (options.outWidth > 600 || options.outHeight > 600) 
				{
					int scale = 1;
					int width_tmp= options.outWidth;
					int height_tmp= options.outHeight;
	
					// Halves while both halves stay at least 600, giving a power-of-two sample
					// size. Example: 2400x1800 becomes 1200x900 with scale 2, then stops because
					// 450 is below 600, so the bitmap decodes at about 1200x900. A 1000x700 image
					// gets scale 1.
					while ((width_tmp/ 2) >= 600 && (height_tmp/ 2) >= 600) 
					{
						width_tmp/= 2;
						height_tmp/= 2;
						scale *= 2;
					}
				
			        BitmapFactory.Options o2 = new BitmapFactory.Options();
			        o2.inSampleSize = scale;
					bm= BitmapFactory.decodeStream(inputStream, null, o2);
				}
				else
				{
					bm= BitmapFactory.decodeStream(inputStream);
				}
				
				inputStream.close();

				photo.setImageBitmap(bm);
				lastUri= image;	
				break;
			}while (true);
		}
		catch (Exception e)
		{
			Log.e(getLocalClassName(), "loadImage", e);
		}
		finally
		{
			if (null != inputStream)
				inputStream.close();
		}
	}
	
	    
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) 
	{
        super.onActivityResult(requestCode, resultCode, data);
        
        switch (requestCode) 
        {
        case REQUEST_ID:
        	// Cleared so that onResume does not start the viewer again.
        	StackedViewer= "";
        	break;
        case PHOTO_PICK_REQUEST_ID:
        	// Cancelling the picker finishes the activity, even when the picker was reopened from
        	// the choose control.
        	if (Activity.RESULT_OK == resultCode)
        	{
	    		final Intent imgData= data;
	    		
        		try 
        		{
        			AlertDialog.Builder builder;
        			builder= new AlertDialog.Builder(this);

        			builder.setTitle(getApplicationContext().getString(R.string.uploadPhotoTitle));
        			builder.setMessage(getApplicationContext().getString(R.string.uploadPhotoAckMessage));
					
        			// The negative button carries the upload label and the positive one carries
        			// cancel.
        			builder.setNegativeButton(getApplicationContext().getString(R.string.upload),
					new DialogInterface.OnClickListener()
					{
						public void onClick(DialogInterface dialog, int whichButton)
						{
						  try 
						  {
							  loadImage(imgData.getData());
							  // Profile mode uploads straight away, but only once some image has
							  // loaded into lastUri.
							  if (isProfile && null != lastUri)
							  {
								  startUploadProcess();
							  }
						  } 
						  catch (IOException e) 
						  {
						  }
						}
					});
					
        			builder.setPositiveButton(getApplicationContext().getString( R.string.cancel),
					new DialogInterface.OnClickListener() 
					{
						public void onClick(DialogInterface dialog, int which) 
						{
							dialog.dismiss();
							finish();
						}
					});

					// Back cannot dismiss the dialog; one of the two buttons must be chosen.
					builder.setCancelable(false);

					builder.show();
				} 
        		catch (Exception e)
        		{
				}
        	}
        	else
        	{
        		finish();
        	}
        	break; 
        }
    }
   
	/**
	 * Restarts the stacked viewer if one is named and opens the picker on the first resume. Later
	 * resumes call fastAppSwitching unless the activity is finishing or Globals.UserType is
	 * "Finish".
	 */
	@Override
	public void onResume()
	{
		super.onResume();
		
		if (!StackedViewer.equals(""))
		{
	        try
	        {
	        	Intent intent= new Intent(getApplicationContext(), 	Class.forName(StackedViewer));
	        	startActivityForResult(intent, REQUEST_ID);
	        } 
	        catch (ClassNotFoundException e)
	        {
	            Log.e(getLocalClassName(), "onResume", e);
	       }
		}

		if (!launched)
		{
			launched= true;
	        Intent photoPickerIntent = new Intent(Intent.ACTION_PICK,
					                    android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
	       
			startActivityForResult(photoPickerIntent, PHOTO_PICK_REQUEST_ID);
		}
		if (false == initialResume && ! this.isFinishing() && !Globals.UserType.equals("Finish"))
			super.fastAppSwitching();
		else
			initialResume= false;
	}
	
	/**
	 * Sets the result code the caller receives, then finishes.
	 */
	public void finish(int rc)
	{
		setResult(rc);
		super.finish();
	}
	
	/**
	 * Keys accepted by allowMenuKey are consumed here. A back key-down closes the navigation
	 * drawer if it is open, and otherwise finishes with the mode's result code. The following
	 * key-up and all other keys go to the superclass.
	 */
	@Override
	public boolean dispatchKeyEvent(KeyEvent event)
    {
        boolean allow= allowMenuKey(event);

        if (allow)
        {
            return true;
        }

        if (event.getAction() == KeyEvent.ACTION_DOWN)
        {
            switch (event.getKeyCode())
            {
                case KeyEvent.KEYCODE_BACK:
                {
                    if (!event.isCanceled())
                    {
                        if (navAdapter != null && navAdapter.IsDrawerOpen())
                        {
                            navAdapter.closeDrawer();
                        }
                        else
                        {
                            if (!isProfile)
                            	finish(42);
                            else
                            	finish(PROFILE_UPLOAD_RC);
                        }
                    }
                    return false;
                }
            }
        }

        return super.dispatchKeyEvent(event);
    }
	
	/**
	 * Drives the upload chain: each reply is checked for an error, then matched against the stored
	 * request ids, and the next command is posted back to this same handler.
	 */
	public class TaskHandler extends Handler
	{
		/**
		 * Context used to build the error dialog.
		 */
		private Context ctx;
		
		public TaskHandler(Context ctxp)
		{
			ctx= ctxp;
		}
		
		@Override
		public void handleMessage(Message msg)
		{
            final int tasknum= msg.getData().getInt("command");
            
            // taskhandler is null after onDestroy, so late replies are dropped here.
            if (null == taskhandler)
            	return;
         	
	        // A nonzero error code at any step stops the chain and shows a server-issue alert; its
	        // OK button finishes with the mode's result code.
	        if (0 != msg.getData().getInt("errorCode"))
	        {
	        	lastDialog.dismiss();
	        	
	        	AlertDialog.Builder builder;
	        	builder= new AlertDialog.Builder(ctx);

	        	builder.setMessage(ctx.getString(R.string.serverIssue));
				
	        	builder.setNegativeButton(getApplicationContext().getString(R.string.ok),
				new DialogInterface.OnClickListener()
				{
					public void onClick(DialogInterface dialog, int whichButton)
					{
						if (isProfile)
                        	finish(PROFILE_UPLOAD_RC);
						else
							finish(42);
					}
				});

	        	builder.show();
	        }
	        else if (tasknum == GetImageUrls)
	        {
	        	// An empty reply cancels the dialog and leaves the activity open without
	        	// uploading.
	        	String rcvdxml= WWWebServices.getImageRequestData();
	        	
	        	if (0 < rcvdxml.length())
	        	{
	        		WWCommandResult wrkCommandResult;
	        		WWCommand wrkCommand;
	        		
		        	parseImageUrlXml(rcvdxml);
		        	// A parse failure nulls the upload URLs, so the chain stops here with the
		        	// dialog dismissed.
		        	if (null == uploadUrlLarge || null == uploadUrlThumb)
		        	{
		        		lastDialog.dismiss();
		        		return;
		        	}
			        	
		        	wrkCommandResult= new WWCommandResult();
		        	wrkCommandResult.setDone(false);
		        	wrkCommand= new WWCommand(48, wrkCommandResult);
		        	WWWebServices.ImageUpload params= WWApplication.getInstanceWS().new ImageUpload();
			        	
		        	// The large image is sent with the server-given width and height, from the
		        	// same lastUri the thumbnail step uses.
		        	params.height= largeHeight;
		        	params.width= largeWidth;
		        	params.image= lastUri;
		        	params.url= uploadUrlLarge;
		        	params.Referrer= "PMHomeMenuController";
			        			
		        	wrkCommand.setParams(params);
		        	wrkCommand.setHandler(taskhandler);
		        	PostLargeUrl=  WWWebServices.postCommand(wrkCommand);
	        	}
	        	else
	        	{
	        		lastDialog.cancel();
	    			lastDialog= null;
	        	}
	        }
	        else if (tasknum == PostLargeUrl)
	        {
	        	WWCommandResult wrkCommandResult;
	        	WWCommand wrkCommand;
	        			        	
	        	wrkCommandResult= new WWCommandResult();
	        	wrkCommandResult.setDone(false);
	        	wrkCommand= new WWCommand(48, wrkCommandResult);
	        	WWWebServices.ImageUpload params= WWApplication.getInstanceWS().new ImageUpload();
			        	
	        	params.height= thumbHeight;
	        	params.width= thumbWidth;
			        	
	        	params.image= lastUri;
	        	params.url= uploadUrlThumb;
	        	params.Referrer= "PMHomeMenuController";
				        	
	        	wrkCommand.setParams(params);
	        	wrkCommand.setHandler(taskhandler);
	        	PostThumbUrl=  WWWebServices.postCommand(wrkCommand);
	        }
	        else if (tasknum == PostThumbUrl)
	        {
	        	lastDialog.cancel();
	        	lastDialog= null;
	        	
	        	if (!isProfile)
	        		finish(42);
	        	else
	        		finish(PROFILE_UPLOAD_RC);
	        }
		}
	}
}
