// Stand-in for Fragmentation's me.yokeyword.fragmentation.queue.ActionQueue (library not served here):
// runs the stack's actions one after another on the main thread. Each next action is posted behind the
// FragmentManager's own pending commit, so it sees the stack the earlier actions left.
package me.yokeyword.fragmentation.queue;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayDeque;

public class ActionQueue {
    private final ArrayDeque<Action> queue = new ArrayDeque<>();
    private final Handler handler;

    public ActionQueue(Handler handler) {
        this.handler = handler;
    }

    public void enqueue(final Action action) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            handler.post(() -> enqueue(action));
            return;
        }
        queue.add(action);
        if (queue.size() == 1) {
            runHead();
        }
    }

    private void runHead() {
        Action action = queue.peek();
        if (action == null) {
            return;
        }
        if (action.fragmentManager == null || !action.fragmentManager.isDestroyed()) {
            action.run();
        }
        handler.post(() -> {
            queue.poll();
            runHead();
        });
    }
}
