/*
 * Checks how AppDataBinderMapper maps a layout id and a root view's tag to a generated binding.
 * The first two tests go through DataBindingUtil, and the other three call getDataBinder directly.
 * A matching tag gives the binding, an unknown variant tag or a missing tag throws, and a layout
 * the mapper does not cover gives null.
 */
package le

import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.databinding.ActivityChangedPassBinding
import com.velvitro.bibliotheek.R
import org.junit.After
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AppDataBinderMapperTest {

    private val context = RuntimeEnvironment.getApplication()
    /**
     * A separate mapper instance, used only by the tests that call getDataBinder themselves.
     */
    private val mapper = AppDataBinderMapper()

    @After
    fun tearDown() = stopKoin()

    @Test
    fun inflatingAMappedLayoutGivesTheBindingItsTagNames() {
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(context), R.layout.activity_changed_pass, null, false)
        assertTrue(binding is ActivityChangedPassBinding)
        // The binding is attached to its root view, so looking it up from the root returns the
        // same object.
        assertSame(binding, DataBindingUtil.getBinding<ViewDataBinding>(binding.root))
    }

    @Test
    fun bindFindsTheLayoutOfAPlainlyInflatedViewByItsRootTag() {
        val view = LayoutInflater.from(context).inflate(R.layout.activity_changed_pass, null, false)
        // A view inflated without data binding still carries the layout's root tag, and bind uses
        // that tag to pick the binding class.
        assertTrue(DataBindingUtil.bind<ViewDataBinding>(view) is ActivityChangedPassBinding)
    }

    @Test
    fun aTagOfAVariantTheLayoutDoesNotHaveIsRejected() {
        // The tag names a landscape variant of the layout, and the mapper rejects it with
        // IllegalArgumentException.
        val view = View(context).apply { tag = "layout-land/activity_changed_pass_0" }
        assertThrows(IllegalArgumentException::class.java) {
            mapper.getDataBinder(null, view, R.layout.activity_changed_pass)
        }
    }

    @Test
    fun aMappedLayoutWhoseRootHasNoTagIsRejected() {
        assertThrows(RuntimeException::class.java) {
            // A known layout with an untagged root throws rather than returning null.
            mapper.getDataBinder(null, View(context), R.layout.activity_changed_pass)
        }
    }

    @Test
    fun aLayoutTheMapperDoesNotKnowGivesNoBinding() {
        // An unmapped layout id gives null, even though the view has no tag.
        assertNull(mapper.getDataBinder(null, View(context), R.layout.activity_splash))
    }
}
