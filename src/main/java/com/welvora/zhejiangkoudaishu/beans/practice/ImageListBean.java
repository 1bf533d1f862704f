/*
 * Serializable holder of image URLs, kept both as a list and as an array, plus an int page and two
 * strings X and Y.
 */
package com.welvora.zhejiangkoudaishu.beans.practice;

import java.io.Serializable;
import java.util.List;

public class ImageListBean implements Serializable {
    public List<String> urls;
    public int page;
    public String[] imgUrl;
    public String X;
    public String Y;
}
