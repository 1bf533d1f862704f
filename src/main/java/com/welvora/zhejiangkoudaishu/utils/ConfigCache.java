/*
 * Caches the server configuration in key-value preferences through PrefsUtils and reads parts of
 * it back. saveConfig stores scalar values as they are, and stores lists and the app version
 * object as fastjson JSON strings. The getters parse those strings back into beans. They return
 * null until saveConfig has stored a value under their key, and also when parsing fails.
 */
package com.welvora.zhejiangkoudaishu.utils;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.bracks.futia.mylib.utils.prefs.PrefsUtils;
import com.welvora.zhejiangkoudaishu.beans.home.ConfigBean;

import java.util.List;

public class ConfigCache {

    /**
     * configBean and its getData() are dereferenced on every line, so both must be non-null. The
     * keys written here must stay identical to the ones the getters read.
     */
    public static void saveConfig(ConfigBean configBean){

        PrefsUtils.put("bucket",configBean.getData().getSts_bucket());

        PrefsUtils.put("reward",configBean.getData().getReward());

        // Lists are stored as JSON array text so that JSON.parseArray in the matching getter can
        // rebuild typed beans from them.
        PrefsUtils.put("searchbean", com.alibaba.fastjson.JSONArray.toJSONString(configBean.getData().getSearch()));

        PrefsUtils.put("coursePriceBean", com.alibaba.fastjson.JSONArray.toJSONString(configBean.getData().getCourse_price()));

        PrefsUtils.put("grade_list", com.alibaba.fastjson.JSONArray.toJSONString(configBean.getData().getGrade()));

        PrefsUtils.put("course_sort", com.alibaba.fastjson.JSONArray.toJSONString(configBean.getData().getCourse_sort()));

        PrefsUtils.put("course_type", com.alibaba.fastjson.JSONArray.toJSONString(configBean.getData().getCourse_type()));

        // The app version is a single object, so it is stored with toJSONString and read back by
        // getAppVersion with parseObject rather than parseArray.
        PrefsUtils.put("appInfo", com.alibaba.fastjson.JSONObject.toJSONString(configBean.getData().getApp_version()));

        PrefsUtils.put("about", configBean.getData().getAbout());

        PrefsUtils.put("about_coupon_url", configBean.getData().getAbout_coupon_url());

        PrefsUtils.put("agreement", configBean.getData().getAgreement());

        PrefsUtils.put("sq_activity", configBean.getData().getSq_activity());

        PrefsUtils.put("sq_activity_study", configBean.getData().getSq_activity_study());

        PrefsUtils.put("sq_activity_video_image", configBean.getData().getSq_activity_video_image());

        PrefsUtils.put("h5_vip_course", configBean.getData().getH5_vip_course());

        PrefsUtils.put("app_home_img", configBean.getData().getApp_home_img());

        PrefsUtils.put("analysis_open", configBean.getData().getLearning_analysis_open());

        PrefsUtils.put("analysis_url", configBean.getData().getLearning_analysis_url());

        PrefsUtils.put("help_url", configBean.getData().getStudent_help_url());

        PrefsUtils.put("vip_pay_url", configBean.getData().getVip_pay_url());
    }

    public static List<ConfigBean.DataBean.SearchBean> getSearchBeans(){

        // A missing or empty value returns null without trying to parse it.
        String string = PrefsUtils.getString("searchbean");

        if(!TextUtils.isEmpty(string)){

            try {

                List<ConfigBean.DataBean.SearchBean> list = JSON.parseArray(string, ConfigBean.DataBean.SearchBean.class);

                return list;

            } catch (Exception e) {

                // A parse failure is swallowed here with no log, and the caller sees null, the
                // same as for a missing value.
                return null;

            }

        }
        return null;
    }

    public static List<ConfigBean.DataBean.CoursePriceBean> getCoursePriceBeans(){

        String string = PrefsUtils.getString("coursePriceBean");

        // The emptiness check sits inside the try here, so a parse failure prints its stack trace
        // before null is returned.
        try {
            if(!TextUtils.isEmpty(string)){

                List<ConfigBean.DataBean.CoursePriceBean> list = JSON.parseArray(string, ConfigBean.DataBean.CoursePriceBean.class);

                return list;

            }
        }catch (Exception e){

        e.printStackTrace();

        }


        return null;
    }

    /**
     * Reads the course_sort key written by saveConfig. It returns null when the value is empty or
     * fails to parse.
     */
    public static List<ConfigBean.DataBean.CourseSortBean> getCourseSortBeans(){

        String string = PrefsUtils.getString("course_sort");

        try {
            if(!TextUtils.isEmpty(string)){

                List<ConfigBean.DataBean.CourseSortBean> list = JSON.parseArray(string, ConfigBean.DataBean.CourseSortBean.class);

                return list;

            }
        }catch (Exception e){

            e.printStackTrace();

        }


        return null;
    }
    /**
     * Reads the course_type key written by saveConfig. It returns null when the value is empty or
     * fails to parse.
     */
    public static List<ConfigBean.DataBean.CourseTypeBean> getCourseTypeBeans(){

        String string = PrefsUtils.getString("course_type");

        try {
            if(!TextUtils.isEmpty(string)){

                List<ConfigBean.DataBean.CourseTypeBean> list = JSON.parseArray(string, ConfigBean.DataBean.CourseTypeBean.class);

                return list;

            }
        }catch (Exception e){

            e.printStackTrace();

        }


        return null;
    }
    /**
     * Reads grade_list. Like getSearchBeans, it returns null on a parse failure without logging
     * it.
     */
    public static List<ConfigBean.DataBean.GradeBean> getGradeBeans(){

        String string = PrefsUtils.getString("grade_list");

        if(!TextUtils.isEmpty(string)){

            try {
                List<ConfigBean.DataBean.GradeBean> list = JSON.parseArray(string, ConfigBean.DataBean.GradeBean.class);

                return list;
            }catch (Exception e){
                return null;
            }

        }

        return null;
    }
    /**
     * Rebuilds the single app version object stored under appInfo, or returns null when it is
     * empty or unparsable.
     */
    public static ConfigBean.DataBean.AppVersionBean getAppVersion(){

        String string = PrefsUtils.getString("appInfo");

        if(!TextUtils.isEmpty(string)){

            try {
                ConfigBean.DataBean.AppVersionBean appVersionBean = JSON.parseObject(string, ConfigBean.DataBean.AppVersionBean.class);

                return appVersionBean;
            }catch (Exception e){
                return null;
            }
        }

        return null;
    }
}
