package settings

import velvitro.reader.main.BaseFragment

class SettingsBookshelvesFragment : BaseFragment()
