// The README's start command: boots the app in Robolectric the way a device does (the manifest's
// Application, then the launcher activity from its MAIN/LAUNCHER intent) against the panel stand-in,
// prints what the screen shows and saves a PNG of it. Host part only; not one of the tests.
package start

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import com.google.android.material.navigation.NavigationView
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {
    @After
    fun tearDown() = Host.shutdown()

    @Test
    fun start() {
        Host.boot()
        val app = RuntimeEnvironment.getApplication()
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        val info = app.packageManager.queryIntentActivities(launch, 0).first().activityInfo
        launch.setClassName(info.packageName, info.name).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(info.name) as Class<android.app.Activity>
        val activity = Robolectric.buildActivity(type, launch).setup().get()
        Host.settle()

        println("== ${activity.javaClass.simpleName}: ${activity.title}")
        Host.screenTexts(activity).forEach { println("  $it") }
        activity.findViewById<NavigationView>(app.resources.getIdentifier("nav_view", "id", app.packageName))?.let { nav ->
            println("== drawer")
            for (i in 0 until nav.menu.size()) println("  ${nav.menu.getItem(i).title}")
        }
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.let { dialog ->
            println("== dialog")
            Host.visibleTexts(dialog.window!!.decorView).forEach { println("  $it") }
        }
        println("== screenshot: " + screenshot(activity.window.decorView).absolutePath)
    }

    private fun screenshot(view: View): File {
        val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        val file = File("target/start/main-screen.png")
        file.parentFile.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }
}
