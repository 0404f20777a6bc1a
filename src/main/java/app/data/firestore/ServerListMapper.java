package app.data.firestore;

import java.util.ArrayList;
import java.util.Iterator;

import net.jalteto.app.domain.model.Server;

public final class ServerListMapper<T, R>
  implements e.c.r.c_2
{
  public static final ServerListMapper INSTANCE = new ServerListMapper<>();
  
  @Override
  public Object a(Object input)
  {
    d.d.c.o.y documents = (d.d.c.o.y) input;
    f.i.b.h_2.e(documents, "documents");
    ArrayList servers = new ArrayList<>();
    Iterator iterator = documents.iterator();
    while (iterator.hasNext())
    {
      d.d.c.o.x it = (d.d.c.o.x) iterator.next();
      Server.Companion companion = Server.Companion;
      f.i.b.h_2.d(it, "it");
      servers.add(companion.fromFirebase(it));
    }
    return servers;
  }
}
