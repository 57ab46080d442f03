// Stand-in for the old support library's Fragment type (android.support.v4.app.Fragment), which
// nothing here uses: arouter-compiler 1.5.2's RouteProcessor looks the type up while it sorts the
// @Route classes and stops when the compile class path lacks it. The app's fragments are androidx.
package android.support.v4.app;

public class Fragment {
}
