/*
 * Declares a BaseActivity subclass with no members of its own.
 */
package velvitro.reader_kotlin.ui.records.view

import velvitro.reader.main.BaseActivity

class RecordRssDetailActivity : BaseActivity()
