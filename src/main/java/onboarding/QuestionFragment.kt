/*
 * An empty subclass of BaseFragment that adds no members of its own.
 */
package onboarding

import velvitro.reader.main.BaseFragment

class QuestionFragment : BaseFragment()
