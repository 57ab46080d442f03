/*
 * A LinearLayout that lets several RadioGroup children behave like a single group. Every
 * RadioGroup added to it gets the shared changeListener. When a button in one group is checked,
 * that listener clears the previously used group and then forwards the change to the optional
 * listener set through setCheckChangeListener. lastRadioGroup is the only state carried between
 * callbacks.
 */
package com.qualeza.latte.ec.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

public class MyRadioGroupContainer extends LinearLayout{

	/**
	 * 记住上次点击的radiogroup，便于清除状态
	 */
	private RadioGroup lastRadioGroup;
	/**
	 * radiogroup选中切换的监听
	 */
	private RadioGroup.OnCheckedChangeListener mCheckChangeListener;

	/**
	 * 切换list中的RadioGroup选中背景，使目标背景被选中，其余的背景变为默认
	 */
	private  RadioGroup.OnCheckedChangeListener changeListener = new RadioGroup.OnCheckedChangeListener() {
		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			// clearCheck reports checkedId -1, for which findViewById returns null. That case
			// returns early, so clearing the old group below re-enters this listener harmlessly
			// without overwriting lastRadioGroup or notifying the outer listener.
			RadioButton checkedRGSButton = (RadioButton) group.findViewById(checkedId);

			if (null == checkedRGSButton) {
				return;
			}
			// 清空上一次保存的RadioGroup状态
			if (null != lastRadioGroup && lastRadioGroup != group) {
				// Clearing happens only when the check moved to a different group. Re-checking
				// within the same group leaves that group as it is.
				lastRadioGroup.clearCheck();
			}
			// 回调选中状态监听
			if (checkedRGSButton.isChecked() && null != mCheckChangeListener) {
				mCheckChangeListener.onCheckedChanged(group, checkedId);
			}

			// Recorded after forwarding, so the outer listener still sees the previous
			// lastRadioGroup state unchanged during its call.
			lastRadioGroup = group;

		}
	};

	public RadioGroup.OnCheckedChangeListener getCheckChangeListener() {
		return mCheckChangeListener;
	}


	public void setCheckChangeListener(RadioGroup.OnCheckedChangeListener mCheckChangeListener) {
		this.mCheckChangeListener = mCheckChangeListener;
	}

	public MyRadioGroupContainer(Context context) {
		super(context);
	}

	public MyRadioGroupContainer(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyRadioGroupContainer(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * 给添加进来的RadioGroup设置选中切换监听
	 * @param child      the child view to add
	 * @param index      the position at which to add the child
	 * @param params     the layout parameters to set on the child
	 */
	@Override
	public void addView(View child, int index, ViewGroup.LayoutParams params ) {
		super.addView(child, index, params);

		// Layout inflation also adds children through this overload, so RadioGroups declared in
		// XML are hooked as well. Only direct RadioGroup children are covered, and any listener
		// set on them earlier is replaced.
		if (child instanceof RadioGroup) {
			((RadioGroup) child).setOnCheckedChangeListener(changeListener);
		}
	}
}
