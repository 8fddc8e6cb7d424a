/*
 * Translates Android mouse, gamepad and keyboard input into calls on the Mouse, Gamepad and
 * Keyboard objects of a TcrSession. Motion events enter through handleGenericMotionEvent, which
 * checks the device's source flags and sends them either to gamepad axis handling or to mouse
 * handling. Key events enter through handleKeyEvent, which sends gamepad buttons, and other keys
 * when the device configuration reports a QWERTY keyboard, through static lookup tables. The
 * handler keeps the last d-pad, stick and trigger values and the mouse button mask between calls,
 * so axis input is forwarded only when it changes and the changed button can be found. Mouse
 * movement goes to a PcTouchListener, which must be set first.
 */
package com.tencent.tcr.sdk.api.view;

import android.content.res.Configuration;
import android.util.Log;
import android.util.Pair;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.tencent.tcr.sdk.api.Gamepad;
import com.tencent.tcr.sdk.api.Keyboard;
import com.tencent.tcr.sdk.api.Mouse;
import com.tencent.tcr.sdk.api.TcrSession;
import com.tencent.tcr.sdk.hide.TcrSdkContext;

import java.util.HashMap;

import app.util.Logger;

/**
 * An instance carries axis and button state from one event to the next, so the result of a call
 * depends on the events handled before it.
 */
class InputDeviceEventHandler {

    private static final String TAG = "InputDeviceEventHandler";

    private final TcrSession mSession;
    private PcTouchListener mPcTouchListener;

    /**
     * Each key is a single-bit mask, so a mask with two bits set finds no entry. sendMouseKey also
     * looks up key codes in this table.
     */
    static final HashMap<Integer, Mouse.KeyType> MOUSE_MAP = new HashMap<>();
    /**
     * Some target values appear under more than one Android key code, so a looked-up value cannot
     * be mapped back to the key that produced it.
     */
    static final HashMap<Integer, Integer> KEYBOARD_MAP = new HashMap<>();
    /**
     * Only key codes listed here are forwarded. A gamepad button missing from this table is logged
     * and dropped by sendGamePadKey.
     */
    static final HashMap<Integer, Integer> GAMEPAD_MAP = new HashMap<>();
    /**
     * Last hat-axis values. judgeDirection compares new values against these to decide whether a
     * d-pad key was pressed or released.
     */
    private float mDpadX = 0;
    private float mDpadY = 0;
    /**
     * Last stick values that were sent. They start at 0, so the first non-zero reading is always
     * forwarded.
     */
    private float mAxisLX = 0;
    private float mAxisLY = 0;
    private float mAxisRX = 0;
    private float mAxisRY = 0;
    /**
     * Last trigger values, used to detect the step back to 0 that is sent as a release.
     */
    private float mLTrigger = 0;
    private float mRTrigger = 0;
    /**
     * Button mask as last recorded by a press or release. Comparing against it shows which bits
     * changed in a new event.
     */
    private int mMouseButtonState = 0;

