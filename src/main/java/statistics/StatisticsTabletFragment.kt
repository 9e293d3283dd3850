package statistics

import velvitro.reader.main.BaseFragment

class StatisticsTabletFragment : BaseFragment()
