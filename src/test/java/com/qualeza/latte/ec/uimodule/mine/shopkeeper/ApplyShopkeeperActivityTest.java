/*
 * Drives the shopkeeper application screen under Robolectric against canned server answers. The
 * config answer fills the intro. A gallery result carrying one picture triggers the upload. The
 * next button then opens the second step, whose contract list must be fully ticked before the
 * apply request goes out. Every answer is put in the inherited answers map before the activity is
 * built, so each request the steps make finds its body there. The next, awaitMain and toastText
 * helpers come from AccountScreenTest.
 */
package com.qualeza.latte.ec.uimodule.mine.shopkeeper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.qualeza.latte.ec.AccountScreenTest;
import com.zenvotix.latte.ec.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.util.ArrayList;

import okhttp3.mockwebserver.RecordedRequest;

/**
 * The shopkeeper application's steps, from the group's screenshot to the sent application.
 */
@RunWith(RobolectricTestRunner.class)
public class ApplyShopkeeperActivityTest extends AccountScreenTest {

    @Test
    public void theStepsSendTheApplicationWithTheGroupShot() throws Exception {
        // The shop name in this answer is what the intro is later checked for, shown wrapped in
        // double quotes.
        answers.put("/v1/store-apply/config", "{\"status\":200,\"data\":{\"store_apply_group_limit_num\":3,\"shop_name\":\"好物群\"}}");
        // The URL in this answer is the one the apply request must later carry as group_thumb.
        answers.put("/v1/index/upload-files", "{\"status\":200,\"data\":[\"http://img/group.png\"]}");
        // Two options are served, yet the contract list is awaited at three items, so it holds one
        // row more than the options, and all three must be ticked.
        answers.put("/v1/store-apply/select-options", "{\"status\":200,\"data\":["
                + "{\"key\":\"real\",\"key_name\":\"信息真实\"},{\"key\":\"rule\",\"key_name\":\"遵守规则\"}]}");
        answers.put("/v1/store-apply/apply", "{\"status\":200,\"data\":true}");
        final ApplyShopkeeperActivity activity = Robolectric.buildActivity(ApplyShopkeeperActivity.class,
                new Intent(app, ApplyShopkeeperActivity.class)).setup().get();
        final TextView intro = activity.findViewById(R.id.intro1);
        // The config answer comes back asynchronously, so the intro is polled before the quoted
        // name is asserted.
        awaitMain(() -> intro.getText().toString().contains("好物群"));
        assertTrue(intro.getText().toString().contains("\"好物群\""));

        // the group's screenshot, picked in the gallery and uploaded
        activity.findViewById(R.id.wechat_shot).performClick();
        // Clicking the screenshot view starts the gallery for a result, and its request code must
        // be CHOOSE_REQUEST for the returned selection to count as the picture.
        final ShadowActivity.IntentForResult gallery = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(PictureConfig.CHOOSE_REQUEST, gallery.requestCode);
        // A three-byte temp file is the picked picture, and the media carries only its compress
        // path, which is enough for the upload request to be sent.
        final File shot = File.createTempFile("group", ".jpg");
        Files.write(shot.toPath(), new byte[]{1, 2, 3});
        final LocalMedia media = new LocalMedia();
        media.setCompressPath(shot.getPath());
        final ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(media);
        // Returning RESULT_OK with the list under EXTRA_RESULT_SELECTION hands the picture back as
        // the gallery would.
        shadowOf(activity).receiveResult(gallery.intent, Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra(PictureConfig.EXTRA_RESULT_SELECTION, picked));
        assertNotNull(next("/v1/index/upload-files"));
        awaitMain(() -> "上传成功".equals(toastText()));
        assertEquals("上传成功", toastText());

        // With the screenshot uploaded, the next click replaces the first step with the fragment
        // tagged Step2Fragment.
        activity.findViewById(R.id.nextStep).performClick();
        awaitMain(() -> activity.getSupportFragmentManager().findFragmentByTag("Step2Fragment") != null);
        final RecyclerView contract = activity.findViewById(R.id.contractItemsView);
        awaitMain(() -> contract.getAdapter() != null && contract.getAdapter().getItemCount() == 3);
        // Measuring and laying out give the RecyclerView child views, so getChildAt can reach each
        // row's checkbox; without this there are no children to tick.
        contract.measure(0, 0);
        contract.layout(0, 0, 1000, 2000);

        // an item left unticked sends nothing
        for (int i = 0; i < 2; i++) {
            ((CheckBox) contract.getChildAt(i).findViewById(R.id.checkItem)).setChecked(true);
        }
        // Idling runs whatever the ticks posted to the main looper before the click reads the
        // boxes.
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.nextStep).performClick();
        // With two of three ticked, the click only shows this toast and no apply request goes out.
        assertEquals("请阅读并选中所有选项", toastText());

        ((CheckBox) contract.getChildAt(2).findViewById(R.id.checkItem)).setChecked(true);
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.nextStep).performClick();
        // The apply body is form encoded, so it is URL-decoded before comparing, and it holds only
        // the uploaded screenshot URL.
        final RecordedRequest sent = next("/v1/store-apply/apply");
        assertNotNull(sent);
        assertEquals("group_thumb=http://img/group.png", URLDecoder.decode(sent.getBody().readUtf8(), "UTF-8"));
        // Once the apply answer arrives, the activity starts ApplicationSentActivity and finishes.
        awaitMain(activity::isFinishing);
        assertEquals(ApplicationSentActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
