package com.welvitix.utility;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;
import java.util.logging.FileHandler;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * The InterAppUtility class is a utility class used to generate log files,
 * retrieve status messages, and display custom alert dialogs.
 * 
 */
public class InterAppUtility
{

	private static final String TAG							= "InterAppUtility";

	/**
	 * Shared by all instances and set without locking; two threads constructing at once can each
	 * create a map.
	 */
	private static int 			 	_our_unique_count		= 0;
	private static ConcurrentHashMap<String, String> _our_core_messages 	= null;
	private static boolean 		 	_ourLoggerWasInitialized = false;
	private static final Logger		_ourLogger;

	public Context             Ctx;

	private LOGGING_MODE       _my_mode;
	private LOGGING_LEVEL      _my_level;
	private String             _my_tag;

	public enum LOGGING_MODE { ON, OFF };
	/**
	 * Stored by setLevel but never read by the shown logging methods.
	 */
	public enum LOGGING_LEVEL { ERROR, CORE, FILE, SECURE, WARN, INFO, DEBUG, VERBOSE };

	static
	{
		_ourLogger = Logger.getLogger(InterAppUtility.class.getName());
	}

	/**
	 * The class constructor for the InterAppUtility will use the default class
	 * path TAG when calling a logging method.
	 */
	public InterAppUtility()
	{
		this.Ctx      = null;
		this._my_mode = LOGGING_MODE.ON;
		this._my_level= LOGGING_LEVEL.DEBUG;
		this._my_tag  = InterAppUtility.class.getName();

		if(InterAppUtility._our_core_messages == null)
			InterAppUtility._our_core_messages = new ConcurrentHashMap<String, String>();
	}

	/**
	 * The second optional constructor will allow a specified TAG, containing a
	 * class name, to be used when calling any logging functions.
	 * 
	 * @param classname
	 *            - The TAG, or class name to use when outputting logging
	 *            statements.
	 */
	public InterAppUtility(String classname)
	{
		this.Ctx      = null;
		this._my_mode = LOGGING_MODE.ON;
		this._my_level= LOGGING_LEVEL.DEBUG;
		this._my_tag  = classname;

		if(InterAppUtility._our_core_messages == null)
			InterAppUtility._our_core_messages = new ConcurrentHashMap<String, String>();
	}

	/**
	 * Takes in a message to log. Output is currently disabled.
	 * 
	 * @param tag
	 *          - A header string typically used for the purpose of indicating
	 *         the category or class name of the method.
	 * @param msg
	 *            - The message body to log.
	 */
	public  void e(String tag, String msg)
	{
		// The OFF check is kept, but nothing is output in either mode; the same holds for the
		// other single-letter methods.
		if (_my_mode != LOGGING_MODE.OFF)
		{
		}
	}

	/**
	 * Takes in a message to log. Output is currently disabled.
	 *
	 * @param tag
	 *          - A header string typically used for the purpose of indicating
	 *         the category or class name of the method.
	 * @param msg
	 *            - The message body to log.
	 */
	public  void c(String tag, String...msg)
	{
		if (_my_mode != LOGGING_MODE.OFF)
		{
		}
	}

	/**
	 * Takes in a stack trace to log. Output is currently disabled.
	 *
	 * @param tag
	 *          - A header string typically used for the purpose of indicating
	 *         the category or class name of the method.
	 * @param stack
	 *            - The stack trace to log.
	 */
	public  void c( String tag, StackTraceElement[] stack)
	{
		if (_my_mode != LOGGING_MODE.OFF)
		{
		}
	}

	/**
	 * Takes in a message to log.
	 *
	 * @param tag
	 *          - A header string typically used for the purpose of indicating
	 *         the category or class name of the method.
	 * @param msg
	 *            - The message body to log.
	 */
	public  void dc(String tag, String... msg)
	{
		if (tag != null)
		{
			// Only msg[0] is forwarded to d. An empty varargs array is treated like a null
			// argument. A null tag makes the call do nothing.
			if(msg != null && msg.length > 0 && msg[0] != null)
			{
				this.d(tag, msg[0]);
				this.c(tag, msg);
			}
			else
			{
				this.d(tag, "Argument was NULL!!!");
				this.c(tag, "Argument was NULL!!!");
			}
		}
	}

