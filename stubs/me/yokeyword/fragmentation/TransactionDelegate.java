// Stand-in for Fragmentation's me.yokeyword.fragmentation.TransactionDelegate (library not served here),
// written from the app's callers: the fragment stack itself. Each page is added to its container on top
// of the one it was started from (which is hidden) and gets a back-stack entry named by its class, so
// pop reveals the page beneath; every operation runs in order through one ActionQueue.
package me.yokeyword.fragmentation;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import me.yokeyword.fragmentation.anim.FragmentAnimator;
import me.yokeyword.fragmentation.queue.Action;
import me.yokeyword.fragmentation.queue.ActionQueue;

public class TransactionDelegate {
    /** Start types: add on top, add on top for a result, replace (kept in back stack or not). */
    public static final int TYPE_ADD = 0;
    public static final int TYPE_ADD_RESULT = 1;
    public static final int TYPE_REPLACE = 10;
    public static final int TYPE_REPLACE_DONT_BACK = 11;

    static final String ARG_CONTAINER = "fragmentation_arg_container";
    static final String ARG_ROOT_STATUS = "fragmentation_arg_root_status";
    static final String ARG_REPLACE = "fragmentation_arg_replace";
    static final String ARG_RESULT_RECORD = "fragment_arg_result_record";
    static final String ARG_CUSTOM_ENTER = "fragmentation_arg_custom_enter_anim";
    static final String ARG_CUSTOM_EXIT = "fragmentation_arg_custom_exit_anim";
    static final String ARG_CUSTOM_POP_EXIT = "fragmentation_arg_custom_pop_exit_anim";
    static final String STATE_SAVE_RESULT = "fragmentation_state_save_result";

    public ISupportActivity mSupport;
    public ActionQueue mActionQueue;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public TransactionDelegate(ISupportActivity support) {
        mSupport = support;
        mActionQueue = new ActionQueue(mHandler);
    }

    public ISupportActivity getActivity() {
        return mSupport;
    }

    public ActionQueue getQueue() {
        return mActionQueue;
    }

    public void enqueueAction(FragmentManager fm, Action action) {
        enqueue(fm, action);
    }

    public void enqueue(FragmentManager fm, Action action) {
        if (fm != null) {
            mActionQueue.enqueue(action);
        }
    }

    public void dispatchStartTransaction(final FragmentManager fm, final ISupportFragment from, final ISupportFragment to,
                                         final int requestCode, final int launchMode, final int type) {
        enqueue(fm, new Action(fm) {
            @Override
            public void run() {
                start(fm, from, to, requestCode, launchMode, type);
            }
        });
    }

    private static Bundle arguments(Fragment fragment) {
        Bundle args = fragment.getArguments();
        if (args == null) {
            args = new Bundle();
            fragment.setArguments(args);
        }
        return args;
    }

    private void start(FragmentManager fm, ISupportFragment from, ISupportFragment to, int requestCode, int launchMode, int type) {
        Fragment fromF = (Fragment) from;
        Fragment toF = (Fragment) to;
        // With no page in the manager (from is null), this stub fails here with a
        // NullPointerException, where the library logs an error suggesting loadRootFragment and
        // skips the start.
        int containerId = fromF.getId();
        // A page popped just before (startWithPop) is no longer there: the new page goes on the one revealed.
        if (!fromF.isAdded() || fromF.isRemoving()) {
            fromF = (Fragment) SupportHelper.getTopFragment(fm);
        }
        Bundle args = arguments(toF);
        if (launchMode != ISupportFragment.STANDARD && fromF != null) {
            ISupportFragment existing = launchMode == ISupportFragment.SINGLETOP
                    ? (fromF.getClass() == toF.getClass() ? (ISupportFragment) fromF : null)
                    : SupportHelper.findFragment(fm, to.getClass());
            if (existing != null) {
                if (existing != fromF) {
                    fm.popBackStack(existing.getClass().getName(), 0);
                }
                Bundle newBundle = to.getSupportDelegate().mNewBundle;
                existing.onNewBundle(newBundle != null ? newBundle : args);
                return;
            }
        }
        if (type == TYPE_ADD_RESULT) {
            args.putParcelable(ARG_RESULT_RECORD, new ResultRecord(requestCode));
            fm.putFragment(args, STATE_SAVE_RESULT, (Fragment) from);
        }
        args.putInt(ARG_CONTAINER, containerId);
        String tag = toF.getClass().getName();
        FragmentTransaction ft = fm.beginTransaction();
        FragmentAnimator animator = fromF != null && fromF.isAdded()
                ? ((ISupportFragment) fromF).getSupportDelegate().getFragmentAnimator() : mSupport.getFragmentAnimator();
        ft.setCustomAnimations(args.getInt(ARG_CUSTOM_ENTER, animator.getEnter()), args.getInt(ARG_CUSTOM_EXIT, animator.getExit()),
                animator.getPopEnter(), args.getInt(ARG_CUSTOM_POP_EXIT, animator.getPopExit()));
        if (type == TYPE_REPLACE || type == TYPE_REPLACE_DONT_BACK) {
            args.putBoolean(ARG_REPLACE, true);
            ft.replace(containerId, toF, tag);
            if (type == TYPE_REPLACE) {
                ft.addToBackStack(tag);
            }
        } else {
            ft.add(containerId, toF, tag);
            if (fromF != null) {
                ft.hide(fromF);
            }
            ft.addToBackStack(tag);
        }
        ft.commitAllowingStateLoss();
    }

