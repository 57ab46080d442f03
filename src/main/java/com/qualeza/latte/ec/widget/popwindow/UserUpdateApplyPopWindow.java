/*
 * Shows a user-upgrade application popup that compares the required targets (norm) with the
 * reached values (fact) and enables an apply button only when progress is complete.
 * setUserApplyBtnEnable must be called before setUserUpdateData, because the button state is
 * decided from that flag when the data is filled in. Tapping an enabled apply button routes to the
 * upgrade protocol screen and dismisses the popup.
 */
package com.qualeza.latte.ec.widget.popwindow;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zenvotix.latte.ec.R;
import com.qualeza.latte.ec.bean.UserUpdateModel;

import java.math.BigDecimal;

import razerdp.basepopup.BasePopupWindow;

public class UserUpdateApplyPopWindow extends BasePopupWindow {
    private TextView tvUserUpdateReasonOne, tvUserUpdateReasonTwo, tvTeamNumbers, tvTeamMoneyTotal;
    private AppCompatImageView ivClose;
    private Button btnApply;
    /**
     * 0 marks an application under review: the button is then disabled at full opacity with a
     * pending label, and any other value leaves it enabled.
     */
    private int userApplyClickEnable;

    public UserUpdateApplyPopWindow(Context context) {
        super(context);
        init();
    }

    private void init() {
        tvUserUpdateReasonOne = findViewById(R.id.tv_user_update_reason_one);
        tvUserUpdateReasonTwo = findViewById(R.id.tv_user_update_reason_two);
        tvTeamNumbers = findViewById(R.id.tv_team_numbers);
        tvTeamMoneyTotal = findViewById(R.id.tv_team_money_total);

        ivClose = findViewById(R.id.ivClose);
        btnApply = findViewById(R.id.btn_user_update_apply);
        ivClose.setOnClickListener(v -> dismiss());
    }

    public void setUserApplyBtnEnable(int userApplyClickEnable) {
        this.userApplyClickEnable = userApplyClickEnable;
    }

    public void setUserUpdateData(UserUpdateModel userUpdateModel) {
        if (userUpdateModel == null) {
            return;
        }

        // The model is expected to carry both norm and fact objects; each text is replaced only
        // when its value is non-null.
        if (userUpdateModel.getNorm().getStore_number() != null) {
            tvUserUpdateReasonOne.setText("推荐" + userUpdateModel.getNorm().getStore_number() + "个直属白银");
        }

        if (userUpdateModel.getNorm().getTeam_amount() != null) {
            tvUserUpdateReasonTwo.setText("累计团队业绩达" + userUpdateModel.getNorm().getTeam_amount() + "万元");
        }

        if (tvTeamNumbers != null) {
            tvTeamNumbers.setText(String.valueOf(userUpdateModel.getFact().getStore_number()));
        }

        if (userUpdateModel.getFact().getTeam_amount() != null) {
            // Rounded half-up to 2 places and then printed as a double, so 1234.567 shows
            // "1234.57" and 12.50 shows "12.5".
            Double totleMoney = new BigDecimal(userUpdateModel.getFact().getTeam_amount()).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
            tvTeamMoneyTotal.setText(String.valueOf(totleMoney));
        }



        // plan must match "100%" exactly; any other value disables the button at 0.4 alpha and
        // attaches no click listener.
        if(userUpdateModel.getPlan().equals("100%")){
            if(userApplyClickEnable==0){
                btnApply.setEnabled(false);
                btnApply.setAlpha(1f);
                btnApply.setText("审核中");
            }else{
                btnApply.setEnabled(true);
                btnApply.setAlpha(1f);
            }
            btnApply.setOnClickListener(v -> {
                ARouter.getInstance().build("/mine/user_update_protocal")
                        .navigation();
                dismiss();
            });
        }else{
            btnApply.setEnabled(false);
            btnApply.setAlpha(0.4f);
        }



    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popwindow_user_update_apply);
    }
}