	/**
	 * Takes in a message to log.
	 *
	 * @param tag
	 *          - A header string typically used for the purpose of indicating
	 *         the category or class name of the method.
	 * @param msg
	 *            - The message body to log.
	 */
	public  void ec(String tag, String... msg)
	{
		if (tag != null)
		{
			if(msg != null && msg.length > 0 && msg[0] != null)
			{
				// Unlike d, e and s, this goes straight to Android Log, so error messages reach
				// logcat no matter what the mode is.
				Log.e(tag, msg[0]);
				this.c(tag, msg);
			}
			else
			{
				this.e(tag, "Argument was NULL!!!");
				this.c(tag, "Argument was NULL!!!");
			}
		}
	}

	/**
	 * Takes in a message to log.
	 *
	 * @param tag
	 *          - A header string typically used for the purpose of indicating
	 *         the category or class name of the method.
	 * @param msg
	 *            - The message body to log.
	 */
	public  void sc(String tag, String... msg)
	{
		if (tag != null)
		{
			if(msg != null && msg.length > 0 && msg[0] != null)
			{
				this.s(tag, msg[0]);
				this.c(tag, msg);
			}
			else
			{
				this.s(tag, "Argument was NULL!!!");
				this.c(tag, "Argument was NULL!!!");
			}
		}
	}

	/**
	 * Takes in a message to log. Output is currently disabled.
	 *
	 * @param tag
	 *          - A header string typically used for the purpose of indicating
	 *         the category or class name of the method.
	 * @param msg
	 *            - The message body to log.
	 */
	public  void w( String tag, String msg )
	{
		if (_my_mode != LOGGING_MODE.OFF)
		{
		}
	}

	/**
	 * Takes in a message to log. Output is currently disabled.
	 *
	 * @param tag
	 *          - A header string typically used for the purpose of indicating
	 *         the category or class name of the method.
	 * @param msg
	 *            - The message body to log.
	 */
	public  void i( String tag, String msg )
	{
		if (_my_mode != LOGGING_MODE.OFF)
		{
		}
	}

	/**
	 * Takes in a message to log. Output is currently disabled.
	 *
	 * @param tag
	 *          - A header string typically used for the purpose of indicating
	 *         the category or class name of the method.
	 * @param msg
	 *            - The message body to log.
	 */
	public  void d( String tag, String msg )
	{
		if (_my_mode != LOGGING_MODE.OFF)
		{
		}
	}

	/**
	 * Takes in a message to log. Output is currently disabled.
	 *
	 * @param tag
	 *          - A header string typically used for the purpose of indicating
	 *         the category or class name of the method.
	 * @param msg
	 *            - The message body to log.
	 */
	public  void v( String tag, String msg )
	{
		if (_my_mode != LOGGING_MODE.OFF)
		{
		}
	}

	/**
	 * Takes in a message to log. Output is currently disabled.
	 *
	 * @param tag
	 *          - A header string typically used for the purpose of indicating
	 *         the category or class name of the method.
	 * @param msg
	 *            - The message body to log.
	 */
	public  void f(String tag, String msg)
	{
		if (_my_mode != LOGGING_MODE.OFF)
		{
		}
	}

	/**
	 * Takes in a message to log. Output is currently disabled.
	 *
	 * @param tag
	 *          - A header string typically used for the purpose of indicating
	 *         the category or class name of the method.
	 * @param msg
	 *            - The message body to log.
	 */
	public  void s(String tag, String msg)
	{
		if (_my_mode != LOGGING_MODE.OFF)
		{
		}
	}

