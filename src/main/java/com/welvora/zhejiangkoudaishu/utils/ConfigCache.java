package com.welvora.zhejiangkoudaishu.utils;

import android.text.TextUtils;

import com.alibaba.a.a_2;
import com.bracks.futia.mylib.utils.storage.SpUtils;
import com.welvora.zhejiangkoudaishu.beans.home.ConfigBean;

import java.util.List;

public class ConfigCache {

    public static void saveConfig(ConfigBean configBean){

        SpUtils.put("bucket",configBean.getData().getSts_bucket());

        SpUtils.put("reward",configBean.getData().getReward());

        SpUtils.put("searchbean", com.alibaba.a.b_2.toJSONString(configBean.getData().getSearch()));

        SpUtils.put("coursePriceBean", com.alibaba.a.b_2.toJSONString(configBean.getData().getCourse_price()));

        SpUtils.put("grade_list", com.alibaba.a.b_2.toJSONString(configBean.getData().getGrade()));

        SpUtils.put("course_sort", com.alibaba.a.b_2.toJSONString(configBean.getData().getCourse_sort()));

        SpUtils.put("course_type", com.alibaba.a.b_2.toJSONString(configBean.getData().getCourse_type()));

        SpUtils.put("appInfo", com.alibaba.a.e_2.toJSONString(configBean.getData().getApp_version()));

        SpUtils.put("about", configBean.getData().getAbout());

        SpUtils.put("about_coupon_url", configBean.getData().getAbout_coupon_url());

        SpUtils.put("agreement", configBean.getData().getAgreement());

        SpUtils.put("sq_activity", configBean.getData().getSq_activity());

        SpUtils.put("sq_activity_study", configBean.getData().getSq_activity_study());

        SpUtils.put("sq_activity_video_image", configBean.getData().getSq_activity_video_image());

        SpUtils.put("h5_vip_course", configBean.getData().getH5_vip_course());

        SpUtils.put("app_home_img", configBean.getData().getApp_home_img());

        SpUtils.put("analysis_open", configBean.getData().getLearning_analysis_open());

        SpUtils.put("analysis_url", configBean.getData().getLearning_analysis_url());

        SpUtils.put("help_url", configBean.getData().getStudent_help_url());

        SpUtils.put("vip_pay_url", configBean.getData().getVip_pay_url());
    }

    public static List<ConfigBean.DataBean.SearchBean> getSearchBeans(){

        String string = SpUtils.getString("searchbean");

        if(!TextUtils.isEmpty(string)){

            try {

                List<ConfigBean.DataBean.SearchBean> list = a_2.parseArray(string, ConfigBean.DataBean.SearchBean.class);

                return list;

            } catch (Exception e) {

                return null;

            }

        }
        return null;
    }

    public static List<ConfigBean.DataBean.CoursePriceBean> getCoursePriceBeans(){

        String string = SpUtils.getString("coursePriceBean");

        try {
            if(!TextUtils.isEmpty(string)){

                List<ConfigBean.DataBean.CoursePriceBean> list = a_2.parseArray(string, ConfigBean.DataBean.CoursePriceBean.class);

                return list;

            }
        }catch (Exception e){

        e.printStackTrace();

        }


        return null;
    }

    public static List<ConfigBean.DataBean.CourseSortBean> getCourseSortBeans(){

        String string = SpUtils.getString("course_sort");

        try {
            if(!TextUtils.isEmpty(string)){

                List<ConfigBean.DataBean.CourseSortBean> list = a_2.parseArray(string, ConfigBean.DataBean.CourseSortBean.class);

                return list;

            }
        }catch (Exception e){

            e.printStackTrace();

        }


        return null;
    }
    public static List<ConfigBean.DataBean.CourseTypeBean> getCourseTypeBeans(){

        String string = SpUtils.getString("course_type");

        try {
            if(!TextUtils.isEmpty(string)){

                List<ConfigBean.DataBean.CourseTypeBean> list = a_2.parseArray(string, ConfigBean.DataBean.CourseTypeBean.class);

                return list;

            }
        }catch (Exception e){

            e.printStackTrace();

        }


        return null;
    }
    public static List<ConfigBean.DataBean.GradeBean> getGradeBeans(){

        String string = SpUtils.getString("grade_list");

        if(!TextUtils.isEmpty(string)){

            try {
                List<ConfigBean.DataBean.GradeBean> list = a_2.parseArray(string, ConfigBean.DataBean.GradeBean.class);

                return list;
            }catch (Exception e){
                return null;
            }

        }

        return null;
    }
    public static ConfigBean.DataBean.AppVersionBean getAppVersion(){

        String string = SpUtils.getString("appInfo");

        if(!TextUtils.isEmpty(string)){

            try {
                ConfigBean.DataBean.AppVersionBean appVersionBean = a_2.parseObject(string, ConfigBean.DataBean.AppVersionBean.class);

                return appVersionBean;
            }catch (Exception e){
                return null;
            }
        }

        return null;
    }
}
