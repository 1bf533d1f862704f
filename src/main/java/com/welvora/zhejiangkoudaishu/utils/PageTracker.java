package com.welvora.zhejiangkoudaishu.utils;

/**
 * 全局状态：发起支付的页面、批量购买的有效期；本地文件目录
 */
public class PageTracker {
    /** 打开支付页的页面，支付完成后回到这个页面 */
    public static String currentPage = "";
    /** 批量购买视频的有效期（天） */
    public static int selectedDays = 180;

    /** 图片类型 */
    public static final String IMAGE_TYPE = "image/*";
    /** 应用在存储上的根目录 */
    public static final String ROOT_DIR = "/koudaishu";
    /** 图片目录 */
    public static final String IMG_DIR = "/img";
    /** 拍照目录 */
    public static final String PHOTO_DIR = "/photo";
    /** 相册目录前的路径分隔 */
    public static final String DIR_PATH = "/";
    /** 下载目录前的路径分隔 */
    public static final String DIR_PREFIX = "/";
}
