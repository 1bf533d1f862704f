/*
 * Describes one radio programme: id, name, small and large images, presenter name and image, and
 * the programme's URL and time. All values are read-only through getters.
 */
package com.welvora.zhejiangkoudaishu.beans.radio;

public class RadioBean {

    private int radioId;
    private String name;
    private String imageUrl;
    private String imageBigUrl;
    private String presenterName;
    private String presenterImageUrl;
    private String programUrl;
    /**
     * Held as a long, so values beyond the int range fit; no unit is fixed by this class.
     */
    private long programTime;

    public int getRadioId() {
        return radioId;
    }

    public String getName() {
        return name;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getImageBigUrl() {
        return imageBigUrl;
    }

    public String getPresenterName() {
        return presenterName;
    }

    public String getPresenterImageUrl() {
        return presenterImageUrl;
    }

    public String getProgramUrl() {
        return programUrl;
    }

    public long getProgramTime() {
        return programTime;
    }
}
