/*
 * Stateless shared mapper that converts a fetched user DocumentSnapshot into a User through
 * User.Companion.fromFirebase.
 */
package app.data.firestore;

import net.jalteto.app.domain.model.User;
import com.google.firebase.firestore.DocumentSnapshot;
import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;

public final class UserDocumentMapper<T, R>
  implements Function
{
  public static final UserDocumentMapper INSTANCE = new UserDocumentMapper<>();
  
  @Override
  public Object apply(Object input)
  {
    DocumentSnapshot it = (DocumentSnapshot) input;
    Intrinsics.checkNotNullParameter(it, "it");
    return User.Companion.fromFirebase(it);
  }
}
