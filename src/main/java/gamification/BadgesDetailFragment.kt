/*
 * A screen fragment whose behaviour all comes from BaseFragment.
 */
package gamification

import velvitro.reader.main.BaseFragment

class BadgesDetailFragment : BaseFragment()
