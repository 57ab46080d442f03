/*
 * Bundles the team count summary with a MyTeamListModel so both can be handed around as one
 * object; either field is null until set.
 */
package com.qualeza.latte.ec.bean;

public class MyTeamObjectModel {
    public MyTeamNumbersModel myTeamNumbersModel;
    public MyTeamListModel myTeamListModel;

    public MyTeamNumbersModel getMyTeamNumbersModel() {
        return myTeamNumbersModel;
    }

    public void setMyTeamNumbersModel(MyTeamNumbersModel myTeamNumbersModel) {
        this.myTeamNumbersModel = myTeamNumbersModel;
    }

    public MyTeamListModel getMyTeamListModel() {
        return myTeamListModel;
    }

    public void setMyTeamListModel(MyTeamListModel myTeamListModel) {
        this.myTeamListModel = myTeamListModel;
    }
}
