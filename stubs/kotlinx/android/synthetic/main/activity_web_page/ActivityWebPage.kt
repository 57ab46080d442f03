// Stand-in for the accessors the Kotlin Android Extensions plugin generated for layout
// activity_web_page (the plugin is gone): each looks its view up by id.
package kotlinx.android.synthetic.main.activity_web_page

import android.app.Activity
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.joanzapata.iconify.widget.IconTextView
import mall.mingyichuping.shop.R

val Activity.toolbar: Toolbar get() = findViewById<Toolbar>(R.id.toolbar)!!
val Activity.btn_back: IconTextView get() = findViewById<IconTextView>(R.id.btn_back)!!
val Activity.webTitle: TextView get() = findViewById<TextView>(R.id.webTitle)!!
