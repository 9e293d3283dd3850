/*
 * Runs each record's download as a coroutine on the IO dispatcher, keyed by record id in jobs, and
 * publishes every step on one shared states flow. A job streams the HTTP body into a .part file
 * beside the repository's target, renames it when complete and removes its own jobs entry at the
 * end. downloadData subscribes before starting the job, so it cannot miss the first state, then
 * follows one record until a final state. cancel and delete report NotDownloaded through the same
 * flow.
 */
package ms

import bookshelf.LoanRepository
import device.DeviceCapabilities
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.onSubscription
import kotlinx.coroutines.flow.transformWhile
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File
import java.io.IOException
import java.util.concurrent.ConcurrentHashMap
import kotlin.coroutines.cancellation.CancellationException

/**
 * Downloads the book files of loans from the library's server into the files the repository
 * keeps, one job per record, and reports each step as a [DownloadState].
 */
class DownloadRecordService(
    private val repository: LoanRepository,
    private val client: OkHttpClient
) {

    /**
     * There is no replay, so a collector only sees states emitted after it subscribes. Up to 64
     * states wait for slow collectors before emit suspends, and with no collector states are
     * dropped.
     */
    private val states = MutableSharedFlow<DownloadState>(extraBufferCapacity = 64)
    /**
     * SupervisorJob keeps one failed download from cancelling the others.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val jobs = ConcurrentHashMap<String, Job>()

    fun downloadStates(): Flow<DownloadState> = states

    /** Starts the download of a record's file, whatever the connection, and gives its states until it ends. */
    fun downloadData(recordId: String): Flow<DownloadState> = states
        .onSubscription { downloadRecord(recordId, ignoreMobileConnection = true) }
        .filter { it.id == recordId }
        .transformWhile { emit(it); it is DownloadState.Downloading || it is DownloadState.InProgress }

    /**
     * isActive turns false once a job finishes, so an entry still left in jobs does not block a
     * new download.
     */
    fun isDownloading(recordId: String) = jobs[recordId]?.isActive == true

    /**
     * Starts the download of a record's file, unless it is already under way or, without
     * [ignoreMobileConnection], the connection is mobile data.
     */
    fun downloadRecord(recordId: String, ignoreMobileConnection: Boolean = false) {
        if (isDownloading(recordId) || (!ignoreMobileConnection && DeviceCapabilities.isMobileConnection())) return
        jobs[recordId] = scope.launch {
            val target = repository.file(recordId)
            // Bytes go to target.part and only a complete file is renamed onto target, so an
            // interrupted download never leaves a truncated file at the target path.
            val part = File(target.path + ".part")
            try {
                states.emit(DownloadState.Downloading(recordId))
                client.newCall(Request.Builder().url(repository.fileUrl(recordId)).build()).execute().use { response ->
                    val body = response.body()
                    if (!response.isSuccessful || body == null) throw IOException("HTTP ${response.code()}")
                    // contentLength is -1 when the server sends no length; then the space check
                    // passes and no InProgress is emitted.
                    val total = body.contentLength()
                    // This is checked before part is opened, so returning here leaves no file
                    // behind; finally still clears the jobs entry.
                    if (total > target.parentFile!!.usableSpace) {
                        states.emit(DownloadState.Failed(recordId, "Not enough space", DownloadError.NotEnoughSpace))
                        return@launch
                    }
                    var done = 0L
                    body.byteStream().use { input ->
                        part.outputStream().use { output ->
                            val buffer = ByteArray(8192)
                            while (true) {
                                // Cancellation is seen once per 8192-byte chunk and surfaces as
                                // CancellationException, handled below.
                                ensureActive()
                                val read = input.read(buffer)
                                if (read < 0) break
                                output.write(buffer, 0, read)
                                done += read
                                // done is a Long, so done * 100 cannot overflow: 4096 of 16384
                                // bytes gives 25. Every chunk emits, so the same percentage may
                                // repeat.
                                if (total > 0) states.emit(DownloadState.InProgress(recordId, (done * 100 / total).toInt()))
                            }
                        }
                    }
                }
                if (!part.renameTo(target)) throw IOException("Cannot keep ${target.name}")
                states.emit(DownloadState.Downloaded(recordId, target.length()))
            } catch (e: CancellationException) {
                part.delete()
                // tryEmit never suspends, so the cancelled coroutine can still publish; when the
                // buffer is full the state is lost.
                states.tryEmit(DownloadState.NotDownloaded(recordId))
            } catch (e: IOException) {
                part.delete()
                states.emit(DownloadState.Failed(recordId, e.message))
            } finally {
                jobs.remove(recordId)
            }
        }
    }

    fun cancel(recordId: String) {
        jobs[recordId]?.cancel()
    }

    fun cancelAll() {
        jobs.values.forEach { it.cancel() }
    }

    /** Deletes a record's file from the device; true when it is gone. */
    fun delete(recordId: String): Boolean = repository.file(recordId).let { !it.exists() || it.delete() }
        .also { if (it) states.tryEmit(DownloadState.NotDownloaded(recordId)) }
}