    static {
        // MotionEvent button state -> mouse key
        MOUSE_MAP.put(1, Mouse.KeyType.LEFT);
        MOUSE_MAP.put(2, Mouse.KeyType.RIGHT);
        MOUSE_MAP.put(4, Mouse.KeyType.MIDDLE);
        MOUSE_MAP.put(16, Mouse.KeyType.FORWARD);
        MOUSE_MAP.put(8, Mouse.KeyType.BACKWARD);

        // Android key code -> game pad button
        GAMEPAD_MAP.put(109, 32);
        GAMEPAD_MAP.put(108, 16);
        GAMEPAD_MAP.put(96, 4096);
        GAMEPAD_MAP.put(97, 8192);
        GAMEPAD_MAP.put(99, 16384);
        GAMEPAD_MAP.put(100, 32768);
        GAMEPAD_MAP.put(102, 256);
        GAMEPAD_MAP.put(103, 512);
        GAMEPAD_MAP.put(106, 64);
        GAMEPAD_MAP.put(107, 128);

        // Android key code -> Windows virtual-key code
        KEYBOARD_MAP.put(7, 48);
        KEYBOARD_MAP.put(8, 49);
        KEYBOARD_MAP.put(9, 50);
        KEYBOARD_MAP.put(10, 51);
        KEYBOARD_MAP.put(11, 52);
        KEYBOARD_MAP.put(12, 53);
        KEYBOARD_MAP.put(13, 54);
        KEYBOARD_MAP.put(14, 55);
        KEYBOARD_MAP.put(15, 56);
        KEYBOARD_MAP.put(16, 57);
        KEYBOARD_MAP.put(29, 65);
        KEYBOARD_MAP.put(30, 66);
        KEYBOARD_MAP.put(31, 67);
        KEYBOARD_MAP.put(32, 68);
        KEYBOARD_MAP.put(33, 69);
        KEYBOARD_MAP.put(34, 70);
        KEYBOARD_MAP.put(35, 71);
        KEYBOARD_MAP.put(36, 72);
        KEYBOARD_MAP.put(38, 74);
        KEYBOARD_MAP.put(37, 73);
        KEYBOARD_MAP.put(39, 75);
        KEYBOARD_MAP.put(40, 76);
        KEYBOARD_MAP.put(41, 77);
        KEYBOARD_MAP.put(42, 78);
        KEYBOARD_MAP.put(43, 79);
        KEYBOARD_MAP.put(44, 80);
        KEYBOARD_MAP.put(45, 81);
        KEYBOARD_MAP.put(46, 82);
        KEYBOARD_MAP.put(47, 83);
        KEYBOARD_MAP.put(48, 84);
        KEYBOARD_MAP.put(49, 85);
        KEYBOARD_MAP.put(50, 86);
        KEYBOARD_MAP.put(51, 87);
        KEYBOARD_MAP.put(52, 88);
        KEYBOARD_MAP.put(53, 89);
        KEYBOARD_MAP.put(54, 90);
        KEYBOARD_MAP.put(70, 187);
        KEYBOARD_MAP.put(55, 188);
        KEYBOARD_MAP.put(69, 189);
        KEYBOARD_MAP.put(56, 190);
        KEYBOARD_MAP.put(76, 191);
        KEYBOARD_MAP.put(68, 192);
        KEYBOARD_MAP.put(71, 219);
        KEYBOARD_MAP.put(72, 221);
        KEYBOARD_MAP.put(73, 220);
        KEYBOARD_MAP.put(75, 222);
        KEYBOARD_MAP.put(131, 112);
        KEYBOARD_MAP.put(132, 113);
        KEYBOARD_MAP.put(133, 114);
        KEYBOARD_MAP.put(134, 115);
        KEYBOARD_MAP.put(135, 116);
        KEYBOARD_MAP.put(136, 117);
        KEYBOARD_MAP.put(137, 118);
        KEYBOARD_MAP.put(138, 119);
        KEYBOARD_MAP.put(139, 120);
        KEYBOARD_MAP.put(140, 121);
        KEYBOARD_MAP.put(141, 122);
        KEYBOARD_MAP.put(142, 123);
        KEYBOARD_MAP.put(144, 96);
        KEYBOARD_MAP.put(146, 98);
        KEYBOARD_MAP.put(145, 97);
        KEYBOARD_MAP.put(147, 99);
        KEYBOARD_MAP.put(148, 100);
        KEYBOARD_MAP.put(149, 101);
        KEYBOARD_MAP.put(150, 102);
        KEYBOARD_MAP.put(151, 103);
        KEYBOARD_MAP.put(152, 104);
        KEYBOARD_MAP.put(153, 105);
        KEYBOARD_MAP.put(158, 110);
        KEYBOARD_MAP.put(157, 107);
        KEYBOARD_MAP.put(154, 111);
        KEYBOARD_MAP.put(155, 106);
        KEYBOARD_MAP.put(160, 108);
        KEYBOARD_MAP.put(156, 109);
        KEYBOARD_MAP.put(143, 144);
        KEYBOARD_MAP.put(67, 8);
        KEYBOARD_MAP.put(112, 46);
        KEYBOARD_MAP.put(61, 9);
        KEYBOARD_MAP.put(115, 20);
        KEYBOARD_MAP.put(59, 16);
        KEYBOARD_MAP.put(60, 16);
        KEYBOARD_MAP.put(66, 13);
        KEYBOARD_MAP.put(124, 45);
        KEYBOARD_MAP.put(93, 34);
        KEYBOARD_MAP.put(92, 33);
        KEYBOARD_MAP.put(123, 35);
        KEYBOARD_MAP.put(122, 36);
        KEYBOARD_MAP.put(111, 27);
        KEYBOARD_MAP.put(62, 32);
        KEYBOARD_MAP.put(21, 37);
        KEYBOARD_MAP.put(22, 39);
        KEYBOARD_MAP.put(19, 38);
        KEYBOARD_MAP.put(20, 40);
        KEYBOARD_MAP.put(57, 18);
        KEYBOARD_MAP.put(58, 18);
        KEYBOARD_MAP.put(113, 17);
        KEYBOARD_MAP.put(114, 17);
        KEYBOARD_MAP.put(74, 186);
    }

