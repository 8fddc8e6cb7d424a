// Stand-in for Fragmentation's animation helper (library not served here): holds a page's loaded
// enter animation for its FragmentAnimator, and the shared "no animation".
package me.yokeyword.fragmentation;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

public class AnimatorHelper {
    public Context mContext;
    public Animation mNoneAnim;
    public Animation enterAnim;

    public void notifyChanged(FragmentAnimator fragmentAnimator) {
        enterAnim = fragmentAnimator == null || fragmentAnimator.getEnter() == 0
                ? null : AnimationUtils.loadAnimation(mContext, fragmentAnimator.getEnter());
    }
}
