/*
 * Models an account with premium-purchase and traffic fields. fromFirebase builds it from a
 * Firestore document, saveDraft stores it as JSON in preferences, and getDraft reads it back.
 * getDraft drops any restored user that isLogin rejects, so a blank or placeholder email never
 * comes back as a draft.
 */
package net.jalteto.app.domain.model

import app.cache.AppExtensionsKt
import com.google.firebase.firestore.DocumentSnapshot
import com.google.gson.Gson
import java.util.Locale

data class User(val email: String, val password: String) {

    var setPremiumVPN: Boolean? = false
    var setExpireDate: String? = null
    var setDaysLeft: Int? = null
    var orderId: String? = null
    var productId: String? = null
    var packageName: String? = null
    var purchaseTime: Long? = null
    var purchaseToken: String? = null
    var setDownloadTotal: Double? = 0.0
    var setUploadTotal: Double? = 0.0

    // "stub" and "sub" are placeholder accounts, not real logins
    fun isLogin(): Boolean {
        return email.isNotBlank() &&
                 email != "stub" && email != "sub"
    }

    fun saveDraft() {
        val value = Gson().toJson(this)
        AppExtensionsKt.putPrefString("User",  value)
    }

    companion object {
        /**
         * Its email is "stub", so isLogin is false for this instance.
         */
        val stub = User("stub", "stub")

        fun fromFirebase(snapshot: DocumentSnapshot): User {
            val email = snapshot.getString("email") ?: ""
            val password = snapshot.getString("password") ?: ""
            val user = User(email,password)
            user.setPremiumVPN = snapshot.getBoolean("set_premium_vpn") ?: false
            // A missing expire date becomes an empty string, not the field's default of null.
            user.setExpireDate = snapshot.getString("expire_date") ?: ""
            // Requesting the boxed Integer type lets an absent field stay null instead of becoming
            // a primitive default.
            user.setDaysLeft = snapshot.get("days_left", Int::class.javaObjectType)
            val premiumMap = snapshot.get("premium") as? Map<*, *>
            if (premiumMap != null) {
                user.orderId = premiumMap["orderId"] as? String
                user.packageName = premiumMap["packageName"] as? String
                user.productId = premiumMap["productId"] as? String
                // Only a Double entry is taken, and toLong drops any fraction. Any other value
                // type leaves purchaseTime null.
                user.purchaseTime = (premiumMap["purchaseTime"] as? Double)?.toLong()
                user.purchaseToken = premiumMap["purchaseToken"] as? String
            }
            val trafficMap = snapshot.get("traffic") as? Map<*, *>
            if(trafficMap != null) {
                // Scale raw traffic counters down by a million and round to two decimals; a missing
                // counter counts as 0
                var download = (trafficMap["download"] as? Number)?.let { it.toDouble() / 1000000.0 } ?: 0.0
                var upload = (trafficMap["upload"] as? Number)?.let { it.toDouble() / 1000000.0 } ?: 0.0
                download = String.format(Locale.US, "%.2f", download).toDouble()
                upload = String.format(Locale.US, "%.2f", upload).toDouble()
                user.setDownloadTotal = download
                user.setUploadTotal = upload
            }
            return user
        }

        fun getDraft(): User? {
            // Reads the JSON that saveDraft wrote under the same "User" key. With nothing stored,
            // the method returns null.
            val value = AppExtensionsKt.getPrefString(this, "User", null, 0)
            if (value == null) return null
            val user: User = Gson().fromJson(value, User::class.java)
            if(user.isLogin()) return user
            return null
        }
    }
}
