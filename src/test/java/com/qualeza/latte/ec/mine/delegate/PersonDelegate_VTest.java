/*
 * Opens the main activity with a stored user, taps the mine tab and checks that the member-info
 * reply is shown and written back to the stored user. It then opens settings and taps sign-out
 * twice. Cancelling the dialog keeps the sign-in, the stored row and the screen. Confirming it
 * clears all three.
 */
package com.qualeza.latte.ec.mine.delegate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qualeza.latte.app.AccountManager;
import com.qualeza.latte.ec.AccountScreenTest;
import com.qualeza.latte.ec.database.DatabaseManager;
import com.qualeza.latte.ec.database.UserProfile;
import com.tormevel.yrg.MainActivity;
import com.tormevel.yrg.ShopHost;
import com.zenvotix.latte.ec.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The mine tab shows the member info it requests; settings' sign-out, once confirmed,
 * clears the stored user and AccountManager says signed out.
 */
@RunWith(RobolectricTestRunner.class)
public class PersonDelegate_VTest extends AccountScreenTest {

    @Test
    public void mineTabShowsTheMemberAndSignOutClearsTheUser() throws Exception {
        // ShopHost's routes are registered on the app before MainActivity is built.
        ShopHost.registerRoutes(app);
        DatabaseManager.getInstance().init(app);
        // The user table is emptied first so that loadAll().get(0) and the size checks below see
        // only user 5.
        DatabaseManager.getInstance().getDao().deleteAll();
        // The stored name starts as "旧名", so seeing "小茶" in the row afterwards shows the
        // member-info reply was written back.
        DatabaseManager.getInstance().getDao().insert(new UserProfile(5L, "旧名", null, "保密", null,
                "tok-5", "13812345678", null, 0, 0, 0, null, 0, null, null));
        answers.put("/v1/member/member-info", "{\"code\":0,\"data\":{\"nextSubDate\":\"\","
                + "\"member\":{\"id\":5,\"username\":\"小茶\",\"high_name\":\"王小茶\",\"type\":1,\"level\":1,"
                + "\"typeName\":\"会员\",\"integral\":7,\"code\":\"AB12\",\"balance\":\"88.5\",\"wallet\":\"0\","
                + "\"phone\":\"13812345678\",\"generalize_id\":0},"
                + "\"memberProfile\":{\"avatar\":\"\",\"bgimg\":\"\"},\"recruit\":{\"img\":\"\"}}}");
        answers.put("/v1/member/member-stat", "{\"code\":0,\"data\":{\"msg_num\":0,\"totalProfit\":\"0\","
                + "\"balance\":\"88.5\",\"order_data\":{\"wait_pay_num\":1}}}");

        final MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(app, MainActivity.class)).setup().get();
        final ViewGroup tabs = main.findViewById(R.id.navigationBottom);
        // The sign state is set to true before the tap, as the tab is expected to request member
        // info for a signed-in user.
        AccountManager.setSignState(true);
        // Child 3 of the bottom bar is the mine tab.
        tabs.getChildAt(3).performClick();
        assertNotNull(next("/v1/member/member-info"));
        // A one-element array lets the lambda keep the view it looked up, so the assertion after
        // the wait reads that same view.
        final TextView[] nickName = new TextView[1];
        awaitMain(() -> (nickName[0] = main.findViewById(R.id.tvNickName)) != null
                && "小茶".contentEquals(nickName[0].getText()));
        assertEquals("小茶", nickName[0].getText().toString());
        final UserProfile stored = DatabaseManager.getInstance().getDao().loadAll().get(0);
        assertEquals("小茶", stored.getName());
        assertEquals("王小茶", stored.getHighName());

        // Settings is opened directly with the member's type name, phone and full name.
        final SettingsDelegate settings = Robolectric.buildActivity(SettingsDelegate.class,
                SettingsDelegate.newInstance(app, "会员", "13812345678", "王小茶")).setup().get();
        // the mistake: the sign-out dialog cancelled keeps the user
        settings.findViewById(R.id.btnExit).performClick();
        // ShopHost.findShown is expected to return the view with this id in the dialog now on
        // screen.
        ShopHost.findShown(R.id.negtive).performClick();
        // Idling the main looper lets any work posted by the dialog's click run before the state
        // is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AccountManager.isSignIn());
        assertEquals(1, DatabaseManager.getInstance().getDao().loadAll().size());
        assertFalse(settings.isFinishing());

        settings.findViewById(R.id.btnExit).performClick();
        // This time the positive button is tapped: the user is signed out, the table is emptied
        // and the settings screen finishes.
        ShopHost.findShown(R.id.positive).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(AccountManager.isSignIn());
        assertTrue(DatabaseManager.getInstance().getDao().loadAll().isEmpty());
        assertTrue(settings.isFinishing());
    }
}
