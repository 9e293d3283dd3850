package velvitro.reader_kotlin.ui.introduction.view

import velvitro.reader.main.BaseActivity

class IntroductionActivity : BaseActivity()
