package lists

import velvitro.reader.main.BaseActivity

class OwnUserListsActivity : BaseActivity()
