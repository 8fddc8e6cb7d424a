// Stand-in for Fragmentation's me.yokeyword.fragmentation.anim.DefaultHorizontalAnimator: the new fragment
// slides in from the right and back out to the right when popped (the app's res/anim/h_fragment_*).
package me.yokeyword.fragmentation.anim;

import com.bridezo.cloud_phone.R;

public class DefaultHorizontalAnimator extends FragmentAnimator {
    public DefaultHorizontalAnimator() {
        super(R.anim.h_fragment_enter, R.anim.h_fragment_exit, R.anim.h_fragment_pop_enter, R.anim.h_fragment_pop_exit);
    }
}
