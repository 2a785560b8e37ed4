// Stand-in for MPAndroidChart written for this project.
package com.github.mikephil.charting.components;

/** The chart's description text; this stand-in has no text to show, so it draws nothing. */
public class Description extends ComponentBase {
}
