/*
 * Stand-in for Huawei HMS Scan Kit's RemoteView (a camera scanning view; the SDK is not served here and
 * this machine has no camera). It follows its host's lifecycle, keeps the torch state, and hands a decoded
 * frame to the OnResultCallback only while continuous scanning is on; frames arrive through onFrameDecoded,
 * which a camera pipeline (or a test) calls.
 */
package com.huawei.hms.hmsscankit;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.huawei.hms.ml.scan.HmsScan;

public class RemoteView extends FrameLayout {
    private OnResultCallback resultCallback;
    private boolean lightOn;
    private boolean resumed;
    private boolean continuouslyScanning = true;

    private RemoteView(Activity context) {
        super(context);
        setBackgroundColor(Color.BLACK);
    }

    public static class Builder {
        private Activity context;

        public Builder setContext(Activity context) {
            this.context = context;
            return this;
        }

        /** The area of the picture to scan; the stand-in decodes no picture. */
        public Builder setBoundingBox(Rect boundingBox) {
            return this;
        }

        public Builder setFormat(int... formats) {
            return this;
        }

        public RemoteView build() {
            return new RemoteView(context);
        }
    }

    public void setOnResultCallback(OnResultCallback callback) {
        resultCallback = callback;
    }

    /** No light sensor here, so the callback is never called. */
    public void setOnLightVisibleCallback(OnLightVisibleCallBack callback) {
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onStart() {
    }

    public void onResume() {
        resumed = true;
    }

    public void onPause() {
        resumed = false;
        lightOn = false;
    }

    public void onStop() {
    }

    public void onDestroy() {
        resultCallback = null;
    }

    public boolean getLightStatus() {
        return lightOn;
    }

    public void switchLight() {
        lightOn = !lightOn;
    }

    public void resumeContinuouslyScan() {
        continuouslyScanning = true;
    }

    public void pauseContinuouslyScan() {
        continuouslyScanning = false;
    }

    public boolean isScanning() {
        return resumed && continuouslyScanning;
    }

    /** A code decoded in the camera picture; it reaches the result callback while scanning. */
    public void onFrameDecoded(String originalValue) {
        if (isScanning() && resultCallback != null) {
            resultCallback.onResult(new HmsScan[]{new HmsScan(originalValue)});
        }
    }
}
