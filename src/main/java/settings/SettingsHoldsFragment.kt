package settings

import velvitro.reader.main.BaseFragment

class SettingsHoldsFragment : BaseFragment()
