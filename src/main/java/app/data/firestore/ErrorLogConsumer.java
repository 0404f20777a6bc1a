package app.data.firestore;

public final class ErrorLogConsumer
  implements e.c.r.b_2
{
  public final f.i.a.l function;
  
  public ErrorLogConsumer(f.i.a.l function)
  {
    this.function = function;
  }
  
  @Override
  public final void b(Object item)
  {
    f.i.b.h_2.d(function.b(item), "invoke(...)");
  }
}
