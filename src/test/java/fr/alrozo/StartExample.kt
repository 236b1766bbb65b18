package fr.alrozo

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.View.MeasureSpec
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * Starts the app as its host would: launches the phone and the TV intro and goes through the
 * onboarding as a user would (one station, one area, one category, Continue), which the TV intro
 * then finds done; for each screen it prints the visible texts and writes target/screens/<screen>.png.
 * Run: mvn -B test -Dtest=StartExample -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartExample {

    @Test
    fun start() {
        for (intro in listOf(IntroActivity::class.java, TVIntroActivity::class.java)) {
            var activity: Activity? = Robolectric.buildActivity(intro).setup().get()
            while (activity != null) {
                shadowOf(Looper.getMainLooper()).idle()
                show(activity)
                activity.findViewById<RecyclerView>(R.id.list)?.getChildAt(0)?.performClick()
                activity.findViewById<View>(R.id.btnContinue)?.performClick()
                activity = shadowOf(activity).nextStartedActivity?.let { Robolectric.buildActivity(Class.forName(it.component!!.className) as Class<Activity>, it).setup().get() }
            }
        }
    }

    private fun show(activity: Activity) {
        val root = activity.window.decorView
        root.measure(MeasureSpec.makeMeasureSpec(480, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(800, MeasureSpec.EXACTLY))
        root.layout(0, 0, 480, 800)
        println("== ${activity.javaClass.simpleName}: " + texts(root).joinToString(" | "))
        val bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target/screens").mkdirs()
        File("target/screens/${activity.javaClass.simpleName}.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
