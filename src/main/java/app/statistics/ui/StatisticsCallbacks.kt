/*
 * Declares callbacks for closing the statistics view and requesting a share.
 */
package app.statistics.ui

interface StatisticsCallbacks {
    fun onClose()
    fun onShareRequested()
}
