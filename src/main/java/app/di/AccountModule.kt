/*
 * Registers the account and invitation classes with Koin as factories, so each injection gets a
 * fresh instance, and each get() argument is resolved by the constructor parameter's type from
 * whatever the loaded modules bind.
 */
package app.di

import invitation.list.InvitationAdapter
import menu.InvitationMenuAdapter
import org.koin.dsl.module
import usecases.ForwardInvitation
import usecases.LoadInvitations
import usecases.SendInvitations
import useraccount.DeleteAccount
import useraccount.GetUserAccountData
import useraccount.GetUserAccountMenu

/** The account screen's and the invitations screen's use cases and list adapters. */
val accountModule = module {
    factory { GetUserAccountData(get()) }
    factory { GetUserAccountMenu() }
    factory { DeleteAccount(get()) }
    factory { InvitationMenuAdapter() }
    factory { InvitationAdapter() }
    factory { LoadInvitations(get()) }
    factory { SendInvitations(get()) }
    factory { ForwardInvitation(get()) }
}
