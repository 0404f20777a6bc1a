/* Stand-in for MPAndroidChart's Legend (see LineChart). */
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