    /** Adds the first page of a container; root status 2 when it enters with the animator, else 1. */
    public static class LoadRootOperation extends Action {
        private final TransactionDelegate transactor;
        private final int containerId;
        private final ISupportFragment to;
        private final boolean addToBackStack;
        private final boolean allowAnim;

        public LoadRootOperation(TransactionDelegate transactor, FragmentManager fm, int containerId, ISupportFragment to,
                                 FragmentManager target, boolean addToBackStack, boolean allowAnim) {
            super(target);
            this.transactor = transactor;
            this.containerId = containerId;
            this.to = to;
            this.addToBackStack = addToBackStack;
            this.allowAnim = allowAnim;
        }

        @Override
        public void run() {
            Fragment toF = (Fragment) to;
            Bundle args = arguments(toF);
            args.putInt(ARG_ROOT_STATUS, allowAnim ? 2 : 1);
            args.putInt(ARG_CONTAINER, containerId);
            String tag = toF.getClass().getName();
            FragmentTransaction ft = fragmentManager.beginTransaction();
            if (allowAnim) {
                FragmentAnimator animator = transactor.mSupport.getFragmentAnimator();
                ft.setCustomAnimations(animator.getEnter(), animator.getExit(), animator.getPopEnter(), animator.getPopExit());
            }
            ft.add(containerId, toF, tag);
            if (addToBackStack) {
                ft.addToBackStack(tag);
            }
            ft.commitAllowingStateLoss();
        }
    }

    /** Removes the top page; the page beneath it shows again. */
    public static class PopOperation extends Action {
        public PopOperation(TransactionDelegate transactor, FragmentManager fm, FragmentManager target) {
            super(target);
        }

        @Override
        public void run() {
            // Plain popBackStack() throws IllegalStateException once the activity's state has been
            // saved, whereas the library pops this page allowing state loss.
            fragmentManager.popBackStack();
        }
    }

    /** Removes the pages above the last page of the named class (and that page too when included). */
    public static class PopToOperation extends Action {
        private final TransactionDelegate transactor;
        private final String targetName;
        private final boolean includeTarget;
        private final Runnable afterPop;

        public PopToOperation(TransactionDelegate transactor, FragmentManager fm, String targetName, boolean includeTarget,
                              FragmentManager target, int popAnim, Runnable afterPop) {
            super(target);
            this.transactor = transactor;
            this.targetName = targetName;
            this.includeTarget = includeTarget;
            this.afterPop = afterPop;
        }

        @Override
        public void run() {
            fragmentManager.popBackStack(targetName, includeTarget ? FragmentManager.POP_BACK_STACK_INCLUSIVE : 0);
            if (afterPop != null) {
                transactor.mHandler.post(afterPop);
            }
        }
    }

    /** First half of startWithPop: removes the current page; the start queued after it follows. */
    public static class StartWithPopOperation extends Action {
        private final ISupportFragment from;

        public StartWithPopOperation(TransactionDelegate transactor, FragmentManager fm, ISupportFragment from,
                                     FragmentManager target, ISupportFragment to) {
            super(target);
            this.from = from;
        }

        @Override
        public void run() {
            if (from == SupportHelper.getTopFragment(fragmentManager)) {
                fragmentManager.popBackStack();
            }
        }
    }

    /** First half of startWithPopTo: pops to the named page; the start queued after it follows. */
    public static class StartWithPopToOperation extends Action {
        private final boolean includeTarget;
        private final String targetName;

        public StartWithPopToOperation(TransactionDelegate transactor, FragmentManager fm, boolean includeTarget,
                                       FragmentManager target, String targetName, ISupportFragment from, ISupportFragment to) {
            super(target);
            this.includeTarget = includeTarget;
            this.targetName = targetName;
        }

        @Override
        public void run() {
            fragmentManager.popBackStack(targetName, includeTarget ? FragmentManager.POP_BACK_STACK_INCLUSIVE : 0);
        }
    }

    /** Runs a task after the operations queued before it. */
    public static class PostOperation extends Action {
        private final Runnable runnable;

        public PostOperation(FragmentManager fm, Runnable runnable) {
            super(fm);
            this.runnable = runnable;
        }

        @Override
        public void run() {
            runnable.run();
        }
    }
}
