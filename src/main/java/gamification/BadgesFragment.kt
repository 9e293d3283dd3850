/*
 * A screen fragment with everything inherited from BaseFragment unchanged.
 */
package gamification

import velvitro.reader.main.BaseFragment

class BadgesFragment : BaseFragment()
