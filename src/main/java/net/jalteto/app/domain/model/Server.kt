/*
 * Server is a serializable value built from a Firestore query result by fromFirebase, which reads
 * country, country_code, state and premium; any field absent from the document comes through as
 * null.
 */
package net.jalteto.app.domain.model

import com.google.firebase.firestore.QueryDocumentSnapshot
import java.io.Serializable

data class Server(
    val country: String?,
    val countryCode: String?,
    val state: String?,
    val premium: Boolean?
) : Serializable {
    companion object {
        fun fromFirebase(snapshot: QueryDocumentSnapshot): Server {
            return Server(
                snapshot.getString("country"),
                snapshot.getString("country_code"),
                snapshot.getString("state"),
                snapshot.getBoolean("premium")
            )
        }
    }
}
