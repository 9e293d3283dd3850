package bookclub

import velvitro.reader.main.BaseFragment

class BookClubFragment : BaseFragment()
