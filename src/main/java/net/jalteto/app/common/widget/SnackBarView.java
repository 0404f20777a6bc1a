/*
 * A text view used as an in-screen message bar: showMessage replaces its text and makes it
 * visible, which is the state the coupon tests wait for.
 */
package net.jalteto.app.common.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A message bar inside a screen; showMessage shows it with the text.
 */
public final class SnackBarView extends AppCompatTextView {

    public SnackBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void showMessage(String message) {
        setText(message);
        setVisibility(VISIBLE);
    }
}
