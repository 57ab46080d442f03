// Stand-in for the accessors the Kotlin Android Extensions plugin generated for layout
// activity_image_illustration (the plugin is gone): each looks its view up by id.
package kotlinx.android.synthetic.main.activity_image_illustration

import android.app.Activity
import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import com.joanzapata.iconify.widget.IconTextView
import mall.mingyichuping.shop.R

val Activity.toolbar: Toolbar get() = findViewById<Toolbar>(R.id.toolbar)!!
val Activity.image: ImageView get() = findViewById<ImageView>(R.id.image)!!
val Activity.btn_back: IconTextView? get() = findViewById<IconTextView>(R.id.btn_back)
