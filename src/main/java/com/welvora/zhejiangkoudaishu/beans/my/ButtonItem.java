/*
 * Immutable group of four strings, text, id, price and course_id, all fixed by the constructor.
 */
package com.welvora.zhejiangkoudaishu.beans.my;

public class ButtonItem {
    public final String text,id,price,course_id;

    public ButtonItem(String text,String id,String price,String course_id) {
        this.text = text;
        this.id=id;
        this.price=price;
        this.course_id=course_id;
    }
}
