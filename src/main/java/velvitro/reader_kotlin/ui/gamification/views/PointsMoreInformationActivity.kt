package velvitro.reader_kotlin.ui.gamification.views

import velvitro.reader.main.BaseActivity

class PointsMoreInformationActivity : BaseActivity()
