/*
 * Adds no members to BaseViewModel; everything it offers comes from there.
 */
package velvitro.reader_kotlin.ui.commons.viewmodel

class UserListsDialogViewModel : BaseViewModel()
