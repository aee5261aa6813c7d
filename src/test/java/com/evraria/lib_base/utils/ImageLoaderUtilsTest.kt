/*
 * Pins down when assertValidRequest accepts a context. A resumed activity and the application are
 * accepted, and a finishing or destroyed activity is refused, both bare and inside a
 * ContextWrapper.
 */
package com.evraria.lib_base.utils

import android.app.Activity
import android.content.ContextWrapper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ImageLoaderUtilsTest {

    @Test
    fun requestIsValidOnlyForLiveActivities() {
        val live = Robolectric.buildActivity(Activity::class.java).setup().get()
        // finish only marks the activity as finishing and does not destroy it, so this covers a
        // separate case.
        val finishing = Robolectric.buildActivity(Activity::class.java).setup().get().apply { finish() }
        val destroyed = Robolectric.buildActivity(Activity::class.java).setup().destroy().get()
        val app = RuntimeEnvironment.getApplication()
        //直接传入与包一层 ContextWrapper 的结果相同
        for ((context, valid) in listOf(live to true, finishing to false, destroyed to false, app to true)) {
            assertEquals(valid, ImageLoaderUtils.assertValidRequest(context))
            // The result must match the bare context, so a wrapped activity is judged the same as
            // the activity itself.
            assertEquals(valid, ImageLoaderUtils.assertValidRequest(ContextWrapper(context)))
        }
    }
}
