package velvitro.reader_kotlin.ui.onboarding.view

import velvitro.reader.main.BaseActivity

class OnboardingActivity : BaseActivity()
