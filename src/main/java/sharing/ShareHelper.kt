package sharing

import android.content.Intent
import android.graphics.Bitmap
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import java.io.File

/**
 * Shares a picture with a message through the apps that take them: the picture is written as a
 * PNG to the cache's shared folder, which the app's file provider hands out.
 */
class ShareHelper(
    private val activity: AppCompatActivity,
    private val message: String,
    private val bitmap: Bitmap
) {

    fun share() {
        val folder = File(activity.cacheDir, "shared").apply { mkdirs() }
        val file = File(folder, "statistics.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        val uri = FileProvider.getUriForFile(activity, activity.packageName + ".fileprovider", file)
        val intent = Intent(Intent.ACTION_SEND)
            .setType("image/png")
            .putExtra(Intent.EXTRA_TEXT, message)
            .putExtra(Intent.EXTRA_STREAM, uri)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        activity.startActivity(Intent.createChooser(intent, null))
    }
}
