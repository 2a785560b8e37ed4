// Stand-in for CameraScan (com.king.camera.scan) written for this project.
package com.king.camera.scan;

import android.graphics.Bitmap;
import android.util.Log;

import java.util.function.Function;

/**
 * Analyses frames and reports what it finds. There is no camera here: startCamera() only logs
 * that none is available, and frames come in through onFrame(Bitmap) instead.
 */
public class CameraScan<T> {
    private static final String TAG = "CameraScan";

    public interface OnScanResultCallback<T> {
        void onScanResultCallback(AnalyzeResult<T> result);
    }

    private final Function<Bitmap, T> mAnalyzer;
    private final OnScanResultCallback<T> mCallback;
    private boolean mAnalyzeImage = true;

    /** The analyzer returns what it finds in a frame, or null. */
    public CameraScan(Function<Bitmap, T> analyzer, OnScanResultCallback<T> callback) {
        mAnalyzer = analyzer;
        mCallback = callback;
    }

    /** While false, frames are not analysed. */
    public void setAnalyzeImage(boolean analyze) {
        mAnalyzeImage = analyze;
    }

    public void startCamera() {
        Log.w(TAG, "No camera is available; scan a picture instead.");
    }

    /** One frame, as the camera would deliver it: analysed while analysis is on. */
    public void onFrame(Bitmap frame) {
        if (!mAnalyzeImage) {
            return;
        }
        T result = mAnalyzer.apply(frame);
        if (result != null) {
            mCallback.onScanResultCallback(new AnalyzeResult<>(result));
        }
    }
}
