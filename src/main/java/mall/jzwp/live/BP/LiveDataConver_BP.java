/*
 * Turns fastjson objects from the live API into UI data. getBP_GusseLove_Label copies a label
 * object's text and its two colour strings into a MultipleItemEntity. getBP_BaseInfoLive reads a
 * trade object's fields into locals, starting with the nested room object.
 */
package mall.jzwp.live.BP;

import com.alibaba.fastjson.JSONObject;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;

import mall.jzwp.live.config.ColorFields;

public class LiveDataConver_BP {
    /**
     * Maps "label" to NAME, "back_color" to ColorFields.TITLE and "font_color" to
     * ColorFields.VALUE, so readers of the entity must use those keys.
     */
    public static MultipleItemEntity getBP_GusseLove_Label(JSONObject object) {
        return MultipleItemEntity.builder()
                .setField(CommonOb.MultipleFields.NAME, object.getString("label"))
                .setField(ColorFields.TITLE, object.getString("back_color"))
                .setField(ColorFields.VALUE, object.getString("font_color"))
                .build();

    }

    /**
     * The trade object must hold a "live_room" object, because fastjson returns null for an absent
     * key and the room fields are read from it next.
     */
    public static void getBP_BaseInfoLive(JSONObject trade) {
        JSONObject roomInfo = trade.getJSONObject("live_room");
        String roomKey = roomInfo.getString("room_key");
        String roomName = roomInfo.getString("room_name");
        String headPic = roomInfo.getString("head_picture");
        String sceneKey = trade.getString("scene_key");
        int status = trade.getIntValue("status");
        String contentIntroduce = trade.getString("content_introduce");
        String playUrl = trade.getString("play_url");
        String posterUrl = trade.getString("posters_url");
        int liveUserId = trade.getIntValue("live_user_id");
        int sceneCustomerNum = trade.getIntValue("scene_customer_num");
        int likeNum = trade.getIntValue("like_num");
    }
}
