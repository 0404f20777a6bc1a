/* Stand-in for MPAndroidChart's Description (see LineChart). */
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
