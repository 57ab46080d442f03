/*
 * Opens web screens over a seeded user whose token is tok-5. It reads back which URL was loaded,
 * through Robolectric's shadow of the platform web view that the TBS WebView wraps. Two URLs show
 * how the token is joined: after "&" when the URL already has a query, after "?" when it has none.
 * The about screen's web fragment is checked for a long-press listener that turns an image hit
 * into a preview Intent. A non-http link is checked to leave as an ACTION_VIEW Intent while the
 * page stays where it was.
 */
package com.qualeza.latte.ec.mine.delegate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import cc.shinichi.library.view.ImagePreviewActivity;
import com.qualeza.latte.delegates.web.WebDelegateImpl;
import com.qualeza.latte.ec.database.DatabaseManager;
import com.tencent.smtt.sdk.WebView;
import com.qualeza.latte.ec.database.UserProfile;
import com.zenvotix.latte.ec.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

/**
 * A web page opened with the signed-in user's token; the about page's pictures.
 */
@RunWith(RobolectricTestRunner.class)
public class WebUrlDelegateTest {

    /**
     * Each call clears the table and inserts one user with token tok-5. That makes the token the
     * screen appends known, and a second open in the same test sees the same single user.
     */
    private static WebUrlDelegate open(String title, String url) {
        final android.app.Application app = RuntimeEnvironment.getApplication();
        DatabaseManager.getInstance().init(app);
        DatabaseManager.getInstance().getDao().deleteAll();
        DatabaseManager.getInstance().getDao().insert(new UserProfile(5L, "小茶", null, null, null,
                "tok-5", null, null, 0, 0, 0, null, 0, null, null));
        // The Intent from newInstance carries the title and URL. setup runs the activity through
        // create, start and resume, so the page has already been loaded when this returns.
        return Robolectric.buildActivity(WebUrlDelegate.class,
                WebUrlDelegate.newInstance(app, title, url)).setup().get();
    }

    /** The system web view inside the TBS WebView, with Robolectric's record of what it loaded. */
    private static android.webkit.WebView system(WebUrlDelegate activity) {
        // The cast throws ClassCastException unless getView returns the platform web view, which
        // is what the shadow calls below need.
        return (android.webkit.WebView) ((WebView) activity.findViewById(R.id.webView)).getView();
    }

    @Test
    public void loadsTheUrlWithTheUsersToken() {
        final WebUrlDelegate activity = open("帮助中心", "https://h5.test/help?id=3");
        assertEquals("https://h5.test/help?id=3&accessToken=tok-5", shadowOf(system(activity)).getLastLoadedUrl());
        assertEquals("帮助中心", ((TextView) activity.findViewById(R.id.tvTitle)).getText().toString());

        // This URL has no query, so the token starts one with "?".
        final WebUrlDelegate plain = open("协议", "https://h5.test/agreement");
        assertEquals("https://h5.test/agreement?accessToken=tok-5",
                shadowOf(system(plain)).getLastLoadedUrl());
    }

    /** A long press on a picture of the about page opens its preview. */
    @Test
    public void theAboutPageListensForALongPress() {
        final AbortDelegate about = Robolectric.buildActivity(AbortDelegate.class,
                AbortDelegate.newInstance(RuntimeEnvironment.getApplication())).setup().get();
        // The about screen hosts its page in R.id.fragment as a WebDelegateImpl. Its TBS view is
        // unwrapped the same way system does it.
        final android.webkit.WebView page = (android.webkit.WebView) ((WebDelegateImpl) about
                .getSupportFragmentManager().findFragmentById(R.id.fragment)).getWebView().getView();
        // The shadow is told that the press landed on an image with this URL. The long-press
        // listener reads that hit test result.
        shadowOf(page).setHitTestResult(ShadowWebView.createHitTestResult(
                android.webkit.WebView.HitTestResult.IMAGE_TYPE, "https://cdn.example/1563520787705"));
        shadowOf(page).getOnLongClickListener().onLongClick(page);
        final Intent preview = shadowOf(about).getNextStartedActivity();
        // The preview Intent carries a list holding just the pressed image's URL.
        assertEquals("[https://cdn.example/1563520787705]",
                preview.getStringArrayListExtra(ImagePreviewActivity.EXTRA_IMAGES).toString());
    }

    @Test
    public void aLinkThatIsNotHttpGoesToTheSystem() {
        final WebUrlDelegate activity = open("帮助中心", "https://h5.test/help");
        final android.webkit.WebView webView = system(activity);
        // A true return from the client means the web view does not load "tel:" itself. Instead
        // the activity starts an Intent for it.
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "tel:4008001234"));
        final Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("tel:4008001234", started.getDataString());
        // The last loaded URL is still the help page with its token, so the "tel:" link was never
        // loaded into the page.
        assertEquals("https://h5.test/help?accessToken=tok-5", shadowOf(webView).getLastLoadedUrl());
    }
}
