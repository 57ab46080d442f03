/*
 * Pairs the direct and indirect team counts into one object, each part a separate model class with
 * the same four string fields.
 */
package com.qualeza.latte.ec.bean;

public class MyTeamNumbersModel {
    public MyTeamNumbersDirectModel direct;
    public MyTeamNumbersIndirectModel indirect;

    public MyTeamNumbersDirectModel getDirect() {
        return direct;
    }

    public void setDirect(MyTeamNumbersDirectModel direct) {
        this.direct = direct;
    }

    public MyTeamNumbersIndirectModel getIndirect() {
        return indirect;
    }

    public void setIndirect(MyTeamNumbersIndirectModel indirect) {
        this.indirect = indirect;
    }
}
