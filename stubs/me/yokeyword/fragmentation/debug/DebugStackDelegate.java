// Stand-in for Fragmentation's debug stack view (library not served here): in SHAKE mode a shake of the
// device, in BUBBLE mode a tap on a draggable button shows the activity's fragment stack in a dialog.
package me.yokeyword.fragmentation.debug;

import android.app.AlertDialog;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import me.yokeyword.fragmentation.Fragmentation;

public class DebugStackDelegate implements SensorEventListener {
    private static final float SHAKE_ACCELERATION = 12f;

    public FragmentActivity activity;
    public SensorManager sensorManager;

    public void onCreate(int mode) {
        if (mode == Fragmentation.SHAKE) {
            sensorManager = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
            sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                    SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    public void onPostCreate(int mode) {
        View content = activity.findViewById(android.R.id.content);
        if (mode != Fragmentation.BUBBLE || !(content instanceof FrameLayout)) {
            return;
        }
        ImageView button = new ImageView(activity);
        button.setImageResource(com.bridezo.cloud_phone.R.drawable.fragmentation_ic_stack);
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 18f, activity.getResources().getDisplayMetrics());
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.END;
        params.topMargin = size * 7;
        params.rightMargin = size;
        ((FrameLayout) content).addView(button, params);
        StackViewTouchListener touchListener = new StackViewTouchListener();
        touchListener.view = button;
        touchListener.touchSlop = size / 4;
        button.setOnTouchListener(touchListener);
        button.setOnClickListener(v -> showFragmentStack());
    }

    public void onDestroy() {
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }
    }

    /**
     * Each call opens a new dialog, so repeated shakes stack dialogs, while the library skips the
     * call when its stack dialog is already showing.
     */
    public void showFragmentStack() {
        StringBuilder text = new StringBuilder();
        appendStack(text, activity.getSupportFragmentManager(), "");
        new AlertDialog.Builder(activity).setTitle("Fragment stack").setMessage(text).setPositiveButton(android.R.string.ok, null).show();
    }

    private static void appendStack(StringBuilder text, FragmentManager fm, String indent) {
        for (Fragment fragment : fm.getFragments()) {
            text.append(indent).append(fragment.getClass().getSimpleName()).append(fragment.isHidden() ? " (hidden)" : "").append('\n');
            if (fragment.isAdded()) {
                appendStack(text, fragment.getChildFragmentManager(), indent + "    ");
            }
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float x = event.values[0], y = event.values[1], z = event.values[2];
        // This stub counts a shake when the whole acceleration's magnitude exceeds gravity by more
        // than 12, while the library fires when any single axis reaches 12.
        if (Math.sqrt(x * x + y * y + z * z) - SensorManager.GRAVITY_EARTH > SHAKE_ACCELERATION) {
            showFragmentStack();
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    /** Drags the bubble; a move beyond the touch slop is a drag, not a tap. */
    public static class StackViewTouchListener implements View.OnTouchListener {
        public float lastX;
        public float lastY;
        public View view;
        public int touchSlop;
        private boolean dragging;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            float dx = event.getRawX() - lastX;
            float dy = event.getRawY() - lastY;
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    dragging = false;
                    lastX = event.getRawX();
                    lastY = event.getRawY();
                    return false;
                case MotionEvent.ACTION_MOVE:
                    if (dragging || Math.abs(dx) > touchSlop || Math.abs(dy) > touchSlop) {
                        dragging = true;
                        view.setX(view.getX() + dx);
                        view.setY(view.getY() + dy);
                        lastX = event.getRawX();
                        lastY = event.getRawY();
                    }
                    return dragging;
                default:
                    return dragging;
            }
        }
    }
}
