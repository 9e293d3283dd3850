/*
 * A fragment that extends BaseFragment and adds no members of its own.
 */
package search

import velvitro.reader.main.BaseFragment

class SearchWordFragment : BaseFragment()
