/*
 * Queues serialized control messages and writes them, in order, over one TCP socket from a
 * background thread. A single shared instance comes from getInstance. start records the address
 * and listener, clears the queue and launches the thread, whose run connects and then drains the
 * queue. The send methods only enqueue buffers, so they return at once. stop expects start to have
 * run first, since it uses the thread field directly.
 */
package com.melnotor.source;

import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.melnotor.control.ControlMessage;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;

public class CtrlMsgClient implements Runnable {
    private static final String TAG = "CtrlMsgClient";
    /**
     * Holds at most 32 pending messages. Producers never block because sendEvent uses offer, while
     * the worker blocks on take until a message arrives.
     */
    private final BlockingQueue<ByteBuffer> outputTasks = new ArrayBlockingQueue<ByteBuffer>(32);
    private InetSocketAddress address;
    private Thread thread;
    private Socket client;
    private ClientLostListener clientLostListener;

    /**
     * Holder idiom: class initialization creates the instance once, when getInstance first touches
     * this class.
     */
    private static class ObjHolder {
        private static final CtrlMsgClient instance = new CtrlMsgClient();
    }

    public static CtrlMsgClient getInstance() {
        return ObjHolder.instance;
    }

    public void start(String host, int port, ClientLostListener clientLostListener) {
        Log.d(TAG, "start() host = [" + host + "], port = [" + port + "]");
        this.clientLostListener = clientLostListener;
        address = new InetSocketAddress(host, port);

        // Drops messages left from an earlier session so they are not written to the new address.
        outputTasks.clear();
        thread = new Thread(this);
        thread.setName(TAG);
        thread.start();
    }

    public void stop() {
        Log.d(TAG, "stop() called");
        // The interrupt wakes the worker if it is blocked in take, and closing the socket breaks a
        // blocked write.
        thread.interrupt();
        try {
            client.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void sendBack() {
        // Back is sent as a down then up pair using MotionEvent action constants, and whether
        // either enqueue succeeded is not reported.
        int action[] = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP};
        for (int i = 0; i < action.length; i++) {
            ByteBuffer byteBuffer = ControlMessage.serializeBackEvent(ControlMessage
                    .createBackOrScreenOn(action[i]));
            sendEvent(byteBuffer);
        }
    }

    public boolean sendHome() {
        return sendKeycodeEvent(KeyEvent.KEYCODE_HOME);
    }

    public boolean sendVolumeUp() {
        return sendKeycodeEvent(KeyEvent.KEYCODE_VOLUME_UP);
    }

    public boolean sendVolumeDown() {
        return sendKeycodeEvent(KeyEvent.KEYCODE_VOLUME_DOWN);
    }

    public boolean sendPlayPause() {
        return sendKeycodeEvent(KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE);
    }

    public boolean sendPrev() {
        return sendKeycodeEvent(KeyEvent.KEYCODE_MEDIA_PREVIOUS);
    }

    public boolean sendNext() {
        return sendKeycodeEvent(KeyEvent.KEYCODE_MEDIA_NEXT);
    }

    /**
     * Enqueues a down and then an up message for the key, but returns only the up result. If down
     * is queued and up finds the queue full, the result is false.
     */
    private boolean sendKeycodeEvent(int keycode) {
        int action[] = {KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP};
        boolean result = false;
        for (int i = 0; i < action.length; i++) {
            ByteBuffer byteBuffer = ControlMessage.serializeKeycodeEvent
                    (ControlMessage.createInjectKeycode(action[i], keycode, 0, 0));
            result = sendEvent(byteBuffer);
        }
        return result;
    }

    /**
     * Returns false without waiting when 32 messages are already pending.
     */
    public boolean sendEvent(ByteBuffer event) {
        if (!outputTasks.offer(event)) {
            Log.w(TAG, "offer task fail ...");
            return false;
        }
        return true;
    }

    @Override
    public void run() {
        client = new Socket();
        try {
            Log.d(TAG, "connect..." + address.getHostString());
            // Disables Nagle batching so each small control message is sent immediately.
            client.setTcpNoDelay(true);
            // Waits up to 7000 ms. A connect failure is caught below and ends the thread without
            // calling the listener.
            client.connect(address, 7000);
            Log.d(TAG, "connect...success!");
            OutputStream outputStream = client.getOutputStream();
            while (!Thread.currentThread().isInterrupted()) {
                try {
                    // Writes the buffer's whole backing array, whatever its position or limit.
                    outputStream.write(outputTasks.take().array());
                } catch (Exception e) {
                    Log.w(TAG, "Exception: " + e.getMessage());
                    // Only unexpected failures, such as a broken write, reach the listener. An
                    // interrupt from stop ends the loop silently, whether it is thrown as
                    // InterruptedException or seen through the flag.
                    if (!(e instanceof InterruptedException) && !Thread.currentThread().isInterrupted()
                            && clientLostListener != null) {
                        clientLostListener.OnLost();
                    }
                    break;
                }
            }
            client.close();
        } catch (IOException e) {
            Log.d(TAG, "control thread EXCEPITON!");
            e.printStackTrace();
        }
        Log.w(TAG, "control thread end");
    }

    /**
     * Called on the worker thread when sending fails outside of stop.
     */
    public interface ClientLostListener {
        void OnLost();
    }
}
