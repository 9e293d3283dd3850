/*
 * A BaseViewModel that takes the sign-up use case, the user and barcode validators, analytics and
 * the library preferences through its constructor and keeps each as a private field.
 */
package velvitro.reader_kotlin.ui.singup.viewmodels

import analytics.Analytics
import preferences.PreferencesHandler
import signupdata.SignUpUseCase
import signupdata.ValidateBarcode
import signupdata.ValidateUser
import velvitro.reader_kotlin.ui.commons.viewmodel.BaseViewModel

class SignUpViewModel(
    private val signUpUseCase: SignUpUseCase,
    private val validateUser: ValidateUser,
    private val validateBarcode: ValidateBarcode,
    private val gaHelper: Analytics,
    private val libraryPreferences: PreferencesHandler
) : BaseViewModel()
