/*
 * A plain model of one short video: id, title, image, synopsis and filesrc, all strings with
 * getters only, and not a Result subclass.
 */
package com.welvora.zhejiangkoudaishu.beans.classify;

public class MicroVideoBean {

    private String id;
    private String title;
    private String image;
    private String synopsis;
    private String filesrc;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public String getSynopsis() {
        return synopsis;
    }

    public String getFilesrc() {
        return filesrc;
    }
}
