package lookup;

import android.util.SparseArray;

/**
 * Generated lookup: the name of each binding variable id (BR). The app's layouts declare no variables, so
 * only _all, the id that stands for every property, is named.
 */
public class BrNameMap {
  public static final SparseArray<String> keys = new SparseArray<String>(1);

  static {
    keys.put(0, "_all");
  }
}
