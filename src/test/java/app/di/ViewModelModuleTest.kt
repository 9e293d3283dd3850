/*
 * Loads the app's Koin modules through SignedIn.start. It then checks that every scoped view model
 * declared in ViewModelModule can be built in a fresh scope for its screen. The module's mappings
 * are read by reflection and filtered, and each failure is collected as text, so one run reports
 * all of them.
 */
package app.di

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.instance.InstanceFactory
import org.koin.core.module.Module
import org.robolectric.RobolectricTestRunner
import testing.SignedIn
import java.util.UUID

/** The app's Koin modules load, and each screen's scope gives the view models its module names. */
@RunWith(RobolectricTestRunner::class)
class ViewModelModuleTest {

    private val server = SignedIn.start()

    @After
    fun tearDown() = SignedIn.stop(server)

    /** Screens that only the module names and that no job of the app opens. */
    private val notOpenedByAnyJob = setOf("lists.UserListsActivity", "signup.SignUpActivity",
        "velvitro.reader_kotlin.ui.lists.views.EditUserListActivity")

    @Test
    fun everyScopedViewModelResolvesInItsScreensScope() {
        val koin = GlobalContext.get()
        @Suppress("UNCHECKED_CAST")
        val mappings = Module::class.java.getMethod("getMappings").invoke(ViewModelModule) as Map<String, InstanceFactory<*>>
        // Keeps only types whose name ends in ViewModel and that belong to a named scope, skipping
        // the root scope and the listed screens.
        val definitions = mappings.values.map { it.beanDefinition }
            .filter { it.primaryType.simpleName!!.endsWith("ViewModel") && it.scopeQualifier.value != "_root_" }
            .filter { it.scopeQualifier.value !in notOpenedByAnyJob }
        // This lower bound keeps a filter or reflection that matches nothing from passing with an
        // empty failure list.
        assertTrue(definitions.size > 50)
        val failures = definitions.mapNotNull { definition ->
            val scope = koin.createScope(UUID.randomUUID().toString(), definition.scopeQualifier)
            val failure = runCatching { scope.get<Any>(definition.primaryType) }.exceptionOrNull()
            scope.close()
            failure?.let { "${definition.scopeQualifier.value}: ${definition.primaryType.simpleName}: $it" }
        }
        assertEquals(emptyList<String>(), failures)
    }
}
