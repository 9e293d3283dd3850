package usecases

import android.content.Context
import com.velvitro.bibliotheek.R

/** The codes of the languages the app has strings for. */
class LanguageListUseCase(private val context: Context) {
    operator fun invoke(): List<String> = context.resources.getStringArray(R.array.app_languages).toList()
}
