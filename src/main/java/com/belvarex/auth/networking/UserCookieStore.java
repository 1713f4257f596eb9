package com.belvarex.auth.networking;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.belvarex.foundation.networking.util.Host;
import com.belvarex.foundation.util.CollectionUtil;
import com.belvarex.foundation.util.StringUtil;

import java.lang.reflect.Type;
import java.net.CookieStore;
import java.net.HttpCookie;
import java.net.URI;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import timber.log.Timber;

/**
 * CookieStore persisted in SharedPreferences, keyed by the JSON form of each URI. Cookies are
 * ordered by the timestamp cookie stored alongside each domain's cookies, newest first.
 */
public class UserCookieStore implements CookieStore {

  /**
   * Pairs a cookie with the timestamp of the URI it was stored under, so cookies can be sorted
   * across URIs.
   */
  private static class CookieEntry {
    long timestamp;
    HttpCookie cookie;

    CookieEntry(long timestamp, HttpCookie cookie) {
      this.timestamp = timestamp;
      this.cookie = cookie;
    }
  }

  private final SharedPreferences cookiePrefs;
  private final Gson gson;

  public UserCookieStore(Context app) {
    // Every instance reads and writes the same preferences file, so separate instances share their
    // cookies.
    cookiePrefs = app.getSharedPreferences("CookieStorePreferences", Context.MODE_PRIVATE);
    gson = new GsonBuilder().disableHtmlEscaping().create();
  }

  @NonNull public List<HttpCookie> getLoginCookies() {
    final List<HttpCookie> cookies = getCookies();
    final List<HttpCookie> loginCookies = new LinkedList<>();
    // Each name is matched by prefix against the timestamp-sorted list, so the newest unexpired
    // cookie wins; names that are absent add null, and those nulls are removed below.
    loginCookies.add(getCookie(cookies, "iPlanetDirectoryPro"));
    loginCookies.add(getCookie(cookies, ".ASPXAUTH"));
    loginCookies.add(getCookie(cookies, "profile"));
    loginCookies.removeAll(Collections.singleton(null));

    return loginCookies;
  }

  @NonNull public String getLoginCookiesString() {
    String cookiesStr = StringUtil.join(getLoginCookies(), "; ");
    //Hack to remove any wrapped quotes
    cookiesStr = cookiesStr.replace("\"", "");
    return cookiesStr;
  }

  public void addToken(final String token) {
    // Add cookies to the proper domain of the endpoint where they will be used
    addCookie("iPlanetDirectoryPro", token, Host.WWW, Host.LOGIN2);
    addCookie("iPlanetDirectoryPro", token, Host.CHASSIS, Host.CHASSIS);
  }

  /**
   * Stores a cookie for the "from" host's domain under the "to" host's URI.
   */
  private void addCookie(String name, String val, Host fromUrl, Host toUrl) {
    // Set the cookie to the "from" domain
    String domain = fromUrl.getDomain();
    HttpCookie cookie = new HttpCookie(name, val);
    cookie.setDomain(domain.substring(domain.indexOf('.')));
    cookie.setPath("/");

    // Add it to the correct host
    URI cookieURI = toUrl.getUrl().uri();
    this.add(cookieURI, cookie);
  }

  @Nullable private HttpCookie getCookie(@NonNull final List<HttpCookie> cookies, @NonNull final String cookieName) {
    try {
      for (HttpCookie cookie : cookies) {
        String normalizedCookieName = cookie.getName();

        if (normalizedCookieName.startsWith(cookieName) && !cookie.hasExpired()) {
          return cookie;
        }
      }
    } catch (Throwable t) {
      // Any failure while scanning is logged, and the method then returns null as though no cookie
      // matched.
      Timber.e(t, null);
    }
    return null;
  }

  /**
   * Removing before adding means an equal cookie (HttpCookie equality covers name, domain and
   * path) is replaced rather than duplicated.
   */
  @Override public void add(URI uri, HttpCookie cookie) {
    List<HttpCookie> existingCookies = get(uri);
    existingCookies.remove(cookie);
    existingCookies.add(cookie);
    // apply() writes asynchronously. The key is the Gson JSON of the URI, which is the same form
    // that get() looks up.
    cookiePrefs.edit().putString(gson.toJson(uri), gson.toJson(existingCookies)).apply();
  }

