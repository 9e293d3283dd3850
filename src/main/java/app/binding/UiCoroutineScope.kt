package app.binding

import ge.e0_2
import ge.h2_2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

import kotlin.coroutines.CoroutineContext

/**
 * This scope will be in charge of cancelling coroutines that has its jobs created from this scope as parent
 */
interface UiCoroutineScope : CoroutineScope {
    var job: Job

    val uiDispatcher: e0_2

    /**
     * Implements the behaviour of a UiCoroutineScope through [CoroutineScopeHelper].
     */
    class UiCoroutineScopeImpl(private val dispatcher: e0_2) : UiCoroutineScope {

        /**
         * createScope must run before coroutineContext or cancelScope is used, or
         * UninitializedPropertyAccessException is thrown.
         */
        override lateinit var job: Job

        override val uiDispatcher: e0_2
            get() = dispatcher

        /** @see[CoroutineScopeHelper.cancelJob]*/
        fun cancelScope() {
            // Cancelling the job cancels every coroutine launched from this scope. New launches
            // need createScope first.
            CoroutineScopeHelper.cancelJob(this)

        }

        /** @see[CoroutineScopeHelper.createJob]*/
        fun createScope() {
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
            // Assigning replaces the previous job without cancelling it. Call cancelScope first to
            // stop coroutines still running under it.
            scope.job = h2_2.b(null, 1, null)
        }
    }
}
