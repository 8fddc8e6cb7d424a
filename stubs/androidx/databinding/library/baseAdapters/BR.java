// Stand-in for the generated BR of androidx.databinding:adapters (library.baseAdapters, not served here):
// the ids of its bindable properties; only _all, the id that stands for every property, is used.
package androidx.databinding.library.baseAdapters;

public class BR {
    public static final int _all = 0;
}
