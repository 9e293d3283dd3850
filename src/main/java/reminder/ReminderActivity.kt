package reminder

import velvitro.reader.main.BaseActivity

class ReminderActivity : BaseActivity()
