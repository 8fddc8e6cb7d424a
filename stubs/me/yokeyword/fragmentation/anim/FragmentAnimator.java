// Stand-in for Fragmentation's me.yokeyword.fragmentation.anim.FragmentAnimator (library not served here),
// written from the app's callers: the four animation resource ids a fragment transaction uses.
package me.yokeyword.fragmentation.anim;

import android.os.Parcel;
import android.os.Parcelable;

public class FragmentAnimator implements Parcelable {
    private int enter;
    private int exit;
    private int popEnter;
    private int popExit;

    public FragmentAnimator() {
    }

    public FragmentAnimator(int enter, int exit, int popEnter, int popExit) {
        this.enter = enter;
        this.exit = exit;
        this.popEnter = popEnter;
        this.popExit = popExit;
    }

    public FragmentAnimator copy() {
        return new FragmentAnimator(enter, exit, popEnter, popExit);
    }

    public int getEnter() { return enter; }
    /**
     * The library's setters return this animator so they can be chained, but these return void.
     */
    public void setEnter(int enter) { this.enter = enter; }
    public int getExit() { return exit; }
    public void setExit(int exit) { this.exit = exit; }
    public int getPopEnter() { return popEnter; }
    public void setPopEnter(int popEnter) { this.popEnter = popEnter; }
    public int getPopExit() { return popExit; }
    public void setPopExit(int popExit) { this.popExit = popExit; }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(enter);
        dest.writeInt(exit);
        dest.writeInt(popEnter);
        dest.writeInt(popExit);
    }

    public static final Creator<FragmentAnimator> CREATOR = new Creator<FragmentAnimator>() {
        @Override
        public FragmentAnimator createFromParcel(Parcel in) {
            return new FragmentAnimator(in.readInt(), in.readInt(), in.readInt(), in.readInt());
        }

        @Override
        public FragmentAnimator[] newArray(int size) { return new FragmentAnimator[size]; }
    };
}
