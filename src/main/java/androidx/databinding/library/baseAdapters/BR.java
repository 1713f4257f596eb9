package androidx.databinding.library.baseAdapters;

/**
 * The app's binding variable ids, the same numbers as the modules' own BR classes: _all (0) marks
 * every property at once.
 */
public class BR {
  public static final int _all = 0;

  public static final int viewModel = 9;
}
