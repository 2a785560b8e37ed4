// Stand-in for ZXingLite (com.king.zxing) written for this project.
package com.king.zxing;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.google.zxing.Result;
import com.king.camera.scan.CameraScan;
import com.king.zxing.util.CodeUtils;

/**
 * A scan screen: shows getLayoutId(), sets up a CameraScan that reads codes with ZXing and
 * reports them to onScanResultCallback, then calls startCamera().
 */
public abstract class BarcodeCameraScanActivity extends AppCompatActivity
        implements CameraScan.OnScanResultCallback<Result> {
    private CameraScan<Result> mCameraScan;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        mCameraScan = new CameraScan<>(CodeUtils::parseCodeResult, this);
        startCamera();
    }

    public abstract int getLayoutId();

    public CameraScan<Result> getCameraScan() {
        return mCameraScan;
    }

    /** Subclasses that ask for the camera permission first override this. */
    public void startCamera() {
        mCameraScan.startCamera();
    }
}
