/*
 * Adapts a Kotlin Function1 into an RxJava Consumer so it can serve as an onError handler. Each
 * item is passed to the function, and the result is discarded after a null check.
 */
package app.data.firestore;

import io.reactivex.functions.Consumer;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ErrorLogConsumer
  implements Consumer
{
  public final Function1 function;
  
  public ErrorLogConsumer(Function1 function)
  {
    this.function = function;
  }
  
  @Override
  public final void accept(Object item)
  {
    Intrinsics.checkNotNullExpressionValue(function.invoke(item), "invoke(...)");
  }
}
