package favorites

import velvitro.reader.main.BaseFragment

class FavoritesFragment : BaseFragment()
