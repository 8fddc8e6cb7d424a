// Stand-in for Fragmentation's me.yokeyword.fragmentation.queue.Action (library not served here):
// one step of the fragment stack, run in order by ActionQueue.
package me.yokeyword.fragmentation.queue;

import androidx.fragment.app.FragmentManager;

public abstract class Action {
    public final FragmentManager fragmentManager;

    protected Action(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public abstract void run();
}