    /**
     * The session may be null. Both public entry points then log and return false instead of
     * throwing.
     */
    public InputDeviceEventHandler(TcrSession session) {
        this.mSession = session;
    }

    /**
     * Handle the mouse input and game pad input event.
     *
     * @param event the mouse input and game pad input event.
     * @return true if the event is handled, or false if not.
     */
    public boolean handleGenericMotionEvent(MotionEvent event) {
        InputDevice device = event.getDevice();
        if (null == device) {
            return false;
        }
        if (null == mSession) {
            Logger.error(TAG, "handleGenericMotionEvent() mSession=null");
            return false;
        }

        // Event is from game pad.
        if ((device.getSources() & InputDevice.SOURCE_GAMEPAD)
                == InputDevice.SOURCE_GAMEPAD
                || (device.getSources() & InputDevice.SOURCE_JOYSTICK)
                == InputDevice.SOURCE_JOYSTICK) {
            // Gamepad and joystick sources are tested before the mouse source, so a device that
            // reports both goes down the gamepad path.
            return handleGamePadInputEvent(event);
        }

        // Event is from mouse.
        if ((device.getSources() & InputDevice.SOURCE_MOUSE)
                == InputDevice.SOURCE_MOUSE) {
            return handleMouseInputEvent(event);
        }

        // Devices with other sources, such as a touchscreen or a trackball, end up here and the
        // event is left unhandled.
        Logger.log(Log.WARN, TAG, "handleGenericMotionEvent() failed，"
                + "event is not from mouse or gamepad");
        return false;
    }

    public boolean handleKeyEvent(KeyEvent event) {
        // Ignore the back key sent by a mouse.
        if (event.getSource() == InputDevice.SOURCE_MOUSE
                || event.getSource() == InputDevice.SOURCE_MOUSE_RELATIVE) {
            // Source is compared with ==, so only a key event whose source is exactly mouse or
            // relative mouse counts. The back key is dropped before the session check, so it is
            // never forwarded.
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                return false;
            }
        }

        if (null == mSession) {
            Logger.error(TAG, "handleKeyEvent() session=null");
            return false;
        }

        // Event is from game pad.
        if (KeyEvent.isGamepadButton(event.getKeyCode())) {
            // The test uses the key code alone, whatever the source. Gamepad buttons are therefore
            // never sent as keyboard keys.
            return sendGamePadKey(event);
        }

        // Whether a key counts as keyboard input depends on the app-wide configuration, not on the
        // event's device. If the configuration does not report QWERTY, non-gamepad keys are logged
        // and return false.
        Configuration config
                = TcrSdkContext.context.getResources().getConfiguration();

        // Event is from keyboard.
        if (config.keyboard == Configuration.KEYBOARD_QWERTY) {
            return sendKeyboardKey(event);
        }

        Logger.log(Log.WARN, TAG, "dispatchKeyEvent()->" + event + "\n"
                + event.getRepeatCount());

