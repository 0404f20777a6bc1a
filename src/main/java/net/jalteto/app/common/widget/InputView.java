/*
 * Wraps a full-width, single-line EditText with the coupon hint inside a FrameLayout. getText
 * returns a new String of the current contents, which is empty when nothing has been typed.
 */
package net.jalteto.app.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.FrameLayout;

import net.jalteto.app.R;

/**
 * A one-line text field; getText gives what the user typed.
 */
public final class InputView extends FrameLayout {
    public final EditText editText;

    public InputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        editText = new EditText(context);
        // Single-line mode keeps Enter from inserting line breaks.
        editText.setSingleLine(true);
        editText.setHint(R.string.enter_coupon);
        addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public String getText() {
        return editText.getText().toString();
    }
}
