/*
 * Checks that Event hands its content out once through getContentIfNotHandled, then null, while
 * peekContent still returns it.
 */
package app.binding

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class EventTest {

    @Test
    fun contentIsHandedOutOnceButCanStillBePeeked() {
        val event = Event("open")
        assertEquals("open", event.getContentIfNotHandled())
        assertNull(event.getContentIfNotHandled())
        assertEquals("open", event.peekContent())
    }
}
