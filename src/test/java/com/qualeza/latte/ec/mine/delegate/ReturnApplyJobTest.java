/*
 * Drives the after-sales screens with canned replies. openForm opens the apply form for order 71
 * with one good and keeps it in `form` for the test that called it. One test checks the form's
 * checks in order: a good first, then a type. Another picks a type, uploads a picture through
 * PictureSelector's result intent, and checks the apply body and the success screen it starts. The
 * last one opens the detail of sale 88, copies its number and walks the send-back screen through
 * its own checks.
 */
package com.qualeza.latte.ec.mine.delegate;

import static com.qualeza.latte.ec.ServedScreenTest.layOut;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.qualeza.latte.ec.AccountScreenTest;
import com.zenvotix.latte.ec.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import okhttp3.mockwebserver.RecordedRequest;

/**
 * The after-sales form lists the order's goods, checks what is missing and applies with an
 * uploaded picture; the after-sales detail shows the sale, and its send-back sends the carrier and number.
 */
@RunWith(RobolectricTestRunner.class)
public class ReturnApplyJobTest extends AccountScreenTest {

    /**
     * Set by openForm and used by the test that called it; each test opens its own form.
     */
    private OrderReturnApplyDelegate form;

    /** Opens the form as the order screens do and lays out its one good. */
    private RecyclerView openForm() throws Exception {
        // One reason and one good with nums 2 and max_return_count 2 under sku 301. The later body
        // check expects count 2 for that sku.
        answers.put("/v1/order/reason", "{\"code\":0,\"data\":[{\"id\":5,\"content\":\"质量问题\"}]}");
        answers.put("/v1/sales/apply-list", "{\"code\":0,\"data\":[{\"nums\":2,\"max_return_count\":2,\"goods_name\":\"茶叶\","
                + "\"sku_properties_name\":\"500g\",\"sale_price\":12.75,\"sku_id\":301}]}");
        form = Robolectric.buildActivity(OrderReturnApplyDelegate.class,
                OrderReturnApplyDelegate.newInstance(app, 71)).setup().get();
        assertTrue(next("/v1/sales/apply-list").getPath().contains("order_id=71"));
        final RecyclerView goods = form.findViewById(R.id.recyclerGood);
        // The adapter may be attached only after the reply arrives, so null is checked before the
        // count.
        awaitMain(() -> goods.getAdapter() != null && goods.getAdapter().getItemCount() == 1);
        layOut(goods);
        return goods;
    }

    @Test
    public void applyListsTheGoodsAndNeedsOnePicked() throws Exception {
        final RecyclerView goods = openForm();
        assertEquals("茶叶", ((TextView) goods.getChildAt(0).findViewById(R.id.tv_item_shop_cart_title)).getText().toString());

        // Nothing is picked yet, so the form refuses with "请选择商品". Picking the good then moves the
        // refusal on to the missing type.
        form.findViewById(R.id.tvCommit).performClick();
        assertEquals("请选择商品", toastText());
        // The never-true condition lets the main thread run its pending work for awaitMain's full
        // wait before the next tap.
        awaitMain(() -> false);
        goods.getChildAt(0).findViewById(R.id.icon_item_shop_cart).performClick();
        form.findViewById(R.id.tvCommit).performClick();
        assertEquals("请选择售后类型", toastText());
    }

