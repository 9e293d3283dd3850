package reminder

import velvitro.reader.main.BaseActivity

class SettingsAddReminderActivity : BaseActivity()
