// Stand-in for the support chat SDK's entry point (zendesk.chat.Chat), which no registry serves.
// It keeps the account key the app initialises it with; there is no chat service behind it.
package zendesk.chat

import android.content.Context

object Chat {
    var accountKey: String? = null
        private set

    fun init(context: Context, accountKey: String) {
        this.accountKey = accountKey
    }
}
