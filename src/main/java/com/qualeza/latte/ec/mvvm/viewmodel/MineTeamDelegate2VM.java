/*
 * Holds a team list screen's sort state: all-sort on, register-sort off, and a register-time value
 * starting at 1. It also holds two string LiveData fields, and builds no requests itself.
 */
package com.qualeza.latte.ec.mvvm.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.qualeza.latte.ec.mvvm.repository.MineTeamDelegate2Repo;

public class MineTeamDelegate2VM extends BaseViewModel<MineTeamDelegate2Repo>{

    public boolean allSortClick=true;
    public boolean registerSortClick=false;
    public int registerTimeHighOrLow=1;
    public MutableLiveData<String> compositeData=new MutableLiveData<>();
    public MutableLiveData<String> sortTimeData=new MutableLiveData<>();
    public MineTeamDelegate2VM(@NonNull Application application) {
        super(application);
    }

    @Override
    protected MineTeamDelegate2Repo getRepository() {
        return new MineTeamDelegate2Repo(context);
    }
}
