/*
 * Shows the application quiz and grades it when the user taps next. onBindView requests the quiz
 * setting, subscribes to the shared view model's String LiveData, and creates the list adapter,
 * which it stores on the view model. parseJson turns each response's "data" array into subject
 * models and replaces the adapter's list. nextBtn grades those same objects in place: it refuses
 * when nothing is selected, marks each question, refreshes the list, then posts the step-three
 * EventBus key or lists the wrong question numbers.
 */
package com.qualeza.latte.ec.mvvm.view.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zenvotix.latte.ec.R;
import com.zenvotix.latte.ec.R2;
import com.qualeza.latte.app.MessageEvent;
import com.qualeza.latte.delegates.BaseFragment;
import com.qualeza.latte.ec.main.adapter.BrilliantOptions;
import com.qualeza.latte.ec.main.adapter.BrilliantSubjectAdapter;
import com.qualeza.latte.ec.mvvm.model.ApplyBrilliantSubjectModel;
import com.qualeza.latte.ec.mvvm.viewmodel.ApplyBrilliantViewModel;
import com.qualeza.latte.ec.utils.JsonHelper;
import com.qualeza.latte.ec.utils.RecycleViewLayoutManagerUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

import me.jessyan.autosize.utils.LogUtils;

import org.greenrobot.eventbus.EventBus;

public class ApplySecondFragment extends BaseFragment {

    @BindView(R2.id.recycle_subject)
    RecyclerView recycle_subject; //题目列表

    /**
     * Carries state shared with nextBtn: the adapter holding the questions and the isStartAnswer
     * flag.
     */
    private ApplyBrilliantViewModel viewModel;

    @Override
    public Object setLayout() {
        return R.layout.fragment_apply_brilliant_shop_manager_seconde;
    }

    @Override
    public void onBindView(Bundle savedInstanceState, View view) {
        viewModel = ViewModelProviders.of(_mActivity).get(ApplyBrilliantViewModel.class);
        requestSubject();
        handleData();
        initRecycelView();
    }

    private void initRecycelView() {
        LinearLayoutManager linearLayoutManager = RecycleViewLayoutManagerUtils.getLinearLayoutMangerVertical(_mActivity);
        recycle_subject.setLayoutManager(linearLayoutManager);
        // The adapter lives on the view model, and parseJson and nextBtn reach it only there. It
        // is rebuilt with an empty list on every bind.
        viewModel.brilliantSubjectAdapter = new BrilliantSubjectAdapter(R.layout.item_brilliant_out_subject, new ArrayList<>());
        recycle_subject.setAdapter( viewModel.brilliantSubjectAdapter);
    }

