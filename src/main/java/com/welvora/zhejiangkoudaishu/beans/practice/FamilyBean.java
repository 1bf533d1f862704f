/*
 * Serializable record of one entry: an int type and id, plus nickname, telephone and icon strings.
 */
package com.welvora.zhejiangkoudaishu.beans.practice;

import java.io.Serializable;

public class FamilyBean implements Serializable {

    public int type;
    public int id;
    public String nickname;
    public String telephone;
    public String icon;
}
