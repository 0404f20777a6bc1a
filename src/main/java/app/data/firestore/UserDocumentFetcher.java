/*
 * Chains sign-in to a read of the user's document. It ignores the AuthResult and returns rxGet for
 * the users document keyed by the email given at construction. Each call starts a new read from
 * Firestore's default instance.
 */
package app.data.firestore;

import com.google.firebase.auth.AuthResult;
import app.cache.AppExtensionsKt;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FirebaseFirestore;
import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;

public final class UserDocumentFetcher<T, R>
  implements Function
{
  public final String email;
  
  public UserDocumentFetcher(String email)
  {
    this.email = email;
  }
  
  @Override
  public Object apply(Object input)
  {
    Intrinsics.checkNotNullParameter((AuthResult) input, "it");
    FirebaseFirestore firestore = FirebaseFirestore.getInstance();
    Intrinsics.checkExpressionValueIsNotNull(firestore, "FirebaseFirestore.getInstance()");
    DocumentReference document = firestore.collection("users").document(email);
    Intrinsics.checkNotNullExpressionValue(document, "Firebase.firestore\n     \u2026         .document(email)");
    return AppExtensionsKt.rxGet(document);
  }
}