    private void handleData() {
        LiveData<String> liveData = viewModel.getLiveData();
        liveData.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String lecturer) {
                LogUtils.d("devtag ApplySecondFragment = " + lecturer);
                // A null value is ignored, so the list keeps its previous contents.
                if (lecturer != null) {
                    parseJson(lecturer);
                }
            }
        });
    }

    private void parseJson(String lecturer) {
        // The response must be a JSON object with a "data" array. It is parsed with fastjson,
        // serialised again with Gson, and handed to JsonHelper as a string.
        JSONObject s = JSON.parseObject(lecturer);
        JSONArray data = s.getJSONArray("data");
        String listData = new Gson().toJson(data);
        List<ApplyBrilliantSubjectModel> jsonlist = JsonHelper.toArray(listData, ApplyBrilliantSubjectModel.class);
        viewModel.brilliantSubjectAdapter.setNewData(jsonlist);
    }

    private void requestSubject() {
        WeakHashMap<String, Object> map = new WeakHashMap<>();
        // The key names the setting that holds the quiz questions on the public setting endpoint.
        map.put("key", "apply_gold_subject");
        viewModel.loadData("v1/public/setting", map, mCalls, "post", _mActivity);
    }

    @OnClick(R2.id.tv_second_step_next_btn)
    void nextBtn() {
        // These are the adapter's own item objects, so the flags set below change the displayed
        // items directly; setNewData afterwards only redraws them.
        List<ApplyBrilliantSubjectModel> data = viewModel.brilliantSubjectAdapter.getData();

        //判断是否答题
        viewModel.isStartAnswer = false;
        for (ApplyBrilliantSubjectModel subjectModel : data) {
            ArrayList<BrilliantOptions> options = subjectModel.getOptions();
            for (BrilliantOptions brilliantOptions : options) {
                if (brilliantOptions.isSelect()) {
                    viewModel.isStartAnswer = true;
                    break;
                }
            }
        }
        if (!viewModel.isStartAnswer) {
            showMessage("请开始答题");
            return;
        }

        //判题 单选和多选
        for (ApplyBrilliantSubjectModel subjectModel : data) {
            ArrayList<BrilliantOptions> options = subjectModel.getOptions();
            // Both flags are cleared on every tap, so a question the user changed is judged again
            // from scratch.
            subjectModel.setShowIcon(false);
            subjectModel.setAnswerRight(false);

            // For type "0" (single choice), the first selected option decides the result:
            // ischecked "1" is right, "0" is wrong. With nothing selected, the question
            // stays unmarked and counts as wrong.
            if (subjectModel.getType().equals("0")) {
                for (BrilliantOptions brilliantOptions : options) {
                    if (brilliantOptions.isSelect() && brilliantOptions.ischecked.equals("1")) {
                        subjectModel.setShowIcon(true);
                        subjectModel.setAnswerRight(true);
                        break;
                    } else if (brilliantOptions.isSelect() && brilliantOptions.ischecked.equals("0")) {
                        subjectModel.setShowIcon(true);
                        subjectModel.setAnswerRight(false);
                        break;
                    }
                }
            } else {
                //多选判断
                int index = 0;
                int trueAnswerIndex = 0;
                for (BrilliantOptions widelySearchModel : options) {
                    widelySearchModel.setMulitSelectUsr(0);
                    widelySearchModel.setMulitSelectRight(0);
                    if (widelySearchModel.isSelect()) {
                        widelySearchModel.setMulitSelectUsr(index);
                        index++;
                    }
                    if (widelySearchModel.ischecked.equals("1")) {
                        widelySearchModel.setMulitSelectRight(trueAnswerIndex);
                        trueAnswerIndex++;
                    }
                }

                //先判断多选的个数是否相等
                for (BrilliantOptions brilliantOptions : options) {
                    if (brilliantOptions.getMulitSelectUsr() >= brilliantOptions.getMulitSelectRight()) {
                        //再判断多选对应框是否一致
                        if (brilliantOptions.isSelect() && brilliantOptions.ischecked.equals("1")) {
                            subjectModel.setShowIcon(true);
                            subjectModel.setAnswerRight(true);
                            continue;
                        } else if (brilliantOptions.isSelect() && brilliantOptions.ischecked.equals("0")) {
                            subjectModel.setShowIcon(true);
                            subjectModel.setAnswerRight(false);
                            break;
                        }

                    } else {
                        subjectModel.setShowIcon(true);
                        subjectModel.setAnswerRight(false);
                        break;
                    }
                }
            }
        }
        //刷新
        viewModel.brilliantSubjectAdapter.setNewData(data);


        //展示提示
        ArrayList<Integer> numberList = new ArrayList<>();
        int rightCount = 0;
        // Wrong questions are recorded by 1-based position, so a wrong first question is 1.
        for (int i = 0; i < data.size(); i++) {
            ApplyBrilliantSubjectModel brilliantSubjectModel = data.get(i);
            if (brilliantSubjectModel.isAnswerRight()) {
                rightCount++;
            } else {
                int num = i + 1;
                numberList.add(num);
            }
        }

        // Only a fully correct quiz posts the step-three key. Any miss leaves the user on this
        // step.
        if (rightCount == data.size()) {
            EventBus.getDefault().post(new MessageEvent<>("APPLY_BRILLIANT_SHOP_STEP3", ""));
        } else {
            // The list prints as for example "[2, 4]"; removing the brackets yields "2, 4" for the
            // message.
            String sb = numberList.toString();
            String replace = sb.replace("[", "");
            String replace1 = replace.replace("]", "");

            showMessage("第" + replace1 + "题没有答对");
        }
    }


}
