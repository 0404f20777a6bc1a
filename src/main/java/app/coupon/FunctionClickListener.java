/*
 * Adapts a Kotlin one-argument function to an Android click listener: each click passes the
 * clicked view to the function, and a null result throws NullPointerException.
 */
package app.coupon;

import android.view.View;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class FunctionClickListener implements View.OnClickListener {
	public final Function1 onClickFunction;
	public FunctionClickListener(Function1 onClickFunction) {
		this.onClickFunction = onClickFunction;
	}

	@Override
	public final void onClick(View view) {
		Object result = this.onClickFunction.invoke(view);
		Intrinsics.checkNotNullExpressionValue(result, "invoke(...)");
	}
}
