package velvitro.reader_kotlin.ui.settings.view

import velvitro.reader.main.BaseActivity

class LanguageActivity : BaseActivity()
