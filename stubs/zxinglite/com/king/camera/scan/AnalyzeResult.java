// Stand-in for CameraScan (com.king.camera.scan) written for this project.
package com.king.camera.scan;

/** What the analyzer found in a frame. */
public class AnalyzeResult<T> {
    private final T mResult;

    public AnalyzeResult(T result) {
        mResult = result;
    }

    public T getResult() {
        return mResult;
    }
}
