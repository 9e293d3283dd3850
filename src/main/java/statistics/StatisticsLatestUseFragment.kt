/*
 * Subclasses BaseFragment without adding or overriding any members.
 */
package statistics

import velvitro.reader.main.BaseFragment

class StatisticsLatestUseFragment : BaseFragment()
