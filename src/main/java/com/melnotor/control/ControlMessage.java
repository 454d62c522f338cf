/*
 * Builds input events (key, touch, back or screen on) through static factories and turns each into
 * a fixed-size byte buffer with the matching serialize method. The caller must pick the serializer
 * that matches the message type, because each one reads only its own fields, and the touch
 * serializer needs a position. Fields a type does not use stay 0 or null.
 */
package com.melnotor.control;

import android.view.MotionEvent;

import java.nio.ByteBuffer;

/**
 * An input event for the mirrored device screen, and its wire form on the control socket. Every
 * message is one buffer, big-endian, starting with its type and action byte:
 * <ul>
 * <li>keycode: type 0, action, keycode (int), repeat (int), meta state (int) - 14 bytes</li>
 * <li>touch: type 2, action, x (int), y (int), screen width (short), screen height (short) - 14
 * bytes</li>
 * <li>back or screen on: type 4, action - 2 bytes</li>
 * </ul>
 */
public class ControlMessage {
    public static final int TYPE_INJECT_KEYCODE = 0;
    public static final int TYPE_INJECT_TOUCH_EVENT = 2;
    public static final int TYPE_BACK_OR_SCREEN_ON = 4;

    private int type;
    private int action;
    private int keycode;
    private int repeat;
    private int metaState;
    /**
     * Only the touch factories set this; it stays null for key and back messages.
     */
    private Position position;

    public static ControlMessage createInjectKeycode(int action, int keycode, int repeat, int metaState) {
        ControlMessage msg = new ControlMessage();
        msg.type = TYPE_INJECT_KEYCODE;
        msg.action = action;
        msg.keycode = keycode;
        msg.repeat = repeat;
        msg.metaState = metaState;
        return msg;
    }

    public static ControlMessage createBackOrScreenOn(int action) {
        ControlMessage msg = new ControlMessage();
        msg.type = TYPE_BACK_OR_SCREEN_ON;
        msg.action = action;
        return msg;
    }

    /**
     * The three public touch factories differ only in the MotionEvent action they pass;
     * ACTION_DOWN, ACTION_UP and ACTION_MOVE are 0, 1 and 2, so the action fits in one byte.
     */
    private static ControlMessage touch(int action, Position position) {
        ControlMessage msg = new ControlMessage();
        msg.type = TYPE_INJECT_TOUCH_EVENT;
        msg.action = action;
        msg.position = position;
        return msg;
    }

    public static ControlMessage touchDownEvent(Position position) {
        return touch(MotionEvent.ACTION_DOWN, position);
    }

    public static ControlMessage touchMoveEvent(Position position) {
        return touch(MotionEvent.ACTION_MOVE, position);
    }

    public static ControlMessage touchUpEvent(Position position) {
        return touch(MotionEvent.ACTION_UP, position);
    }

    public static ByteBuffer serializeKeycodeEvent(ControlMessage msg) {
        // ByteBuffer is big-endian by default, so keycode 66 goes out as 00 00 00 42. The buffer
        // comes back unflipped, with its position at its end, so read the bytes through array() or
        // after flip().
        ByteBuffer buffer = ByteBuffer.allocate(14);
        buffer.put((byte) msg.type);
        buffer.put((byte) msg.action);
        buffer.putInt(msg.keycode);
        buffer.putInt(msg.repeat);
        buffer.putInt(msg.metaState);
        return buffer;
    }

    public static ByteBuffer serializeTouchEvent(ControlMessage msg) {
        ByteBuffer buffer = ByteBuffer.allocate(14);
        buffer.put((byte) msg.type);
        buffer.put((byte) msg.action);
        buffer.putInt(msg.position.getX());
        buffer.putInt(msg.position.getY());
        // The casts keep the low 16 bits: 1920 stays 1920, but a size from 32768 to 65535 arrives
        // as a negative number.
        buffer.putShort((short) msg.position.getScreenWidth());
        buffer.putShort((short) msg.position.getScreenHeight());
        return buffer;
    }

    public static ByteBuffer serializeBackEvent(ControlMessage msg) {
        ByteBuffer buffer = ByteBuffer.allocate(2);
        buffer.put((byte) msg.type);
        buffer.put((byte) msg.action);
        return buffer;
    }
}
