package information

import velvitro.reader.main.BaseActivity

class InformationWebViewActivity : BaseActivity()
