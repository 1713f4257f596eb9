/*
 * Keeps one shared shopping list of CartItem rows in a static instance, which init creates empty
 * and load replaces from the private app file "slist.dat" by Java serialization. save writes the
 * whole object back to that file. A row with a non-null header is a group heading. addExtraItem
 * puts rows directly under their heading, and removeHeaderIfEmpty drops a recipe's heading once no
 * plain row of that recipe remains. getInstance returns null until init or load has set the
 * instance, and edits are lost unless save (or clear) runs afterwards.
 */
package com.belvarex.mobile.classes;

import android.content.Context;
import android.util.Log;

import com.belvarex.mobile.Globals;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class WWShoppingListObject implements Serializable
{

  private static final long serialVersionUID = 1;
  
  /**
   * One list row. Its name is shown text, and its recipeId groups it with other rows. A non-null
   * header marks the row as a heading rather than an item. It is serialized together with the
   * enclosing list.
   */
  public class CartItem implements Serializable
  {
    private static final long serialVersionUID = 1;

    private String          name;
    private boolean         checked;
    private Integer         recipeId;
    private String          header;
    
    public CartItem(String in, boolean isChecked)
    {
      this(in, isChecked, null);
    }


    public CartItem(String in, boolean isChecked, Integer inId)
    {
      name = in;
      checked = isChecked;
      recipeId = inId;
    }
    
    public String getName()
    {
      return name;
    }
    
    public void setName(String str)
    {
      name = str;
    }
    
    public boolean isChecked()
    {
      return checked;
    }
    
    public void setChecked(boolean val)
    {
      checked = val;
    }
    
    public Integer getRecipeId()
    {
      return recipeId;
    }

    public void setHeader(String str)
    {
      header = str;
    }
    
    public String getHeader()
    {
      return header;
    }
    
  }

  private List<CartItem>    items = new ArrayList<CartItem>();
  /**
   * Stays null until init or a successful load assigns it.
   */
  private static WWShoppingListObject instance  = null;
  
  private static final String COMPONENT = "WWShoppingListObject";
  /**
   * Shared recipe id for rows made by addExtraItem and for their headings, so all such rows look
   * alike to removeHeaderIfEmpty.
   */
  private static final int EXTRAS_ID = -999999;

  public List<CartItem> getItems()
  {
    return items;
  }

  public static void init()
  {
    instance = new WWShoppingListObject();
  }
  
  public static WWShoppingListObject getInstance()
  {
    return instance;
  }
  
  public void addCartItem(String name, boolean toSelect)
  {
    addCartItem(name, toSelect, null);
  }
    
  public CartItem addCartItem(String name, boolean toSelect, Integer recipeId)
  {
    // never store html tags
    CartItem ci = null;
    name = Globals.scrubHtmlTags(name);
    ci = new CartItem(name, toSelect, recipeId);
    // Returns the new row when it is appended, or null when contains reports it already present.
    if (!items.contains(ci))
      items.add(ci);
    else
      ci = null;
    return ci;
  }

  /**
   * Replaces the shared instance with the one stored in "slist.dat". A missing file leaves the
   * current instance unchanged, which may still be null. Any other error is logged and resets the
   * list to empty through init.
   */
  public static void load(Context context)
  {
    try {
      FileInputStream fis = context.openFileInput("slist.dat");
      try {
        ObjectInputStream ois = new ObjectInputStream(fis);
        // The cast only holds for a file written by save, because the whole object graph, CartItem
        // rows included, is read back in one call.
        instance = (WWShoppingListObject)ois.readObject();
      } finally {
        // The file stream is closed in finally whether readObject succeeds or throws.
        fis.close();
      }
    } catch (FileNotFoundException e) {
    } catch (Exception ex) {
      Log.e(COMPONENT, "save shopping list", ex);
      init();
    }
  }
  
  /**
   * Overwrites "slist.dat" with this whole list. Errors are only logged, so the caller cannot tell
   * whether the write happened.
   */
  public void save(Context context)
  {
    try {
      FileOutputStream fos = context.openFileOutput("slist.dat", Context.MODE_PRIVATE);
      try {
        ObjectOutputStream oos = new ObjectOutputStream(fos);
        oos.writeObject(this);
      } finally {
        fos.close();
      }
    } catch (Exception ex) {
      Log.e(COMPONENT, "save shopping list", ex);
    }
  }
  
  public void clear(Context context)
  {
    // Empties the list and persists it at once, so the stored file also becomes empty.
    items.clear();
    save(context);
  }

  public boolean removeHeaderIfEmpty(int recipeId)
  {
    // toDel ends up holding the last heading row with this recipe id.
    int toDel = -1;
    boolean found = false;
    
    try {
      for (int i=0; i<items.size(); i++) {
        // A row with a null recipeId never matches.
        if (Integer.valueOf(recipeId).equals(items.get(i).getRecipeId())) {
          // A heading sets toDel. The first plain row with the id stops the scan. For example,
          // [heading 7, "carrot" 7] returns true and removes nothing, while [heading 7] alone
          // removes index 0 and returns false.
          if (items.get(i).getHeader() != null)
            toDel = i;
          else {
            found = true;
            break;
          }
        }
      }
      
      if (!found)
        items.remove(toDel);
      
    } catch (Exception ex) {
      // When no row has the id, toDel is still -1 and remove throws. That exception is logged
      // here, and the method returns false.
      Log.e(COMPONENT, "sanityCheck", ex);
      found = false;
    }
    
    return found;
  }

  /**
   * Returns the index of the first heading whose header equals name, or null when there is none. A
   * null name never matches.
   */
  public Integer findHeader(String name)
  {
    Integer found = null;
    for (int i=0; i<items.size(); i++) {
      if ((items.get(i).getHeader() != null) && (items.get(i).getHeader().equals(name))) {
        found = i;
        break;
      }
    }
    
    return found;
  }
  
  public CartItem addExtraItem(String header, String name)
  {
    CartItem result = null;

    Integer index = findHeader(header);
    // When no heading exists yet, one is appended using header as both its name and header text,
    // and index points at the last row.
    if (index == null) {
      CartItem ci = new CartItem(header, false, EXTRAS_ID);
      ci.setHeader(header);
      if (!items.contains(ci))
        items.add(ci);
      index = items.size() - 1;
    }
    
    CartItem ci = new CartItem(name, false, EXTRAS_ID);
    // Inserting right after the heading puts newer extras above older ones. With the heading at 2,
    // the first extra goes to 3, and the second goes to 3 and pushes the first to 4.
    items.add(index+1, ci);
    result = ci;
    
    return result;
  }
  
}
