package commons

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import org.koin.core.component.KoinScopeComponent
import org.koin.core.component.createScope
import org.koin.core.scope.Scope

class CustomBottomListsDialog : BottomSheetDialogFragment(), KoinScopeComponent {

    override val scope: Scope by lazy { createScope() }
}
