/*
 * Serializable tree of departments exactly two levels deep: data lists the first-level entries,
 * each first-level entry lists its children in sub, and the children carry no further list. Every
 * field is null until its setter runs.
 */
package com.eltario.ubetweenpatient.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 一级科室及其二级科室
 */
public class SectionEntity implements Serializable {
    private List<OneLevelSection> data;

    public List<OneLevelSection> getData() {
        return data;
    }

    public void setData(List<OneLevelSection> data) {
        this.data = data;
    }

    /**
     * A first-level department; id and dname are strings, and sub is null until set and may be
     * empty when there are no second-level departments.
     */
    public static class OneLevelSection implements Serializable {
        private String id;
        private String dname;
        private List<TwoLevelSection> sub;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getDname() {
            return dname;
        }

        public void setDname(String dname) {
            this.dname = dname;
        }

        public List<TwoLevelSection> getSub() {
            return sub;
        }

        public void setSub(List<TwoLevelSection> sub) {
            this.sub = sub;
        }

        /**
         * A leaf department with the same id and dname fields as its parent type but no sub list.
         */
        public static class TwoLevelSection implements Serializable {
            private String id;
            private String dname;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getDname() {
                return dname;
            }

            public void setDname(String dname) {
                this.dname = dname;
            }
        }
    }
}
