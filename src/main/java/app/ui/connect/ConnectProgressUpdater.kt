/*
 * Drives a connect progress bar from a float animation: each frame sets the progress view's width
 * and the status text from the same value, reusing one shared LayoutParams object.
 */
package app.ui.connect

import android.animation.ValueAnimator
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import app.ViewIds
import net.jalteto.app.R

class ConnectProgressUpdater(
    @JvmField val connectFragment: ConnectFragment,
    duration: Long,
    @JvmField val maxWidth: Int,
    @JvmField val layoutParams: FrameLayout.LayoutParams,
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        val next = animation.animatedValue as Float
        // The animated value is a percentage of the full bar width
        val width = maxWidth * next / 100
        // Truncates toward zero, so with maxWidth 400 and a value of 37.5 the width becomes 150
        // and the label reads 37%.
        layoutParams.width = width.toInt()
        (connectFragment.findCachedViewById(ViewIds.tvState) as TextView)
            .text = connectFragment.getString(R.string.connecting, "${next.toInt()}%")
        connectFragment.findCachedViewById(ViewIds.viewProgress)
            .layoutParams = layoutParams
        // Only an INVISIBLE bar is switched to VISIBLE; a GONE one stays hidden.
        if (connectFragment.findCachedViewById(ViewIds.viewProgress).visibility == View.INVISIBLE
        )
            connectFragment.findCachedViewById(ViewIds.viewProgress).visibility = View.VISIBLE

    }
}
