/* Stand-in for MPAndroidChart's XAxis (see LineChart). */
package com.github.mikephil.charting.components;

public class XAxis extends ComponentBase {
}
