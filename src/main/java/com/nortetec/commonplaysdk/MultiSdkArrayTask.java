/*
 * Runnable that holds an owner, an id array, an index, a flag array and a list, and passes them to
 * MultiSdk.notifyBatchBound when run.
 */
package com.nortetec.commonplaysdk;

import java.util.ArrayList;
import java.util.List;

public final class MultiSdkArrayTask implements Runnable {
    public final int[] ids;
    public final int index;
    public final boolean[] flags;
    public final List list;
    public final MultiSdk owner;

    public MultiSdkArrayTask(MultiSdk owner, int[] ids, int index, boolean[] flags, ArrayList list) {
        this.owner = owner;
        this.ids = ids;
        this.index = index;
        this.flags = flags;
        this.list = list;
    }

    @Override
    public final void run() {
        int index = this.index;
        // The cast back to ArrayList holds because the constructor only accepts an ArrayList.
        ArrayList list = (ArrayList) this.list;
        MultiSdk.notifyBatchBound(owner, ids, index, flags, list);
    }
}
