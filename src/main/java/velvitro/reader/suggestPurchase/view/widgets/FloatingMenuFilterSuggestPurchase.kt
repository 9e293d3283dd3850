package velvitro.reader.suggestPurchase.view.widgets

import androidx.fragment.app.DialogFragment

/** The floating filter menu of the purchase suggestions; the challenges' filter menu shows under its tag. */
class FloatingMenuFilterSuggestPurchase : DialogFragment()
