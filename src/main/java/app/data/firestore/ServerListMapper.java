/*
 * Maps a Firestore query result into an ArrayList of Server through Server.Companion.fromFirebase,
 * one entry per document in iteration order. A single shared INSTANCE is used because the mapper
 * holds no state. An empty query yields an empty list.
 */
package app.data.firestore;

import java.util.ArrayList;
import java.util.Iterator;

import net.jalteto.app.domain.model.Server;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;
import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;

public final class ServerListMapper<T, R>
  implements Function
{
  public static final ServerListMapper INSTANCE = new ServerListMapper<>();
  
  @Override
  public Object apply(Object input)
  {
    QuerySnapshot documents = (QuerySnapshot) input;
    Intrinsics.checkNotNullParameter(documents, "documents");
    ArrayList servers = new ArrayList<>();
    Iterator iterator = documents.iterator();
    while (iterator.hasNext())
    {
      QueryDocumentSnapshot it = (QueryDocumentSnapshot) iterator.next();
      Server.Companion companion = Server.Companion;
      Intrinsics.checkNotNullExpressionValue(it, "it");
      servers.add(companion.fromFirebase(it));
    }
    return servers;
  }
}
