// Stand-in for Fragmentation's me.yokeyword.fragmentation.ExtraTransaction (library not served here):
// a start from the current page with its own animations instead of the animator's.
package me.yokeyword.fragmentation;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

public abstract class ExtraTransaction {
    /** Animations of the started page entering, the current page leaving, and the started page popping. */
    public abstract ExtraTransaction setCustomAnimations(int enter, int exit, int popExit);

    public abstract void start(ISupportFragment toFragment);

    public static class ExtraTransactionImpl extends ExtraTransaction {
        private final ISupportFragment from;
        private final Bundle anims = new Bundle();

        public ExtraTransactionImpl(ISupportFragment from) {
            this.from = from;
        }

        @Override
        public ExtraTransaction setCustomAnimations(int enter, int exit, int popExit) {
            anims.putInt(TransactionDelegate.ARG_CUSTOM_ENTER, enter);
            anims.putInt(TransactionDelegate.ARG_CUSTOM_EXIT, exit);
            anims.putInt(TransactionDelegate.ARG_CUSTOM_POP_EXIT, popExit);
            return this;
        }

        @Override
        public void start(ISupportFragment toFragment) {
            Fragment toF = (Fragment) toFragment;
            if (toF.getArguments() == null) {
                toF.setArguments(new Bundle());
            }
            toF.getArguments().putAll(anims);
            Fragment fromF = (Fragment) from;
            from.getSupportDelegate().mTransactor.dispatchStartTransaction(fromF.getParentFragmentManager(), from, toFragment,
                    0, ISupportFragment.STANDARD, TransactionDelegate.TYPE_ADD);
        }
    }
}
