/*
 * Extends BaseFragment and declares no members of its own.
 */
package statistics

import velvitro.reader.main.BaseFragment

class StatisticsTotalFragment : BaseFragment()
