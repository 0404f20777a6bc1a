package app.data.firestore;

import net.jalteto.app.domain.model.User;

public final class UserSnapshotListener<T>
  implements d.d.c.o.h_2
{
  public final e.c.i_2 emitter;
  
  public UserSnapshotListener(e.c.i_2 emitter)
  {
    this.emitter = emitter;
  }
  
  @Override
  public void a(Object value, d.d.c.o.m error)
  {
    d.d.c.o.g_2 snapshot = (d.d.c.o.g_2) value;
    if (error != null)
    {
      e.c.i_2 source = emitter;
      f.i.b.h_2.d(source, "emitter");
      // null once the subscriber is disposed
      e.c.i_2 active = d.g.a.a.b.c_2.e(source);
      if (active != null) {
        ((e.c.s.e.b.b_2.a_2) active).c(error);
      }
    }
    else if (snapshot != null && snapshot.a())
    {
      User user = User.Companion.fromFirebase(snapshot);
      e.c.i_2 source = emitter;
      f.i.b.h_2.d(source, "emitter");
      e.c.i_2 active = d.g.a.a.b.c_2.e(source);
      if (active != null) {
        ((e.c.s.e.b.b_2.a_2) active).d(user);
      }
    }
  }
}
