package statistics

/** The statistics screen on tablets: the same screen under its own view model scope. */
class StatisticsTabletFragment : StatisticsFragment()
