package help

import velvitro.reader.main.BaseFragment

class HelpFragment : BaseFragment()
