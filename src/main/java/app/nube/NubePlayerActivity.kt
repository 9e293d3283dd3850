/*
 * Starts playback at the saved position. onCreate wires the views, then a coroutine asks the
 * server for the patron's last listening, parses its seconds and prepares the player
 * asynchronously. The prepared callback seeks, and the first completed seek starts playback, the
 * once-a-second ticker and the play button. Errors from setup and errors from the player both end
 * in the error alert.
 */
package app.nube

import android.media.MediaPlayer
import android.os.Bundle
import android.text.format.DateUtils
import android.widget.ImageButton
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.velvitro.bibliotheek.R
import datasource.DataSource
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import velvitro.reader.main.BaseActivity

/**
 * The cloud player ([NubeModule.NUBE_PLAYER]): plays an audio loan's file or stream
 * ([EXTRA_PATH]) with Android's MediaPlayer, from the patron's last listening position on the
 * server ("t=" seconds; the start when there is none), with the title, play/pause and the position.
 * A file that cannot be played shows the app's "could not be opened" message.
 */
class NubePlayerActivity : BaseActivity() {

    private val dataSource: DataSource by inject()
    private val player = MediaPlayer()
    private lateinit var playButton: ImageButton
    private lateinit var positionView: TextView
    /**
     * Reposts itself on the position view every second until onDestroy removes it.
     */
    private val ticker = object : Runnable {
        override fun run() {
            showPosition()
            positionView.postDelayed(this, DateUtils.SECOND_IN_MILLIS)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_nubeplayer)
        findViewById<TextView>(R.id.nubeplayer_title).text = intent.getStringExtra(EXTRA_TITLE)
        positionView = findViewById(R.id.nubeplayer_position)
        playButton = findViewById(R.id.nubeplayer_play)
        playButton.setOnClickListener {
            if (player.isPlaying) player.pause() else player.start()
            showPosition()
        }
        player.setOnErrorListener { _, _, _ -> cannotOpen() }
        lifecycleScope.launch {
            // Any failure of the request counts as no saved position.
            val lastPosition = runCatching {
                dataSource.getLastListening(intent.getStringExtra(EXTRA_RECORD_ID).orEmpty(), settings.getPatronId()).position
            }.getOrNull()
            // Takes the first t= value found at the string's start or after a semicolon. For
            // example, "a=1;t=95" gives 95 and a seek to 95000 ms, and no match starts playback at
            // 0.
            val start = lastPosition?.let { Regex("(?:^|;)t=(\\d+)").find(it) }?.groupValues?.get(1)?.toInt() ?: 0
            player.setOnPreparedListener { it.seekTo(start * 1000) }
            // playback starts once there
            player.setOnSeekCompleteListener {
                // Cleared first, so only this initial seek starts playback and the ticker.
                it.setOnSeekCompleteListener(null)
                it.start()
                ticker.run()
                playButton.isEnabled = true
            }
            try {
                player.setDataSource(intent.getStringExtra(EXTRA_PATH))
                player.prepareAsync()
            } catch (e: Exception) {
                cannotOpen()
            }
        }
    }

    private fun showPosition() {
        playButton.setImageResource(if (player.isPlaying) R.drawable.i_pause_48 else R.drawable.i_play_48)
        // Positions in ms are divided into whole seconds, so 95000 shows as 1:35.
        positionView.text = getString(R.string.nubeplayer_position,
            DateUtils.formatElapsedTime(player.currentPosition / DateUtils.SECOND_IN_MILLIS), DateUtils.formatElapsedTime(player.duration / DateUtils.SECOND_IN_MILLIS))
    }

    /**
     * Returning true marks the error as handled for MediaPlayer's error listener, so no completion
     * callback follows.
     */
    private fun cannotOpen(): Boolean {
        showErrorAlert(getString(R.string.STRING_INTENT_ERROR_OPEN_RESOURCE))
        return true
    }

    override fun onDestroy() {
        // Stops the ticker before release, so it never queries a released player.
        positionView.removeCallbacks(ticker)
        player.release()
        super.onDestroy()
    }

    companion object {
        const val EXTRA_RECORD_ID = "recordId"
        const val EXTRA_TITLE = "title"
        const val EXTRA_PATH = "path"
    }
}
