/*
 * Carries one bind batch's completion back into MultiSdk: run hands the shared progress state to
 * MultiSdk.notifyBatchBound, which does the counting.
 */
package com.nortetec.commonplaysdk;

import java.util.ArrayList;

/** Runs when one bind batch of MultiSdk's start finishes; counts it towards the total. */
final class BatchBindCountTask implements Runnable {
    private final MultiSdk sdk;
    /**
     * Held by reference, not copied, so every task given the same array updates one shared count.
     */
    private final int[] completed;
    private final int total;
    private final boolean[] fatalError;
    private final ArrayList results;

    BatchBindCountTask(MultiSdk sdk, int[] completed, int total, boolean[] fatalError, ArrayList results) {
        this.sdk = sdk;
        this.completed = completed;
        this.total = total;
        this.fatalError = fatalError;
        this.results = results;
    }

    @Override
    public void run() {
        MultiSdk.notifyBatchBound(sdk, completed, total, fatalError, results);
    }
}
