package app.data.firestore;

public final class LambdaConsumer
  implements e.c.r.b_2
{
  public final f.i.a.l function;
  
  public LambdaConsumer(f.i.a.l function)
  {
    this.function = function;
  }
  
  @Override
  public final void b(Object item)
  {
    f.i.b.h_2.d(function.b(item), "invoke(...)");
  }
}
