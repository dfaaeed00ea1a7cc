/*
 * Models a response whose data list groups hospitals by area: each DataEntity pairs an area name
 * in cname with its Hospital list. Every level implements Serializable, so the whole tree can be
 * written into an Intent or Bundle.
 */
package com.eltario.ubetweenpatient.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 地区及其医院列表
 */
public class AreaHospital implements Serializable {
    private List<DataEntity> data;

    public List<DataEntity> getData() {
        return data;
    }

    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    public static class DataEntity implements Serializable {
        private String cname;
        private List<Hospital> hospital;

        public String getCname() {
            return cname;
        }

        public void setCname(String cname) {
            this.cname = cname;
        }

        public List<Hospital> getHospital() {
            return hospital;
        }

        public void setHospital(List<Hospital> hospital) {
            this.hospital = hospital;
        }
    }
}
