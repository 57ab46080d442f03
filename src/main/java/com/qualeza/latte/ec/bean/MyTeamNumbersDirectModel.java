/*
 * Four team counts for the direct side, held as strings although the sample in the class comment
 * shows plain numbers; MyTeamNumbersModel keeps one of these as its direct field.
 */
package com.qualeza.latte.ec.bean;

/**
 * Has the same four fields as MyTeamNumbersIndirectModel, but the two are separate types, so a
 * change to one is not picked up by the other.
 */
public class MyTeamNumbersDirectModel {

    /**
     * general_num : 1
     * svip_num : 1
     * store_num : 2
     * tian_num : 1
     */

    public String general_num;
    public String svip_num;
    public String store_num;
    public String tian_num;

    public String getGeneral_num() {
        return general_num;
    }

    public void setGeneral_num(String general_num) {
        this.general_num = general_num;
    }

    public String getSvip_num() {
        return svip_num;
    }

    public void setSvip_num(String svip_num) {
        this.svip_num = svip_num;
    }

    public String getStore_num() {
        return store_num;
    }

    public void setStore_num(String store_num) {
        this.store_num = store_num;
    }

    public String getTian_num() {
        return tian_num;
    }

    public void setTian_num(String tian_num) {
        this.tian_num = tian_num;
    }
}