	/**
	 * The flag is set before the handler is created, so a failed FileHandler is never retried and
	 * the logger keeps running without a file. The check is not synchronized.
	 */
	private  void initializeLogger()
	{
		if( !_ourLoggerWasInitialized )
		{
			_ourLoggerWasInitialized = true;

			_ourLogger.setLevel(Level.FINE);

			try {
				final String  filename    = "/sdcard/iacomponent/Debug/code_execution.log";
				// Rotation is set to one file of at most 200000 bytes.
				final int     maxSize     = 200000;
				final int     totalLimit  = 1;

				Handler localHandler      = new FileHandler(filename, maxSize, totalLimit);
				_ourLogger.addHandler(localHandler);
				_ourLogger.log(Level.INFO, "code_execution.log - Logger initialized");
			} catch (Exception ex) {
			}
		}
	}

	/**
	 * The tag is ignored and the prefix is empty, so each entry reads " - " followed by msg.
	 */
	public  void _Log(String tag, String msg)
	{
		initializeLogger();

		final Level      level = Level.INFO;
		String prefix = "";
		_ourLogger.log(level, prefix + " - " + msg);
	}

	public  void setMode(LOGGING_MODE mode)
	{
		_my_mode = mode;
	}

	public  void setLevel(LOGGING_LEVEL level)
	{
		_my_level = level;
	}

	/**
	 * Writes the given contents to the file at the given path.
	 * 
	 * @param fullFilePath
	 *            - The path of the file to write.
	 * @param contents
	 *            - The contents of the file.
	 * @return true if file was written, false otherwise.
	 */
	public static boolean writeFileContents( String fullFilePath, String contents)
	{
		try
		{
			File myFile = new File(fullFilePath);

			// Has no effect on an existing file; the stream opened next truncates it.
			myFile.createNewFile();

			FileOutputStream fileStream = new FileOutputStream(myFile);

			OutputStreamWriter outWriter = new OutputStreamWriter(fileStream);

			try
			{
				outWriter.append(contents);
			}
			finally
			{
				// Both streams are closed whether or not the append succeeds.
				outWriter.close();
				fileStream.close();
			}

			return true;
		}
		catch (Exception ex)
		{
			// Recovery happens only for paths containing "Debug". The retry writes to the storage
			// root directory itself. A null fullFilePath throws NullPointerException here, before
			// the later null check.
			if( fullFilePath.contains("Debug") )
			{
				// Failed while writing output to debug format.
				String endl = "\r\n";

				String ld_contents = "";

				if( fullFilePath != null)
				{
					ld_contents += fullFilePath + endl;
				}

				if( contents != null )
				{
					ld_contents += contents + endl;
				}

				if( ex != null )
				{
					ld_contents += ex.getClass().toString() + endl;

					if( ex.getMessage() != null )
						ld_contents += ex.getMessage() + endl;
				}

				// This recursion ends because the storage root path normally lacks "Debug", so its
				// own failure returns false.
				writeFileContents( Environment.getExternalStorageDirectory().getPath(), ld_contents);
			}

		}

		return false;
	}

	/**
	 * Stringify a Properties dictionary which is used by the JVM.
	 *
	 * @param props
	 *            - The dictionary hash typically typecast as properties.
	 * @return String that represents the Properties object.
	 */
	public static String Stringify( Properties props)
	{
		String endl     = "\r\n";
		String contents = "";

		// Each key becomes one "key=value" line followed by CRLF, with one extra CRLF at the end.
		// A key with no string value makes getProperty return null and throws
		// NullPointerException.
		for (Object prop : props.keySet() )
		{
			String key = prop.toString();
			String val = props.getProperty( prop.toString() ).toString();
			contents += key + "=" + val + endl;
		}

		return contents + endl;
	}

