package cn.vlang.xmpp.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the camera-control service (the library is not served, and the cameras are
 * devices out of reach): a bindable Service with no network. Login marks it authenticated and
 * reports state 0 to the registered callback; sendCommand answers a command 40 (the live stream
 * address) through the listeners as the camera would, with a stream address made from the
 * camera's id. Answers arrive later on the main thread, as a device's reply would.
 */
public class CameraService extends Service {
    /** Where the stand-in's streams are said to be served. */
    private static final String STREAM_BASE = "rtmp://live.camera.example/live/";

    private static CameraService sInstance;

    private final IBinder mBinder = new CameraBinder();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<ReceiveMessageListener> mListeners = new CopyOnWriteArrayList<>();
    private IConnectionStatusCallback mCallback;
    private boolean mAuthenticated;

    public class CameraBinder extends Binder {
        public CameraService getService() {
            return CameraService.this;
        }
    }

    public static void init(CameraService service) {
        sInstance = service;
    }

    public static CameraService getInstance() {
        return sInstance;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    public void addReceiveMessageListener(ReceiveMessageListener listener) {
        if (!mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void removeReceiveMessageListener(ReceiveMessageListener listener) {
        mListeners.remove(listener);
    }

    public void registerConnectionStatusCallback(IConnectionStatusCallback callback) {
        mCallback = callback;
    }

    public void unRegisterConnectionStatusCallback() {
        mCallback = null;
    }

    public boolean isAuthenticated() {
        return mAuthenticated;
    }

    public void Login(String apiKey, String secretKey) {
        mAuthenticated = true;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mCallback != null) {
                    mCallback.connectionStatusChanged(0, "");
                }
            }
        });
    }

    /** Sends a JSON command to a camera; only a logged-in service reaches the cameras. */
    public void sendCommand(final String deviceId, String command) {
        if (!mAuthenticated) {
            return;
        }
        try {
            if (new JSONObject(command).optInt("cmd") != 40) {
                return;
            }
            final JSONObject answer = new JSONObject();
            answer.put("cmd", 40);
            answer.put("err_num", 0);
            answer.put("play_url", STREAM_BASE + deviceId);
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    for (ReceiveMessageListener listener : mListeners) {
                        listener.receivedMessage(deviceId + "@ipc.camera.example", answer.toString());
                    }
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
