/*
 * Serializable flat record for one entry: id, user_id, status and role are ints, and the remaining
 * six public fields are strings.
 */
package com.welvora.zhejiangkoudaishu.beans.my;

import java.io.Serializable;

public class GradeNewBean implements Serializable {

    public int id;
    public int user_id;
    public int status;
    public String nickname;
    public int role;
    public String group_name;
    public String content;
    public String icon;
    public String telephone;
    public String school_name;
}
