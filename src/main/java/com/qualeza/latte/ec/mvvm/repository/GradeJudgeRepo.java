/*
 * Parses each body posted into the inherited liveData as a BaseModel of GradeJudgeModel by
 * delegating dataToModel to jsonObjectToModel.
 */
package com.qualeza.latte.ec.mvvm.repository;

import android.content.Context;

import androidx.lifecycle.LiveData;

import com.qualeza.latte.ec.mvvm.model.BaseModel;
import com.qualeza.latte.ec.mvvm.model.GradeJudgeModel;

public class GradeJudgeRepo extends BaseRepository<GradeJudgeModel> {


    public GradeJudgeRepo(Context context) {
        super(context);
    }

    @Override
    public LiveData<BaseModel<GradeJudgeModel>> dataToModel() {
       return jsonObjectToModel(GradeJudgeModel.class);
    }
}
