package app.coupon;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Adapts a Kotlin Function1 to an Rx Consumer; a null return fails the check.
 */
public final class FunctionConsumer implements Consumer {
	public final Function1 function;

	public FunctionConsumer(Function1 function) {
		this.function = function;
	}

	@Override
	public final void accept(Object value) {
		Object result = this.function.invoke(value);
		Intrinsics.checkNotNullExpressionValue(result, "invoke(...)");
	}
}
