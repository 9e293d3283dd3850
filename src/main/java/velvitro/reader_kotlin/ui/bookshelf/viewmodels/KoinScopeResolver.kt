package velvitro.reader_kotlin.ui.bookshelf.viewmodels

import dependencies.BookshelfDependency
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * Resolves [BookshelfDependency] through Koin.
 *
 * For [KoinScopeComponent] hosts the host's own scope is used; for plain
 * [KoinComponent] hosts it falls back to the root scope.
 */
internal class KoinScopeResolver(
    private val host: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : (() -> BookshelfDependency) {

    @OptIn(KoinInternalApi::class)
    override fun invoke(): BookshelfDependency {
        // A KoinScopeComponent host resolves from its own scope, so definitions scoped to that
        // host are reachable. Any other host only sees root-scope definitions.
        val scope = if (host is KoinScopeComponent) {
            host.scope
        } else {
            host.getKoin().scopeRegistry.rootScope
        }
        // A null qualifier or parameters asks Koin for the default BookshelfDependency definition.
        return scope.get(
            clazz = BookshelfDependency::class,
            qualifier = qualifier,
            parameters = parameters
        )
    }
}
