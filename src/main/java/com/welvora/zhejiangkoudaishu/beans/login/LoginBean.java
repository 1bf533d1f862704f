/*
 * Carries the logged-in user record under Result's payload as data.user. Unlike most beans in this
 * package, the user record has a setter for every field. Code can therefore update a loaded user
 * in place, for example after editing a profile, without building a new object.
 */
package com.welvora.zhejiangkoudaishu.beans.login;

import com.bracks.futia.mylib.model.Result;

public class LoginBean extends Result<LoginBean.DataBean> {

    public static class DataBean {
        private UserBean user;

        /**
         * Returns null unless the user record was filled, so callers check it before reading any
         * user field.
         */
        public UserBean getUser() {
            return user;
        }

        /**
         * Gives every field both a getter and a setter. Each setter only assigns the value; none
         * checks or converts its argument.
         */
        public static class UserBean {
            /**
             * Is the only numeric field and reads as 0 when unset, while the String fields read as
             * null.
             */
            private int id;
            private String nickname;
            private String icon;
            private String gender;
            /**
             * Keeps the birthday as raw text; nothing here parses it as a date.
             */
            private String birthday;
            private String telephone;
            private String province;
            private String city;
            private String country;
            /**
             * Keeps grade and grade_name as separate Strings. Setting one does not update the
             * other, so code changing the grade must set both to keep them consistent.
             */
            private String grade;
            private String grade_name;
            /**
             * is_parent and is_vip are Strings, not booleans, so checks on them must compare text.
             */
            private String is_parent;
            private String is_vip;
            /**
             * Is stored as ready-made text and is not derived from is_vip; the two must be set
             * separately.
             */
            private String vip_day_text;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public String getIcon() {
                return icon;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            public String getGender() {
                return gender;
            }

            public void setGender(String gender) {
                this.gender = gender;
            }

            public String getBirthday() {
                return birthday;
            }

            public void setBirthday(String birthday) {
                this.birthday = birthday;
            }

            public String getTelephone() {
                return telephone;
            }

            public void setTelephone(String telephone) {
                this.telephone = telephone;
            }

            public String getProvince() {
                return province;
            }

            public void setProvince(String province) {
                this.province = province;
            }

            public String getCity() {
                return city;
            }

            public void setCity(String city) {
                this.city = city;
            }

            public String getCountry() {
                return country;
            }

            public void setCountry(String country) {
                this.country = country;
            }

            public String getGrade() {
                return grade;
            }

            public void setGrade(String grade) {
                this.grade = grade;
            }

            public String getGrade_name() {
                return grade_name;
            }

            public void setGrade_name(String grade_name) {
                this.grade_name = grade_name;
            }

            public String getIs_parent() {
                return is_parent;
            }

            public void setIs_parent(String is_parent) {
                this.is_parent = is_parent;
            }

            public String getIs_vip() {
                return is_vip;
            }

            public void setIs_vip(String is_vip) {
                this.is_vip = is_vip;
            }

            public String getVip_day_text() {
                return vip_day_text;
            }

            /**
             * Assigns the text as given, null included.
             */
            public void setVip_day_text(String vip_day_text) {
                this.vip_day_text = vip_day_text;
            }
        }
    }
}
