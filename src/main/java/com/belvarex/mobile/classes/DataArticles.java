/*
 * Process-wide static store of articles. A single private lock guards each read and write, so
 * callers on different threads see a consistent list. Each indexed getter checks the index against
 * the size inside the lock and returns null when the index is at or past the end, instead of
 * throwing. Indexes must be non-negative.
 */
package com.belvarex.mobile.classes;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

public class DataArticles {

	/**
	 * Static and final, so every caller shares the one list for the life of the process.
	 */
	private static final List<WWArticle> mArticles = new ArrayList<WWArticle>();
	private static final Object mLock = new Object();

	public static int size() { 
		synchronized(mLock) { 
			int result = mArticles.size();
			return result;
		}
	}

	public static void clear() { 
		synchronized(mLock) { 
			mArticles.clear();
		}
	}
	
	public static void add(WWArticle _article) { 
		synchronized(mLock) { 
			mArticles.add(_article);
		}
	}

	/**
	 * For a list of 3 articles, index 3 gives null and index 2 gives the last article.
	 */
	public static WWArticle get(int _article) { 
		synchronized(mLock) { 
			WWArticle result = null;
			if (mArticles.size() > _article) {
				result = mArticles.get(_article);
			}
			return result;
		}
	}

	public static String getAuthor(int _article) { 
		synchronized(mLock) { 
			String result = null;
			if (mArticles.size() > _article) {
				result = mArticles.get(_article).getAuthor();
			}
			return result;
		}
	}
	
	public static String getTitle(int _article) { 
		synchronized(mLock) { 
			String result = null;
			if (mArticles.size() > _article) {
				result = mArticles.get(_article).getTitle();
			}
			return result;
		}
	}

	public static String getMediumUrl(int _article) { 
		synchronized(mLock) { 
			String result = null;
			if (mArticles.size() > _article) {
				// The article's getImages() must be non-null for this and the other image getters.
				result = mArticles.get(_article).getImages().getMediumurl();
			}
			return result;
		}
	}
	
	public static Bitmap getMediumBmp(int _article) { 
		synchronized(mLock) { 
			Bitmap result = null;
			if (mArticles.size() > _article) {
				result = mArticles.get(_article).getImages().getMediumbmp();
			}
			return result;
		}
	}
	
	public static String getLargeUrl(int _article) { 
		synchronized(mLock) { 
			String result = null;
			if (mArticles.size() > _article) {
				result = mArticles.get(_article).getImages().getLargeurl();
			}
			return result;
		}
	}
	
	public static Bitmap getLargeBmp(int _article) { 
		synchronized(mLock) { 
			Bitmap result = null;
			if (mArticles.size() > _article) {
				result = mArticles.get(_article).getImages().getLargebmp();
			}
			return result;
		}
	}
}