	/**
	 * Stringify a collection of arguments that will generate a convenient
	 * output format.
	 * 
	 * @param data
	 *            - The dictionary hash of stats that need to be displayed.
	 * @return String that represent object.
	 */
	public static String Stringify( ConcurrentHashMap<String, String> data)
	{
		String contents = "";

		try
		{
			String endl     = "\r\n";

			// ConcurrentHashMap iterators do not throw ConcurrentModificationException, so this
			// catch is not expected to run. Values added during iteration may or may not appear.
			Iterator<String> it = data.keySet().iterator();

			while(it.hasNext())
			{
				String key = it.next();
				String val = data.get(key);
				contents  += key + ": " + val + endl;
			}
		}
		catch(ConcurrentModificationException cx)
		{
			contents = "Unexpected Failure / Exception not handled!";
			try
			{ contents = InterAppUtility.Stringify(cx); }
			catch(Exception x)
			{}
		}

		return contents;
	}

	/**
	 * Stringify a collection of arguments that will generate a convenient
	 * output format.
	 * 
	 * @param args
	 *            - The collection of arguments that need to be displayed.
	 * @return String that represent object.
	 */
	public static String Stringify(String...args)
	{
		String contents = "";

		// Each argument is followed by a space, including the last; a null argument appears as
		// "null".
		for( String arg : args )
		{
			contents += arg + " ";
		}

		return contents;
	}

	/**
	 * Stringify an Exception, generating the stack trace
	 * 
	 * @param ex
	 *            Exception to stringify
	 * @return String that represent object.
	 */
	public static String Stringify( Exception ex)
	{
	    StringWriter errors = new StringWriter();
	    ex.printStackTrace(new PrintWriter(errors));
	    return errors.toString();
	}

	/**
	 * Creates an Alert Dialog using default layout.
	 *
	 * @param message
	 *            The message that you want to display in the dialog.
	 * @return alertDialog
	 */
	public static AlertDialog CreateDialog( Context context, String title, int iconResource, String message, boolean canceledOnTouchOutside)
	{
		AlertDialog alertDialog = new AlertDialog.Builder(context).create();

		alertDialog.setTitle( title );
		alertDialog.setIcon( iconResource );
		alertDialog.setMessage( message );
		// The one flag controls both back-button cancel and outside-touch cancel.
		alertDialog.setCancelable( canceledOnTouchOutside );
		alertDialog.setCanceledOnTouchOutside( canceledOnTouchOutside );

		return alertDialog;
	}

