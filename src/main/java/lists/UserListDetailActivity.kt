package lists

import velvitro.reader.main.BaseActivity

class UserListDetailActivity : BaseActivity()