    @Test
    public void applySendsTheGoodTypeDescriptionAndUploadedPicture() throws Exception {
        // The upload reply's URL is what the apply body must carry in imgs. The apply reply's
        // data, 88, becomes the id handed to the success screen.
        answers.put("/v1/index/upload-files", "{\"code\":0,\"data\":[\"http://img.test/p1.png\"]}");
        answers.put("/v1/sales/apply", "{\"code\":0,\"data\":88}");
        // Write-storage permission is granted before the form opens, as the picture tile is
        // expected to need it.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        final RecyclerView goods = openForm();
        goods.getChildAt(0).findViewById(R.id.icon_item_shop_cart).performClick();

        form.findViewById(R.id.tvType).performClick();
        final ViewGroup picker = (ViewGroup) ShadowDialog.getLatestDialog().getWindow().getDecorView();
        final NumberPicker wheel = find(picker, NumberPicker.class, null);
        // Wheel value 1 shows "换货" and is sent as sale_type 2, so the wheel index is one less than
        // the sale type.
        wheel.setValue(1);
        find(picker, TextView.class, "确定").performClick();
        assertEquals("换货", ((TextView) form.findViewById(R.id.tvType)).getText().toString());
        ((EditText) form.findViewById(R.id.edtContent)).setText("茶叶受潮");

        // the add tile opens PictureSelector; its answer comes back as the library builds it
        final RecyclerView pictures = form.findViewById(R.id.recyclerPicture);
        layOut(pictures);
        // Child 0 of the picture list is the add tile, the only item before any picture is added.
        pictures.getChildAt(0).findViewById(R.id.ivImage).performClick();
        // The intent the form started for a result is kept, so the reply can be delivered to that
        // same request.
        final ShadowActivity.IntentForResult picking = shadowOf(form).getNextStartedActivityForResult();
        final File photo = File.createTempFile("photo", ".png");
        final LocalMedia media = new LocalMedia();
        // The compress path is the file the form uploads. The multipart part is named "avatar" and
        // carries the temp file's name.
        media.setCompressPath(photo.getPath());
        shadowOf(form).receiveResult(picking.intent, Activity.RESULT_OK,
                PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
        assertTrue(next("/v1/index/upload-files").getBody().readUtf8().contains("name=\"avatar\"; filename=\"" + photo.getName()));
        // After the upload the list holds 2 items, the uploaded picture and the add tile.
        awaitMain(() -> pictures.getAdapter().getItemCount() == 2);

        form.findViewById(R.id.tvCommit).performClick();
        final RecordedRequest apply = next("/v1/sales/apply");
        final JSONObject body = JSON.parseObject(apply.getBody().readUtf8());
        assertEquals(71, body.getIntValue("order_id"));
        assertEquals(2, body.getIntValue("sale_type"));
        assertEquals("茶叶受潮", body.getString("description"));
        assertEquals("[\"http://img.test/p1.png\"]", body.getJSONArray("imgs").toJSONString());
        // The good's sku 301 goes out with count 2, which matches both its nums and its
        // max_return_count.
        assertEquals("[{\"count\":2,\"sku_id\":301}]", body.getJSONArray("return_sku_list").toJSONString());
        // A successful apply finishes the form, and the success screen's intent carries the
        // reply's 88 under "id" in the "bundle" extra.
        awaitMain(form::isFinishing);
        final Intent shown = shadowOf(form).getNextStartedActivity();
        assertEquals(OrderReturnApplySuccessDelegate.class.getName(), shown.getComponent().getClassName());
        assertEquals(88, shown.getBundleExtra("bundle").getInt("id"));
    }

    @Test
    public void detailShowsTheSaleAsAnsweredAndCopiesItsNumber() throws Exception {
        // Type 1 shows "退货详情", money 25.5 shows "￥25.5", nums 2 shows "申请数量:2", and status 10 is
        // the case where the send button is visible.
        answers.put("/v1/sales/detail", "{\"code\":0,\"data\":{\"record\":[],\"detail\":{\"status_desc\":\"请寄回商品\","
                + "\"sales\":{\"order\":{\"order_sn\":\"SN71\"},\"description\":\"茶叶受潮\",\"return_sn\":\"R88\","
                + "\"start_time\":1600000000,\"updated_at\":1600000000,\"end_time\":0,\"money\":25.5,\"remark\":\"\","
                + "\"receiver_address\":\"西湖路1号\",\"receiver_name\":\"王五\",\"receiver_mobile\":\"13800000000\","
                + "\"status\":10,\"type\":1,\"imgs\":[\"http://img.test/p1.png\"],\"video\":\"\",\"appeal_status\":0,"
                + "\"goods\":[{\"goods_name\":\"茶叶\",\"sku_properties_name\":\"500g\",\"nums\":2}]}}}}");
        // as the after-sales list and the apply success screen open it
        final ReturnDetailDelegate detail = Robolectric.buildActivity(ReturnDetailDelegate.class,
                ReturnDetailDelegate.newInstance(app, 88, 71)).setup().get();
        assertTrue(next("/v1/sales/detail").getPath().contains("id=88"));
        final TextView saleType = detail.findViewById(R.id.tvSaleType);
        awaitMain(() -> "退货详情".equals(saleType.getText().toString()));
        assertEquals("退货详情", saleType.getText().toString());
        assertEquals("R88", ((TextView) detail.findViewById(R.id.tvNO)).getText().toString());
        assertEquals("SN71", ((TextView) detail.findViewById(R.id.tvOrderSn)).getText().toString());
        assertEquals("请寄回商品", ((TextView) detail.findViewById(R.id.tv_progress)).getText().toString());
        assertEquals("￥25.5", ((TextView) detail.findViewById(R.id.tv_return_goods_money)).getText().toString());
        assertEquals("申请数量:2", ((TextView) detail.findViewById(R.id.tv_sale_goods_number)).getText().toString());
        assertEquals("西湖路1号", ((TextView) detail.findViewById(R.id.tv_address_value)).getText().toString());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.tvSend).getVisibility());
        // The detail holds one goods line and one picture, and the list shows one item.
        assertEquals(1, ((RecyclerView) detail.findViewById(R.id.recyclerView)).getAdapter().getItemCount());

