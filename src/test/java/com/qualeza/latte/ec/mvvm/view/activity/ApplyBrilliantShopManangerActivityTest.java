/*
 * Opens the first step of the application with a canned condition reply and checks how the
 * isEnough flag drives the next button. The condition request carries level 52 in its body. When
 * the conditions are met, the button reads "下一步" and is enabled. A tap then swaps in the
 * second-step fragment, which asks the public setting path for the "apply_gold_subject" key. When
 * they are not met, the button shows a notice and stays disabled.
 */
package com.qualeza.latte.ec.mvvm.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.qualeza.latte.ec.AccountScreenTest;
import com.qualeza.latte.ec.mvvm.view.fragment.ApplySecondFragment;
import com.zenvotix.latte.ec.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import okhttp3.mockwebserver.RecordedRequest;

/**
 * The first step of the application for brilliant shop manager.
 */
@RunWith(RobolectricTestRunner.class)
public class ApplyBrilliantShopManangerActivityTest extends AccountScreenTest {

    /**
     * enough is written straight into the JSON as true or false. The other numbers stay the same
     * in both tests, so only the flag differs between them.
     */
    private ApplyBrilliantShopManangerActivity open(boolean enough) throws Exception {
        answers.put("/v1/store-apply/condition", "{\"code\":0,\"data\":{\"store\":6,\"conditionStore\":5,"
                + "\"usableDot\":1200,\"conditionDot\":1000,\"isEnough\":" + enough + "}}");
        final ApplyBrilliantShopManangerActivity activity = Robolectric.buildActivity(
                ApplyBrilliantShopManangerActivity.class,
                new Intent(app, ApplyBrilliantShopManangerActivity.class)).setup().get();
        // The condition request is made during setup, and its JSON body must ask for level 52.
        final RecordedRequest condition = next("/v1/store-apply/condition");
        assertNotNull(condition);
        assertEquals(52, JSON.parseObject(condition.getBody().readUtf8()).getIntValue("level"));
        // The reply is applied later on the main thread. The wait ends once the shop value text is
        // no longer empty, which is the sign that the reply has been shown.
        awaitMain(() -> activity.findViewById(R.id.tv_first_step_next_btn) != null
                && !"".contentEquals(((TextView) activity.findViewById(R.id.tv_service_shop_value)).getText()));
        return activity;
    }

    @Test
    public void aShopkeeperWhoMeetsTheConditionsGoesToStepTwo() throws Exception {
        final ApplyBrilliantShopManangerActivity activity = open(true);
        final TextView next = activity.findViewById(R.id.tv_first_step_next_btn);
        assertEquals("下一步", next.getText().toString());
        // With usableDot 1200 above conditionDot 1000, the progress reads "100%".
        assertEquals("100%", ((TextView) activity.findViewById(R.id.tv_sunshine_progress)).getText().toString());
        // The shop count shows store 6, not conditionStore 5.
        assertEquals("6", ((TextView) activity.findViewById(R.id.tv_service_shop_value)).getText().toString());
        assertTrue(next.isEnabled());

        // The tap makes the second step fetch its subjects, so the reply for that path must be in
        // place before the click.
        answers.put("/v1/public/setting", "{\"code\":0,\"data\":[]}");
        next.performClick();
        awaitMain(() -> activity.getSupportFragmentManager().findFragmentById(R.id.fl_content) instanceof ApplySecondFragment);
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fl_content) instanceof ApplySecondFragment);
        final RecordedRequest subjects = next("/v1/public/setting");
        assertNotNull(subjects);
        assertEquals("apply_gold_subject", JSON.parseObject(subjects.getBody().readUtf8()).getString("key"));
    }

    @Test
    public void conditionsNotMetKeepTheFirstStep() throws Exception {
        final ApplyBrilliantShopManangerActivity activity = open(false);
        final TextView next = activity.findViewById(R.id.tv_first_step_next_btn);
        assertEquals("暂未满足申请条件", next.getText().toString());
        assertFalse(next.isEnabled());
    }
}
