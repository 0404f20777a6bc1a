package app.data.firestore;

public final class SyncSuccessListener<TResult>
  implements d.d.a.a.k.c_2<Void>
{
  public static final SyncSuccessListener INSTANCE = new SyncSuccessListener<>();
  
  @Override
  public final void a(d.d.a.a.k.g_2<Void> task)
  {
    f.i.b.h_2.e(task, "it");
    if (task.k()) {
      i.a.a_2.d("syncError #success");
    }
  }
}
