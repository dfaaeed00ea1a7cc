/*
 * Wraps one page of videos: data holds a VideoData with a count and the items of this page in
 * data2.
 */
package com.eltario.ubetweenpatient.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 视频分页列表
 */
public class VideoBean implements Serializable {
    private VideoData data;

    public VideoData getData() {
        return data;
    }

    public void setData(VideoData data) {
        this.data = data;
    }

    public static class VideoData implements Serializable {
        /**
         * count is a string; parse it before comparing it with data2.size(), and expect null when
         * it was never set.
         */
        private String count;
        private List<VideoDeatils> data2;

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public List<VideoDeatils> getData2() {
            return data2;
        }

        public void setData2(List<VideoDeatils> data2) {
            this.data2 = data2;
        }
    }
}
