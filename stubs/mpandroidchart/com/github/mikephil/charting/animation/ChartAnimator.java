// Stand-in for MPAndroidChart written for this project.
package com.github.mikephil.charting.animation;

/**
 * Handed to renderers as the library does. Charts in this stand-in do not animate, so it holds
 * nothing: every value is drawn at its full size.
 */
public class ChartAnimator {
}
