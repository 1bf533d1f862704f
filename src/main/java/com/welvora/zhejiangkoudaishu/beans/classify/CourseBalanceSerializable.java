/*
 * Serializable course summary that keeps amount, price and validity as text, with ids, cover and
 * title beside them.
 */
package com.welvora.zhejiangkoudaishu.beans.classify;

import java.io.Serializable;

public class CourseBalanceSerializable implements Serializable{
    public String amount;
    public String course_class;
    public String course_cover;
    public String course_id;
    public String price;
    public String title;
    public String validity;
    public String video_id;

}
