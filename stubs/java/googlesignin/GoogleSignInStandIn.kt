// Stand-in for the Google sign-in service of Google Play services, which is not on these machines
// (its client library, play-services-auth, is). Started with the sign-in intent of the real
// GoogleSignInClient, it signs in with the device's first Google account and answers, as the
// service does, with a GoogleSignInAccount in the result intent, carrying a one-time server auth
// code. The library server's stand-in exchanges that code for the account's e-mail address.
package googlesignin

import android.accounts.AccountManager
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcel
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.api.Scope
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

class GoogleSignInStandIn : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val email = AccountManager.get(applicationContext).getAccountsByType(GOOGLE_ACCOUNT).firstOrNull()?.name
        if (email == null) {
            setResult(RESULT_CANCELED)
        } else {
            val code = UUID.randomUUID().toString()
            codes[code] = email
            setResult(RESULT_OK, Intent().putExtra(ACCOUNT_EXTRA, account(email, code)))
        }
        finish()
    }

    /** The account in the service's own parcel form, the form its client library reads. */
    private fun account(email: String, serverAuthCode: String): GoogleSignInAccount {
        val parcel = Parcel.obtain()
        try {
            val header = SafeParcelWriter.beginObjectHeader(parcel)
            SafeParcelWriter.writeInt(parcel, 1, 3)
            SafeParcelWriter.writeString(parcel, 2, email, false)
            SafeParcelWriter.writeString(parcel, 4, email, false)
            SafeParcelWriter.writeString(parcel, 7, serverAuthCode, false)
            SafeParcelWriter.writeLong(parcel, 8, System.currentTimeMillis() / 1000 + 3600)
            SafeParcelWriter.writeString(parcel, 9, email, false)
            SafeParcelWriter.writeTypedList(parcel, 10, emptyList<Scope>(), false)
            SafeParcelWriter.finishObjectHeader(parcel, header)
            parcel.setDataPosition(0)
            return GoogleSignInAccount.CREATOR.createFromParcel(parcel)
        } finally {
            parcel.recycle()
        }
    }

    companion object {
        private const val GOOGLE_ACCOUNT = "com.google"
        private const val ACCOUNT_EXTRA = "googleSignInAccount"
        private val codes = ConcurrentHashMap<String, String>()

        /** The e-mail address a server auth code was issued for; each code is taken once. */
        @JvmStatic
        fun exchange(serverAuthCode: String?): String? = serverAuthCode?.let { codes.remove(it) }
    }
}
