package app.data.firestore;

public final class VerificationEmailListener<TResult>
  implements d.d.a.a.k.c_2<Void>
{
  public static final VerificationEmailListener INSTANCE = new VerificationEmailListener<>();
  
  @Override
  public final void a(d.d.a.a.k.g_2<Void> it)
  {
    f.i.b.h_2.e(it, "it");
    if (it.k()) {
      i.a.a_2.d("sendVerificationEmail: success");
    } else {
      i.a.a_2.d("sendVerificationEmail: error");
    }
  }
}
