/*
 * Declares a BaseActivity subclass with no members of its own.
 */
package velvitro.reader_kotlin.ui.recordcard.view

import velvitro.reader.main.BaseActivity

class ReportIssueActivity : BaseActivity()