	/**
	 * Alert Dialog to display a message to the user and finish the activity
	 * when the button is pressed.
	 * 
	 * @param activity
	 *            The activity of the caller.
	 * @param title
	 *            The title of the dialog.
	 * @param msg
	 *            The message that you want to display in the dialog.
	 * @param okMsg
	 *            The string used to display the exit button
	 * @param icon
	 *            The image resource index to use in the dialog.
	 */
	public static void popupStartupAlertDialog( final Activity   activity,
												final String     title,
												final String     msg,
												final String     okMsg,
												final int        icon )
	{
		try
		{
			AlertDialog alertDialog = new AlertDialog.Builder(activity).create();
			alertDialog.setTitle( title );
			alertDialog.setIcon( icon );
			alertDialog.setMessage(msg);
			// Cannot be dismissed except by the button, which finishes the activity. Any failure
			// to show the dialog is only logged.
			alertDialog.setCancelable(false);
			alertDialog.setCanceledOnTouchOutside(false);
			alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, okMsg, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which)
				{
					activity.finish();
				}
			});

			alertDialog.show();
		}
		catch (Exception e)
		{
			Log.d(TAG, "Show Alert Dialog: " + e.getMessage());
		}
	}

	/**
	 * Same behavior as popupStartupAlertDialog.
	 */
	public static void popupStartupFailedAlertDialog( final Activity   activity,
													  final String     title,
													  final String     msg,
													  final String     okMsg,
													  final int        icon )
	{
		try
		{
			AlertDialog alertDialog = new AlertDialog.Builder(activity).create();
			alertDialog.setTitle( title );
			alertDialog.setIcon( icon );
			alertDialog.setMessage(msg);
			alertDialog.setCancelable(false);
			alertDialog.setCanceledOnTouchOutside(false);
			alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, okMsg, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which)
				{
					activity.finish();
				}
			});

			alertDialog.show();
		}
		catch (Exception e)
		{
			Log.d(TAG, "Show Alert Dialog: " + e.getMessage());
		}
	}

	public static String getCoreMessages()
	{
		if(InterAppUtility._our_core_messages == null)
			return "";
		return InterAppUtility.Stringify(InterAppUtility._our_core_messages);
	}

	public static void clearCoreMessages()
	{
		// Swaps in a new map instead of clearing the old one, so callers holding the old map keep
		// its contents.
		InterAppUtility._our_core_messages = new ConcurrentHashMap<String, String>();
	}

	public static void debug(String filename)
	{
		InterAppUtility.debug(filename, "???");
	}

	public static void debug(String filename, String contents)
	{
	}

	/**
	 * Equivalent of R.string.X in Java code.
	 * In Android R.string is used for alot of things such as
	 * displaying a Toast Message or retrieving a string resource.
	 * R.string.X is an integer value representing the resource
	 * string literal.
	 * 
	 * @param resource
	 *            - The XML resource string reference to retrieve.
	 * @return int Android resource stringId intended for
	 * 				Toast Messages or resource strings.
	 */
	public int sID(String resource)
	{
		// Ctx must be set first, or this throws NullPointerException. An unknown name returns 0,
		// and the same holds for the other lookups.
		return sID(this.Ctx, resource);
	}
	public static int sID(Context ctx, String resource)
	{
		return ctx.getResources().getIdentifier(resource, "string", ctx.getPackageName());
	}

	/**
	 * Equivalent of R.bool.X in Java code.
	 * In Android R.bool is used for alot of things such as
	 * modifying a boolean based on isTablet.
	 * R.bool.X is an integer value representing the resource
	 * bool literal.
	 *
	 * @param resource
	 *            - The XML resource bool reference to retrieve.
	 * @return int Android resource boolId intended for
	 * 				resource bool configs.
	 */
	public int bID(String resource)
	{
		return bID(this.Ctx, resource);
	}
	public static int bID(Context ctx, String resource)
	{
		return ctx.getResources().getIdentifier(resource, "bool", ctx.getPackageName());
	}

	/**
	 * Equivalent of R.drawable.X in Java code.
	 * In Android R.drawable is used for alot of things.
	 * R.drawable.X is an integer value representing the resource
	 * drawable literal.
	 *
	 * @param resource
	 *            - The XML resource drawable reference to retrieve.
	 * @return int Android resource drawableId intended for
	 * 				resource drawables or animations.
	 */
	public int dID(String resource)
	{
		return dID(this.Ctx, resource);
	}
	public static int dID(Context ctx, String resource)
	{
		return ctx.getResources().getIdentifier(resource, "drawable", ctx.getPackageName());
	}

	/**
	 * Equivalent of R.id.X in Java code.
	 * In Android R.id is used for alot of things such as
	 * modifying a views id.
	 * R.id.X is an integer value representing the resource
	 * string literal.
	 *
	 * @param resource
	 *            - The XML resource id string reference to retrieve.
	 * @return int Android resource id intended id's, references, sizes.
	 */
	public int iID(String resource)
	{
		return iID(this.Ctx, resource);
	}
	public static int iID(Context ctx, String resource)
	{
		return ctx.getResources().getIdentifier(resource, "id", ctx.getPackageName());
	}

	/**
	 * Equivalent of R.layout.X in Java code.
	 * R.layout.X is an integer value representing the layout
	 * resource.
	 *
	 * @param resource
	 *            - The XML resource layout reference to retrieve.
	 * @return int Android resource layoutId.
	 */
	public int lID(String resource)
	{
		return lID(this.Ctx, resource);
	}
	public static int lID(Context ctx, String resource)
	{
		return ctx.getResources().getIdentifier(resource, "layout", ctx.getPackageName());
	}
}
