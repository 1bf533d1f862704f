/*
 * Carries one info record with a name, image, class name and description, all Strings. It is read
 * through getInfo on the payload, which is null unless filled.
 */
package com.welvora.zhejiangkoudaishu.beans.home;

import com.bracks.futia.mylib.model.Result;

public class TeachRecInfo extends Result<TeachRecInfo.DataBean> {

    public static class DataBean {
        private InfoBean info;

        public InfoBean getInfo() {
            return info;
        }

        public static class InfoBean {
            private String name;
            private String image;
            private String class_name;
            private String desc;

            public String getName() {
                return name;
            }

            public String getImage() {
                return image;
            }

            public String getClass_name() {
                return class_name;
            }

            public String getDesc() {
                return desc;
            }
        }
    }
}
