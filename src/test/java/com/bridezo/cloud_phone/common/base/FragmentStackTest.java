/*
 * Checks push, back, result hand-off and popTo on a real SupportActivity hosting
 * BaseSupportFragment pages under Robolectric. StackActivity loads its own Page into
 * R.id.container as the root during initData. Each Page records its visibility callbacks and
 * delivered results in lists, and the tests compare those lists. Every stack change is followed by
 * settle(), so queued transactions have run before anything is asserted.
 */
package com.bridezo.cloud_phone.common.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Looper;

import androidx.databinding.ViewDataBinding;

import com.bridezo.cloud_phone.R;
import com.king.frame.mvvmframe.base.BaseViewModel;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import me.yokeyword.fragmentation.ISupportFragment;

/** The page stack the app's screens rest on: SupportActivity hosting BaseSupportFragment pages. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FragmentStackTest {

    public static class StackActivity extends SupportActivity<BaseViewModel, ViewDataBinding> {
        /**
         * Created along with the activity, so tests reach the root through activity.root once
         * setup has returned.
         */
        final Page root = new Page();

        @Override
        public int getLayoutId() {
            // The layout is borrowed only for its R.id.container, which initData loads the root
            // into; any layout used here must contain that id.
            return R.layout.activity_splash;
        }

        @Override
        public void initData(Bundle savedInstanceState) {
            // initData runs inside setup(), so start() returns with the root already added and
            // visible.
            loadRootFragment(R.id.container, root);
        }
    }

    public static class Page extends BaseSupportFragment<BaseViewModel, ViewDataBinding> {
        final List<String> events = new ArrayList<>();
        final List<Object> results = new ArrayList<>();

        @Override
        public int getLayoutId() {
            // Page content plays no part in these checks, so any existing app layout will do.
            return R.layout.fragment_free_play;
        }

        @Override
        public void initData(Bundle savedInstanceState) {
        }

        @Override
        public void onSupportVisible() {
            // Events are appended in order; across one push and pop the root is expected to record
            // visible, invisible, visible.
            events.add("visible");
        }

        @Override
        public void onSupportInvisible() {
            events.add("invisible");
        }

        @Override
        public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
            // The three parts are stored in order so that one list equality checks them all, e.g.
            // [7, RESULT_OK, "phone-1"] after the result test.
            results.add(requestCode);
            results.add(resultCode);
            results.add(data.getString("name"));
        }
    }

    /**
     * PageA and PageB differ only by type, which gives popTo a class to search for in the stack.
     */
    public static class PageA extends Page {
    }

    public static class PageB extends Page {
    }

    /** Lets queued transactions, their animations and idle-time visibility run. */
    private static void settle() {
        // Advances the paused main looper by one second, running every task that falls due in that
        // time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static StackActivity start() {
        StackActivity activity = Robolectric.buildActivity(StackActivity.class).setup().get();
        settle();
        return activity;
    }

    @Test
    public void startPushesAPageAndBackPopsItThenFinishesAtTheRoot() {
        StackActivity activity = start();
        Page root = activity.root;
        // After start() the root must be both added and reported visible by the fragment library.
        assertTrue(root.isAdded() && root.isSupportVisible());

        Page next = new PageA();
        root.start(next);
        settle();
        assertSame(next, activity.getTopFragment());
        assertTrue(next.isSupportVisible());
        assertTrue(root.isHidden());

        // The first back press pops the pushed page, and the hidden root becomes the top and
        // visible again.
        activity.onBackPressed();
        settle();
        assertFalse(next.isAdded());
        assertSame(root, activity.getTopFragment());
        assertEquals(List.of("visible", "invisible", "visible"), root.events);
        assertFalse(activity.isFinishing());

        // With only the root left, back finishes the activity; isFinishing is checked without
        // settling.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void startForResultHandsTheResultBackWhenThePageIsPopped() {
        StackActivity activity = start();
        Page child = new PageA();
        // Request code 7 is expected back as the first element of root.results.
        activity.root.startForResult(child, 7);
        settle();

        Bundle data = new Bundle();
        data.putString("name", "phone-1");
        // The assertion below expects this code to arrive at the root as
        // ISupportFragment.RESULT_OK.
        child.setFragmentResult(Activity.RESULT_OK, data);
        child.pop();
        settle();

        assertEquals(List.of(7, ISupportFragment.RESULT_OK, "phone-1"), activity.root.results);
    }

    @Test
    public void popToRemovesEveryPageAboveTheTarget() {
        StackActivity activity = start();
        Page a = new PageA();
        Page b = new PageB();
        activity.root.start(a);
        settle();
        a.start(b);
        settle();

        // With includeTarget set to true, PageA is removed along with PageB above it, leaving the
        // root on top.
        b.popTo(PageA.class, true);
        settle();

        assertFalse(a.isAdded() || b.isAdded());
        assertSame(activity.root, activity.getTopFragment());
        assertTrue(activity.root.isSupportVisible());
    }
}
