// Stand-in for CameraX (androidx.camera.view.PreviewView) written for this project.
package androidx.camera.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** Where the camera picture would show. There is no camera here, so it stays empty. */
public class PreviewView extends FrameLayout {
    public PreviewView(Context context) {
        super(context);
    }

    public PreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
