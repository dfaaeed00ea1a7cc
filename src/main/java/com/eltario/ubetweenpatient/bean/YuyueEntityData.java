/*
 * Serializable holder for three independent lists, information, images and logs, each null until
 * set; InformationData here is the same type every YuyueDeatils list item extends.
 */
package com.eltario.ubetweenpatient.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 预约详情：信息、图片与日志
 */
public class YuyueEntityData implements Serializable {
    /**
     * Declared as a list, so reading one appointment's information means checking for null or
     * empty before taking an element.
     */
    private List<InformationData> data_information;
    private List<ImageData> data_image;
    private List<LogData> data_log;

    public List<InformationData> getData_information() {
        return data_information;
    }

    public void setData_information(List<InformationData> data_information) {
        this.data_information = data_information;
    }

    public List<ImageData> getData_image() {
        return data_image;
    }

    public void setData_image(List<ImageData> data_image) {
        this.data_image = data_image;
    }

    public List<LogData> getData_log() {
        return data_log;
    }

    public void setData_log(List<LogData> data_log) {
        this.data_log = data_log;
    }
}