        // Copying puts the return number "R88" on the clipboard as the first item of the primary
        // clip.
        detail.findViewById(R.id.tvCopy).performClick();
        assertEquals("R88", ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE))
                .getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("服务单号复制成功", toastText());

        // 寄回: the carrier and the number are needed, then the send-back is sent for this sale
        answers.put("/v1/express/list", "{\"code\":0,\"data\":{\"items\":[{\"name\":\"顺丰\",\"express_code\":\"SF\"},"
                + "{\"name\":\"圆通\",\"express_code\":\"YTO\"}]}}");
        answers.put("/v1/sales/send-back", "{\"code\":0,\"data\":{}}");
        awaitMain(() -> false);
        detail.findViewById(R.id.tvSend).performClick();
        // The send-back screen is built from the intent the detail started, so it gets the sale id
        // 88 that goes back out as "id".
        final SendBackDelegate send = Robolectric.buildActivity(SendBackDelegate.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        assertNotNull(next("/v1/express/list"));
        awaitMain(() -> false);
        // The checks run in order: the carrier first, then the tracking number. Each refusal shows
        // its toast before any request is sent.
        send.findViewById(R.id.btnCommit).performClick();
        assertEquals("请选择快递公司", toastText());
        awaitMain(() -> false);
        send.findViewById(R.id.tvCompany).performClick();
        final ViewGroup picker = (ViewGroup) ShadowDialog.getLatestDialog().getWindow().getDecorView();
        find(picker, NumberPicker.class, null).setValue(1);
        find(picker, TextView.class, "确定").performClick();
        assertEquals("圆通", ((TextView) send.findViewById(R.id.tvCompany)).getText().toString());
        awaitMain(() -> false);
        send.findViewById(R.id.btnCommit).performClick();
        assertEquals("请填写快递单号", toastText());
        awaitMain(() -> false);
        ((EditText) send.findViewById(R.id.edtNumber)).setText("YT123");
        send.findViewById(R.id.btnCommit).performClick();
        final JSONObject sent = JSON.parseObject(next("/v1/sales/send-back").getBody().readUtf8());
        assertEquals(88, sent.getIntValue("id"));
        assertEquals("YTO", sent.getString("express_code"));
        assertEquals("YT123", sent.getString("logistics_sn"));
        // Success finishes the send-back screen and then shows "提交成功".
        awaitMain(send::isFinishing);
        assertEquals("提交成功", toastText());
    }

    /** The first view of the type under root, with the text if one is given. */
    private static <T extends View> T find(View root, Class<T> type, String text) {
        // The search is depth-first, parent before children, and returns the first match. A text
        // is only compared by casting to TextView, so callers pass text only with TextView types.
        // The method returns null if nothing matches.
        if (type.isInstance(root) && (text == null || text.equals(((TextView) root).getText().toString()))) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                final T found = find(((ViewGroup) root).getChildAt(i), type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
