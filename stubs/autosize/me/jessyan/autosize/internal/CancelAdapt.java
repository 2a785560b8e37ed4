// Stand-in for AndroidAutoSize, written for this project: marks a screen that keeps the system
// density instead of the adapted one.
package me.jessyan.autosize.internal;

public interface CancelAdapt {
}