        return false;
    }

    /**
     * Handle the mouse input event.
     *
     * @param event the mouse input event.
     * @return true if the event is handled, or false if not.
     */
    public boolean handleMouseInputEvent(MotionEvent event) {
        // Move and hover-move events need the PcTouchListener. Actions not listed, such as hover
        // enter or exit, return false.
        switch (event.getAction()) {
            case MotionEvent.ACTION_HOVER_MOVE:
            case MotionEvent.ACTION_MOVE:
                if (null == mPcTouchListener) {
                    Logger.error(TAG, "handleGenericMotionEvent() mouse move "
                            + "failed,mPcTouchListener=null");
                    return false;
                }

                mPcTouchListener.processMoveEvent(event);
                return true;
            case MotionEvent.ACTION_BUTTON_PRESS:
                return mouseClickDown(event);

            case MotionEvent.ACTION_BUTTON_RELEASE:
                // The event's button state is the set of buttons still held. Example: left and
                // right held (3), right released, so held is 1, 3 & ~1 = 2, and RIGHT is released.
                // The stored mask then becomes 1.
                int heldButtons = event.getButtonState();
                mMouseButtonState &= ~heldButtons;
                boolean released = mouseClickUp();
                mMouseButtonState = heldButtons;
                return released;

            case MotionEvent.ACTION_SCROLL:
                Mouse mouse = mSession.getMouse();
                if (null == mouse) {
                    Logger.log(Log.WARN, TAG,
                            "handleMouseInputEvent() mouse=null");
                    return false;
                }

                // The vertical scroll value is negated before sending. A reading of 1.0 is sent as
                // -1.0.
                mouse.onMouseScroll(event.getAxisValue(MotionEvent.AXIS_VSCROLL) * -1);
                return true;
        }

        return false;
    }

    public void setPcTouchListener(PcTouchListener pcTouchListener) {
        this.mPcTouchListener = pcTouchListener;
    }

    /**
     * Returns true for every event once a gamepad exists, even if no axis changed and nothing was
     * sent.
     */
    private boolean handleGamePadInputEvent(MotionEvent event) {
        Gamepad gamePad = mSession.getGamepad();
        if (null == gamePad) {
            Logger.log(Log.WARN, TAG, "handleGamePadInputEvent() "
                    + "gamePad=null");
            return false;
        }

        // left and right
        float x = event.getAxisValue(MotionEvent.AXIS_HAT_X);
        // up and down
        float y = event.getAxisValue(MotionEvent.AXIS_HAT_Y);

        // A sign flip, for example -1 to 1, first releases the old direction (key 4 for negative
        // X) and resets the history to 0. judgeDirection then reports the new direction as a
        // press.
        if (mDpadX * x < 0) {
            gamePad.onGamepadKey(mDpadX < 0 ? 4 : 8, false);
            mDpadX = 0;
        }
        // Example: the history is 0 and x is 1, so which is 2 and state is true, and key 8 is
        // pressed. From 1 back to 0, which is 2 and state is false, so key 8 is released. No
        // change gives 3, and nothing is sent.
        Pair<Integer, Boolean> pair = judgeDirection(mDpadX, x);
        if (pair.first == 1) {
            gamePad.onGamepadKey(4, pair.second);
        } else if (pair.first == 2) {
            gamePad.onGamepadKey(8, pair.second);
        }
        mDpadX = x;

        // Same steps for the vertical hat: key 1 for negative Y and key 2 for positive Y.
        if (mDpadY * y < 0) {
            gamePad.onGamepadKey(mDpadY < 0 ? 1 : 2, false);
            mDpadY = 0;
        }
        pair = judgeDirection(mDpadY, y);
        if (pair.first == 1) {
            gamePad.onGamepadKey(1, pair.second);
        } else if (pair.first == 2) {
            gamePad.onGamepadKey(2, pair.second);
        }
        mDpadY = y;

        float nextAxisLX = event.getAxisValue(
                MotionEvent.AXIS_X);
        float nextAxisLY = event.getAxisValue(
                MotionEvent.AXIS_Y);
        // Axes are scaled by 0x7FFF and truncated, and Y is inverted. X = 0.5 and Y = 0.5 are sent
        // as 16383 and -16383.
        if (mAxisLX != nextAxisLX || mAxisLY != nextAxisLY) {
            gamePad.onGamepadStick(Gamepad.KeyType.LS,
                    (int) (nextAxisLX * 0x7FFF),
                    (int) (nextAxisLY * 0x7FFF * -1));
            mAxisLX = nextAxisLX;
            mAxisLY = nextAxisLY;
        }

        float nextAxisRX = event.getAxisValue(
                MotionEvent.AXIS_Z);
        float nextAxisRY = event.getAxisValue(
                MotionEvent.AXIS_RZ);

        // The right stick is read from AXIS_Z and AXIS_RZ, with the same scaling and Y inversion
        // as the left stick.
        if (mAxisRX != nextAxisRX || mAxisRY != nextAxisRY) {
            gamePad.onGamepadStick(Gamepad.KeyType.RS,
                    (int) (nextAxisRX * 0x7FFF),
                    (int) (nextAxisRY * 0x7FFF * -1));
            mAxisRX = nextAxisRX;
            mAxisRY = nextAxisRY;
        }

        float nextLTrigger
                = event.getAxisValue(MotionEvent.AXIS_BRAKE);

        float nextRTrigger
                = event.getAxisValue(MotionEvent.AXIS_GAS);

        // A change to exactly 0 from a positive value is sent as a release. Any other change is
        // sent as pressed with value 0xFF * value, so 0.5 gives 127.
        if (mLTrigger != nextLTrigger) {
            if (nextLTrigger == 0 && mLTrigger > 0) {
                gamePad.onGamepadTrigger(Gamepad.KeyType.LT, 0, false);
            } else {
                gamePad.onGamepadTrigger(Gamepad.KeyType.LT, (int) (0xFF * nextLTrigger), true);
            }
            mLTrigger = nextLTrigger;
        }

        if (mRTrigger != nextRTrigger) {
            if (nextRTrigger == 0 && mRTrigger > 0) {
                gamePad.onGamepadTrigger(Gamepad.KeyType.RT, 0, false);
            } else {
                gamePad.onGamepadTrigger(Gamepad.KeyType.RT, (int) (0xFF * nextRTrigger), true);
            }
            mRTrigger = nextRTrigger;
        }

        return true;
    }

    /**
     * Returns which = 2 if the two values sum above 0 and 1 otherwise, or 3 if they are equal.
     * state is true only when the history was 0, which marks a new press. Otherwise the change is
     * reported as a release.
     */
    private Pair<Integer, Boolean> judgeDirection(float historyAxis, float currentAxis) {
        int which = 0;
        boolean state = false;
        if (historyAxis != currentAxis) {
            if (currentAxis + historyAxis > 0) {
                which = 2;
            } else {
                which = 1;
            }

            if (historyAxis == 0) {
                state = true;
            }
        } else {
            which = 3;
        }

        return new Pair<>(which, state);
    }

    private boolean mouseClickDown(MotionEvent event) {
        Mouse mouse = mSession.getMouse();
        if (null == mouse) {
            Logger.log(Log.WARN, TAG, "mouseClickDown() mouse=null");
            return false;
        }

        // The button state is a bitmask. Only the newly pressed bits are looked up, so two
        // buttons pressed in the same event (for example 1|2 = 3) are ignored.
        Mouse.KeyType keyType = MOUSE_MAP.get(event.getButtonState() & ~mMouseButtonState);
        // Example: left is held (stored mask 1) and right is pressed. The event mask is 3, 3 & ~1
        // = 2, and RIGHT is sent.
        if (null == keyType) {
            Logger.log(Log.WARN, TAG,
                    "do not handle mouse click down for button state:"
                            + event.getButtonState());
            return false;
        }

        Logger.log(Log.DEBUG, TAG, "mouse click down:" + event.getButtonState());
        mouse.onMouseKey(keyType, true);
        // This state is remembered so that later presses and releases can find which button
        // changed.
        mMouseButtonState = event.getButtonState();
        return true;
    }

    /**
     * The caller sets mMouseButtonState to the released button bits first. A state of 0 maps to
     * nothing, so the release is dropped.
     */
    private boolean mouseClickUp() {
        Mouse mouse = mSession.getMouse();
        if (null == mouse) {
            Logger.log(Log.WARN, TAG, "mouseClickUp() mouse=null");
            return false;
        }

        Mouse.KeyType keyType = MOUSE_MAP.get(mMouseButtonState);
        if (null == keyType) {
            Logger.log(Log.WARN, TAG, "do not handle mouse click up for state:"
                    + mMouseButtonState);
            return false;
        }

        Logger.log(Log.DEBUG, TAG, "mouse click down:" + mMouseButtonState);
        mouse.onMouseKey(keyType, false);
        return true;
    }

    /**
     * The press flag is true only for ACTION_DOWN. Auto-repeated downs send the press again, and
     * every other action is sent as a release.
     */
    private boolean sendGamePadKey(KeyEvent event) {
        Integer gamePadKeyCode = GAMEPAD_MAP.get(event.getKeyCode());
        if (null == gamePadKeyCode) {
            Logger.log(Log.WARN, TAG, "sendGamePadKey() gamePadKeyCode=null"
                    + ",keycode=" + event.getKeyCode());
            return false;
        }

        Gamepad gamePad = mSession.getGamepad();
        if (null == gamePad) {
            Logger.log(Log.WARN, TAG, "sendGamePadKey() gamePad=null");
            return false;
        }
        gamePad.onGamepadKey(gamePadKeyCode, event.getAction() == KeyEvent.ACTION_DOWN);

        return true;
    }

    /**
     * The key code must be in KEYBOARD_MAP and a keyboard must exist. Otherwise the event is
     * logged and false is returned.
     */
    private boolean sendKeyboardKey(KeyEvent event) {
        Integer keyboardKeyCode = KEYBOARD_MAP.get(event.getKeyCode());
        if (null == keyboardKeyCode) {
            Logger.log(Log.WARN, TAG, "sendKeyboardKey() keyboardKeyCode=null"
                    + ",keycode=" + event.getKeyCode());
            return false;
        }

        Keyboard keyboard = mSession.getKeyboard();
        if (null == keyboard) {
            Logger.log(Log.WARN, TAG, "sendKeyboardKey() keyboard=null");
            return false;
        }

        // special handling for alt, ctrl, shift
        switch (event.getKeyCode()) {
            // Left and right modifier keys use the three-argument onKeyboard. The last argument is
            // true for the left keys and false for the right keys.
            case KeyEvent.KEYCODE_ALT_LEFT:
            case KeyEvent.KEYCODE_CTRL_LEFT:
            case KeyEvent.KEYCODE_SHIFT_LEFT:
                keyboard.onKeyboard(keyboardKeyCode,
                        event.getAction() == KeyEvent.ACTION_DOWN, true);
                return true;
            case KeyEvent.KEYCODE_ALT_RIGHT:
            case KeyEvent.KEYCODE_CTRL_RIGHT:
            case KeyEvent.KEYCODE_SHIFT_RIGHT:
                keyboard.onKeyboard(keyboardKeyCode,
                        event.getAction() == KeyEvent.ACTION_DOWN, false);
                return true;
            default:
                break;
        }

        // All other mapped keys use the two-argument form, pressed on ACTION_DOWN and released
        // otherwise.
        keyboard.onKeyboard(keyboardKeyCode, event.getAction() == KeyEvent.ACTION_DOWN);
        return true;
    }

    /**
     * The key code is looked up in MOUSE_MAP, whose keys are button-state bits. Only key codes
     * equal to 1, 2, 4, 8 or 16 resolve to a mouse key.
     */
    private boolean sendMouseKey(KeyEvent event) {
        Mouse.KeyType keyType = MOUSE_MAP.get(event.getKeyCode());
        if (null == keyType) {
            Logger.log(Log.WARN, TAG, "sendMouseKey() mouseKeyCode=null"
                    + ",keycode=" + event.getKeyCode());
            return false;
        }

        Mouse mouse = mSession.getMouse();
        if (null == mouse) {
            Logger.log(Log.WARN, TAG, "sendMouseKey() mouse=null");
            return false;
        }

        mouse.onMouseKey(keyType, event.getAction() == KeyEvent.ACTION_DOWN);
        return true;
    }

}
