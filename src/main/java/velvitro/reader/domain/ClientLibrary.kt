package velvitro.reader.domain

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson
import response.LoginResponse

/**
 * A partner library; clientId is the id the library's services know it by, login its login
 * settings. showNubePlayer: the library plays loans in its cloud player; isOnloadComplete: that
 * player has loaded.
 */
data class ClientLibrary(val id: String, val name: String, val clientId: String,
                         val login: LoginResponse? = null, val showNubePlayer: Boolean = false,
                         val isOnloadComplete: Boolean = false) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(name)
        dest.writeString(clientId)
        dest.writeString(login?.let { Gson().toJson(it) })
        dest.writeInt(if (showNubePlayer) 1 else 0)
        dest.writeInt(if (isOnloadComplete) 1 else 0)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ClientLibrary> {
            override fun createFromParcel(source: Parcel) = ClientLibrary(source.readString()!!,
                source.readString()!!, source.readString()!!,
                source.readString()?.let { Gson().fromJson(it, LoginResponse::class.java) },
                source.readInt() == 1, source.readInt() == 1)

            override fun newArray(size: Int) = arrayOfNulls<ClientLibrary>(size)
        }
    }
}