  @Override @NonNull public List<HttpCookie> get(URI uri) {
    List<HttpCookie> storedCookies = new LinkedList<>();
    String cookieListString = cookiePrefs.getString(gson.toJson(uri), null);
    if (!StringUtil.isEmpty(cookieListString)) {
      Type cookieType = new TypeToken<List<HttpCookie>>() {
      }.getType();
      // Cookies are rebuilt by Gson field reflection, not by HttpCookie's parser.
      List<HttpCookie> cookies = gson.fromJson(String.valueOf(cookieListString), cookieType);

      storedCookies.addAll(cookies);
    }
    return storedCookies;
  }

  @NonNull @Override public List<HttpCookie> getCookies() {
    List<HttpCookie> allCookies = new LinkedList<>();

    // Check all known domains for stored cookies
    Collection<String> urisWithCookies =
        CollectionUtil.filter(cookiePrefs.getAll().keySet(), new CollectionUtil.Predicate<String>() {
          @Override public boolean apply(String uriString) {
            for (URI uri : getURIs()) {
              // Keys are JSON-quoted strings, so matching starts at offset 1 to skip the opening
              // quote.
              if (uriString.startsWith(uri.toString(), 1)) {
                return true;
              }
            }
            return false;
          }
        });

    List<CookieEntry> cookieList = new ArrayList<>();

    for (String uri : urisWithCookies) {
      // URIs with no timestamp cookie stay at 0, which sorts them last.
      long timestamp = 0;
      List<HttpCookie> cookies = get(gson.fromJson(uri, URI.class));
      Iterator<HttpCookie> iter = cookies.listIterator();

      // Search for a timestamp in the list of cookies for this domain
      while (iter.hasNext()) {
        HttpCookie cookie = iter.next();
        if (AuthCookieJar.isTimeStampCookie(cookie.getName())) {
          // A non-numeric value throws NumberFormatException. If a URI has several timestamp
          // cookies, the last one found wins.
          timestamp = Long.valueOf(cookie.getValue());
          // Remove the timestamp - we don't need or want it in the cookie sent to the server
          iter.remove();
        }
      }

      for (HttpCookie cookie : cookies) {
        cookieList.add(new CookieEntry(timestamp, cookie));
      }
    }

    // Sort the list of cookies from each domain - this will give us an ordered list of cookies by
    // time set
    Collections.sort(cookieList, new Comparator<CookieEntry>() {
      @Override public int compare(CookieEntry o1, CookieEntry o2) {
        // Comparing o2 to o1 sorts newest first. The sort is stable, so cookies from the same URI
        // keep their stored order.
        return Long.valueOf(o2.timestamp).compareTo(o1.timestamp);
      }
    });

    // Bring the cookie entry back to simple cookies
    for (CookieEntry entry : cookieList) {
      allCookies.add(entry.cookie);
    }

    return allCookies;
  }

  /**
   * This fixed list defines which preference keys getCookies() will scan.
   */
  @NonNull @Override public List<URI> getURIs() {
    List<URI> allURIs = new LinkedList<>();
    allURIs.add(Host.WWW.getUrl().uri());
    allURIs.add(Host.LOGIN2.getUrl().uri());
    allURIs.add(Host.CMX.getUrl().uri());
    allURIs.add(Host.CHASSIS.getUrl().uri());

    return allURIs;
  }

  @Override public boolean remove(URI uri, HttpCookie cookie) {
    List<HttpCookie> existingCookies = get(uri);

    boolean result = existingCookies.remove(cookie);
    cookiePrefs.edit().putString(gson.toJson(uri), gson.toJson(existingCookies)).apply();
    return result;
  }

  @Override public boolean removeAll() {
    // Clears the whole shared preferences file, for every instance.
    cookiePrefs.edit().clear().apply();
    return true;
  }
}
