package statistics

import velvitro.reader.main.BaseFragment

class StatisticsFragment : BaseFragment()
