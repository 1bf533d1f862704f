/*
 * Builds the string map of profile fields for a user update, leaving out fields that are empty or
 * still hold their default values.
 */
package com.welvora.zhejiangkoudaishu.utils;

import android.text.TextUtils;

import com.welvora.zhejiangkoudaishu.beans.login.LoginBean;

import java.util.HashMap;
import java.util.Map;

public class UserParamsBuilder {
    
    public static Map<String, String> buildUserParams(final LoginBean.DataBean.UserBean userBean) {
        Map<String, String> map = new HashMap<>();
        // nickname is skipped when it is null or empty. icon is only checked for null, so an empty
        // icon is still sent.
        if (!TextUtils.isEmpty(userBean.getNickname())) {
            map.put("nickname", userBean.getNickname());
        }
        if (userBean.getIcon() != null) {
            map.put("icon", userBean.getIcon());
        }
        // gender is always sent, turned into text with string concatenation.
        map.put("gender", userBean.getGender() + "");
        // birthday and grade are dropped when they still equal the prompt text 请选择. The province,
        // city and country fields below are dropped when they are "0".
        if (!TextUtils.isEmpty(userBean.getBirthday()) && !"请选择".equals(userBean.getBirthday())) {
            map.put("birthday", userBean.getBirthday());
        }
        if (!TextUtils.isEmpty(userBean.getProvince()) && !"0".equals(userBean.getProvince())) {
            map.put("province", userBean.getProvince());
        }
        if (!TextUtils.isEmpty(userBean.getCity()) && !"0".equals(userBean.getCity())) {
            map.put("city", userBean.getCity());
        }
        if (!TextUtils.isEmpty(userBean.getCountry()) && !"0".equals(userBean.getCountry())) {
            map.put("country", userBean.getCountry());
        }
        if (!TextUtils.isEmpty(userBean.getGrade()) && !"请选择".equals(userBean.getGrade())) {
            map.put("grade", userBean.getGrade());
        }
        return map;
    }
}
