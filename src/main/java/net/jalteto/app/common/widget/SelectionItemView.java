/*
 * Builds the row in code: a 32 dp flag, a text column that takes the remaining width, and an end
 * mark showing the premium label until setEndAction hides it. Padding is 12 dp on every side of
 * the row and between the flag, the texts and the mark.
 */
package net.jalteto.app.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.cache.AppExtensionsKt;

import net.jalteto.app.R;

/**
 * One row to choose: a flag, a title above a description, and an end mark. The selected row gets
 * the highlighted background.
 */
public final class SelectionItemView extends LinearLayout {
    public final ImageView flagView;
    public final TextView titleView;
    public final TextView descriptionView;
    public final TextView endActionView;

    public SelectionItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        int padding = AppExtensionsKt.dpToPx(context, 12f);
        setPadding(padding, padding, padding, padding);
        setBackgroundResource(R.drawable.bg_selection_item);
        flagView = new ImageView(context);
        int flagSize = AppExtensionsKt.dpToPx(context, 32f);
        addView(flagView, new LayoutParams(flagSize, flagSize));
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        texts.setPadding(padding, 0, padding, 0);
        titleView = new TextView(context);
        descriptionView = new TextView(context);
        texts.addView(titleView);
        texts.addView(descriptionView);
        // Width 0 with weight 1 lets the text column absorb all the leftover space, which pushes
        // the end mark to the row's end.
        addView(texts, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        endActionView = new TextView(context);
        endActionView.setText(R.string.premium);
        endActionView.setTextColor(getResources().getColor(R.color.colorPremium));
        addView(endActionView);
    }

    /** -1: no flag. */
    public void setFlag(int flagRes) {
        // -1 clears the image rather than being passed on as a resource id.
        if (flagRes == -1) {
            flagView.setImageDrawable(null);
        } else {
            flagView.setImageResource(flagRes);
        }
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setDescription(String description) {
        descriptionView.setText(description);
    }

    /** 1: the premium mark, 0: none. */
    public void setEndAction(int action) {
        // Any value other than 1 hides the mark and frees its space, since GONE takes no room.
        endActionView.setVisibility(action == 1 ? VISIBLE : GONE);
    }
}
