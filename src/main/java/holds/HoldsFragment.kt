package holds

import velvitro.reader.main.BaseFragment

class HoldsFragment : BaseFragment()
