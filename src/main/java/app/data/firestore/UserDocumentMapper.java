package app.data.firestore;

import net.jalteto.app.domain.model.User;

public final class UserDocumentMapper<T, R>
  implements e.c.r.c_2
{
  public static final UserDocumentMapper INSTANCE = new UserDocumentMapper<>();
  
  @Override
  public Object a(Object input)
  {
    d.d.c.o.g_2 it = (d.d.c.o.g_2) input;
    f.i.b.h_2.e(it, "it");
    return User.Companion.fromFirebase(it);
  }
}
