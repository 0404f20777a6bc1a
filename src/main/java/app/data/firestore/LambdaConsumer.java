package app.data.firestore;

import io.reactivex.functions.Consumer;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class LambdaConsumer
  implements Consumer
{
  public final Function1 function;
  
  public LambdaConsumer(Function1 function)
  {
    this.function = function;
  }
  
  @Override
  public final void accept(Object item)
  {
    Intrinsics.checkNotNullExpressionValue(function.invoke(item), "invoke(...)");
  }
}
