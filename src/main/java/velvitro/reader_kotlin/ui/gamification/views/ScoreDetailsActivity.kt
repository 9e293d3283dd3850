package velvitro.reader_kotlin.ui.gamification.views

import android.content.Context
import android.content.Intent
import velvitro.reader.main.BaseActivity

class ScoreDetailsActivity : BaseActivity() {

    companion object {
        fun newIntent(context: Context?, isGlobal: Boolean): Intent =
            Intent(context, ScoreDetailsActivity::class.java).putExtra("is_global", isGlobal)
    }
}
