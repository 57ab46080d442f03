/*
 * Turns a sign-in response into local account state. Both sign-in methods read data.member and
 * data.memberProfile from the JSON, build a UserProfile, replace the stored profile with it and
 * save the access token under "login_token". onSignIn also marks the account signed in, sets the
 * push alias to the member id and notifies the listener. onSignInOnlyToken stops after saving, and
 * onSignUp only forwards to the listener.
 */
package com.qualeza.latte.ec.sign;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.qualeza.latte.app.AccountManager;
import com.qualeza.latte.app.Latte;
import com.qualeza.latte.ec.database.DatabaseManager;
import com.qualeza.latte.ec.database.UserProfile;
import com.qualeza.latte.util.storage.LattePreference;

import me.jessyan.autosize.utils.LogUtils;

public class SignHandler {

    public static void onSignIn(String response, ISignListener mISignListener) {

        // The response is parsed once for each object. If the data, member or memberProfile object
        // is missing, the chained getJSONObject call returns null and the next read throws, before
        // anything is stored.
        JSONObject obj_profile = JSON.parseObject(response).getJSONObject("data").getJSONObject("memberProfile");
        JSONObject obj_member = JSON.parseObject(response).getJSONObject("data").getJSONObject("member");
        // getLong returns a boxed value, so an absent id fails when it is unboxed into memberId.
        // The getIntValue reads below give 0 for absent keys, and getString gives null.
        long memberId = obj_member.getLong("id");
        String username = obj_member.getString("username");
        String qq_weChat = obj_member.getString("wechat");
        String avatar = obj_profile.getString("avatar");
        String gender = obj_profile.getString("gender");
        String address = obj_profile.getString("address");
        String access_token = obj_member.getString("accessToken");
        String phone = obj_member.getString("phone");
        String code = obj_member.getString("code");
        int login_num = obj_profile.getIntValue("login_num");
        int type = obj_member.getIntValue("type");
        int level = obj_member.getIntValue("level");
        int generalize_id = obj_member.getIntValue("generalize_id");
        String typeName = obj_member.getString("typeName");
        String fullName = obj_member.getString("high_name");

        // The id is narrowed to int here, so values beyond the int range wrap: 4294967297 becomes
        // 1. The profile and the push alias keep the full long.
        Latte.setUserId((int) memberId);
        UserProfile profile = new UserProfile(memberId,
                username,
                avatar,
                gender,
                address,
                access_token,
                phone,
                code,
                login_num,
                type,
                level,
                typeName,
                generalize_id,
                qq_weChat,
                fullName
        );

        // Deleting before inserting leaves the table holding only this profile right after the
        // call.
        DatabaseManager.getInstance().getDao().deleteAll();
        DatabaseManager.getInstance().getDao().insert(profile);
        //保存它被持久化 全局保存
        LattePreference.addCustomAppProfile("login_token", access_token);
        LogUtils.d("login_token 保存");
        AccountManager.setSignState(true);
        AccountManager.setPushAlias((memberId) + "");
        // The listener is optional here; with null, all the state above has already been saved.
        if (mISignListener != null) {
            mISignListener.onSignInSuccess();
        }
    }

    /**
     * Does the same parsing and storage as onSignIn, but does not change the sign state, set the
     * push alias or call a listener.
     */
    public static void onSignInOnlyToken(String response) {

        JSONObject obj_profile = JSON.parseObject(response).getJSONObject("data").getJSONObject("memberProfile");
        JSONObject obj_member = JSON.parseObject(response).getJSONObject("data").getJSONObject("member");
        long memberId = obj_member.getLong("id");
        String username = obj_member.getString("username");
        String qq_weChat = obj_member.getString("wechat");
        String avatar = obj_profile.getString("avatar");
        String gender = obj_profile.getString("gender");
        String address = obj_profile.getString("address");
        String access_token = obj_member.getString("accessToken");
        String phone = obj_member.getString("phone");
        String code = obj_member.getString("code");
        int login_num = obj_profile.getIntValue("login_num");
        int type = obj_member.getIntValue("type");
        int level = obj_member.getIntValue("level");
        int generalize_id = obj_member.getIntValue("generalize_id");
        String typeName = obj_member.getString("typeName");
        String fullName = obj_member.getString("high_name");

        Latte.setUserId((int) memberId);
        UserProfile profile = new UserProfile(memberId,
                username,
                avatar,
                gender,
                address,
                access_token,
                phone,
                code,
                login_num,
                type,
                level,
                typeName,
                generalize_id,
                qq_weChat,
                fullName
        );

        DatabaseManager.getInstance().getDao().deleteAll();
        DatabaseManager.getInstance().getDao().insert(profile);
        //保存它被持久化 全局保存
        LattePreference.addCustomAppProfile("login_token", access_token);
        LogUtils.d("login_token  onSignInOnlyToken 保存");
    }

    public static void onSignUp(String response, ISignListener mISignListener) {


        // The response is not read, and the listener must be non-null because it is called without
        // a check.
        mISignListener.onSignUpSuccess();

    }
}
