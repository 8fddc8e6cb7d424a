// Stand-in for Fragmentation's me.yokeyword.fragmentation.anim.DefaultVerticalAnimator: the new fragment
// slides up from the bottom and slides back down when popped (the app's res/anim/v_fragment_*).
package me.yokeyword.fragmentation.anim;

import com.bridezo.cloud_phone.R;

public class DefaultVerticalAnimator extends FragmentAnimator {
    public DefaultVerticalAnimator() {
        super(R.anim.v_fragment_enter, R.anim.v_fragment_exit, R.anim.v_fragment_pop_enter, R.anim.v_fragment_pop_exit);
    }
}
