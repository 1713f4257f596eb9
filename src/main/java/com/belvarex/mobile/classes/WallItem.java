/*
 * Serializable wall post with public fields. comments nests further WallItem replies. commentCount
 * is a string and commentSize an int, and neither is derived from the comments list.
 */
package com.belvarex.mobile.classes;

import java.io.Serializable;
import java.util.List;

public class WallItem implements Serializable
{
	private static final long serialVersionUID = 1;

	
	public String id;
	public String when;
	public String author;
	public String post;
	public String commentCount;
	public String authorImageUrl;
	public String replyThreadId;
	public String threadId;
	public List<WallItem> comments;
	public int commentSize;
	
	public WallItem()
	{
		
	}
}
