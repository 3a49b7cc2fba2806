package com.obsavik.start

import com.obsavik.shownTexts
import android.graphics.Bitmap
import android.graphics.Canvas
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.obsavik.Main
import com.obsavik.R
import com.obsavik.StandIn
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start command (README): starts the stand-in servers, points the app at them, launches the
 * launcher activity under Robolectric and writes what Main shows to target/start/main.png and
 * main.txt. Left out of the test run; `mvn test -Dtest=StartApp` runs it.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class StartApp {

    @Test
    fun start() {
        StandIn().use { standIn ->
            val main = standIn.launchMain().get()
            val root = main.window.decorView
            val out = File("target/start").apply { mkdirs() }
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            File(out, "main.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            val texts = root.shownTexts().toMutableList()
            val nav = main.findViewById<BottomNavigationView>(R.id.main_nav_view).menu
            for (i in 0 until nav.size()) if (nav.getItem(i).isVisible) texts += "[tab] " + nav.getItem(i).title
            File(out, "main.txt").writeText(texts.joinToString("\n") + "\n")
            println("Main shows:\n" + texts.joinToString("\n"))
            println("Window drawn to " + File(out, "main.png").absolutePath)
        }
    }
}
