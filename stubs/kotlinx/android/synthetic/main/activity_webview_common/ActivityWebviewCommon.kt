// Stand-in for the accessors the Kotlin Android Extensions plugin generated for layout
// activity_webview_common (the plugin is gone): each looks its view up by id.
package kotlinx.android.synthetic.main.activity_webview_common

import android.app.Activity
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.joanzapata.iconify.widget.IconTextView
import com.tencent.smtt.sdk.WebView
import mall.mingyichuping.shop.R

val Activity.toolbar: Toolbar get() = findViewById<Toolbar>(R.id.toolbar)!!
val Activity.btn_back: IconTextView get() = findViewById<IconTextView>(R.id.btn_back)!!
val Activity.webTitle: TextView get() = findViewById<TextView>(R.id.webTitle)!!
val Activity.webView_common: WebView get() = findViewById<WebView>(R.id.webView_common)!!
