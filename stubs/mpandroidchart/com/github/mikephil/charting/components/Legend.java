// Stand-in for MPAndroidChart written for this project.
package com.github.mikephil.charting.components;

/** The chart's legend; every chart here switches it off, and this stand-in draws none. */
public class Legend extends ComponentBase {
}
