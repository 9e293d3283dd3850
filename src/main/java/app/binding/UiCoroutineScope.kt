package app.binding


import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

import kotlin.coroutines.CoroutineContext

/**
 * This scope will be in charge of cancelling coroutines that has its jobs created from this scope as parent
 */
interface UiCoroutineScope : CoroutineScope {
    var job: Job

    val uiDispatcher: CoroutineDispatcher

    fun initScope()

    fun destroyScope()

    /**
     * Implements the behaviour of a UiCoroutineScope through [CoroutineScopeHelper].
     */
    class Impl(private val dispatcher: CoroutineDispatcher) : UiCoroutineScope {

        /**
         * initScope must run before coroutineContext or destroyScope is used, or
         * UninitializedPropertyAccessException is thrown.
         */
        override lateinit var job: Job

        override val uiDispatcher: CoroutineDispatcher
            get() = dispatcher

        /** @see[CoroutineScopeHelper.cancelJob]*/
        override fun destroyScope() {
            // Cancelling the job cancels every coroutine launched from this scope. New launches
            // need initScope first.
            CoroutineScopeHelper.cancelJob(this)

        }

        /** @see[CoroutineScopeHelper.createJob]*/
        override fun initScope() {
            CoroutineScopeHelper.createJob(this)
        }

        /** @see[CoroutineScopeHelper.contextOf]*/
        override val coroutineContext: CoroutineContext
            get() = CoroutineScopeHelper.contextOf(this)
    }

    /**
     * Responsible of managing the implementations for the coroutine scope, like the creation of the job and the
     * CoroutineContext
     */
    object CoroutineScopeHelper {
        /**
         * Responsible of handling the cancellation of the scope
         */
        fun cancelJob(scope: UiCoroutineScope) {
            scope.job.cancel()
        }

        /**
         * Creates the CoroutineContext for the scope coroutines
         */
        fun contextOf(scope: UiCoroutineScope): CoroutineContext {
            // The job is read on each access, so coroutines launched here become children of
            // whichever job is current and are cancelled with it.
            return scope.uiDispatcher + scope.job
        }

        /**
         * Creates a new job for the scope.
         */
        fun createJob(scope: UiCoroutineScope) {
            // Assigning replaces the previous job without cancelling it. Call destroyScope first to
            // stop coroutines still running under it.
            scope.job = Job()
        }
    }
}
