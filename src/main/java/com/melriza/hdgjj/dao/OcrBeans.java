/*
 * Models a nested structure. OcrBeans holds a DataBeanX, which pairs a CommonBean carrying cityId
 * with a PlatBean whose OcrBean carries ywflbm, ywqd and a list of DataBean; each DataBean groups
 * image strings under one clbm code. DataBeanX, CommonBean, PlatBean and OcrBean have only
 * constructors that take every field, so the tree is built bottom-up: DataBean items first, then
 * OcrBean, PlatBean and CommonBean, then DataBeanX, which is passed to setData.
 */
package com.melriza.hdgjj.dao;

import java.util.List;

public class OcrBeans {

    /**
     * data is null until setData is called, since OcrBeans declares no constructor.
     */
    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public void setData(DataBeanX data) {
        this.data = data;
    }

    public static class DataBeanX {
        private CommonBean common;
        private PlatBean plat;

        /**
         * Stores both references as given, so the common and plat objects are shared with the
         * caller, and a later change to either shows up here.
         */
        public DataBeanX(CommonBean common, PlatBean plat) {
            this.common = common;
            this.plat = plat;
        }

        public CommonBean getCommon() {
            return common;
        }

        public void setCommon(CommonBean common) {
            this.common = common;
        }

        public PlatBean getPlat() {
            return plat;
        }

        public void setPlat(PlatBean plat) {
            this.plat = plat;
        }

        public static class CommonBean {
            private String cityId;

            public CommonBean(String cityId) {
                this.cityId = cityId;
            }

            public String getCityId() {
                return cityId;
            }

            public void setCityId(String cityId) {
                this.cityId = cityId;
            }
        }

        public static class ImageSrcBean {
            private String imagesrc;
            private String key;

            public String getKey() {
                return key;
            }

            public void setKey(String key) {
                this.key = key;
            }

            public String getImagesrc() {
                return imagesrc;
            }

            public void setImagesrc(String imagesrc) {
                this.imagesrc = imagesrc;
            }
        }

        public static class PlatBean {
            private OcrBean ocr;

            public PlatBean(OcrBean ocr) {
                this.ocr = ocr;
            }

            public OcrBean getOcr() {
                return ocr;
            }

            public void setOcr(OcrBean ocr) {
                this.ocr = ocr;
            }

            public static class OcrBean {
                private String ywflbm;
                private String ywqd;
                private List<DataBean> data;

                /**
                 * The data list is kept by reference, not copied. Adding a DataBean to the
                 * caller's list after construction also adds it to this OcrBean.
                 */
                public OcrBean(String ywflbm, String ywqd, List<DataBean> data) {
                    this.ywflbm = ywflbm;
                    this.ywqd = ywqd;
                    this.data = data;
                }

                public String getYwflbm() {
                    return ywflbm;
                }

                public void setYwflbm(String ywflbm) {
                    this.ywflbm = ywflbm;
                }

                public String getYwqd() {
                    return ywqd;
                }

                public void setYwqd(String ywqd) {
                    this.ywqd = ywqd;
                }

                public List<DataBean> getData() {
                    return data;
                }

                public void setData(List<DataBean> data) {
                    this.data = data;
                }

                /**
                 * Has no explicit constructor, so it starts empty and is filled through setClbm
                 * and setImage64. image64 stays null until set, and one clbm can carry several
                 * strings in that list.
                 */
                public static class DataBean {
                    private String clbm;
                    private List<String> image64;

                    public String getClbm() {
                        return clbm;
                    }

                    public void setClbm(String clbm) {
                        this.clbm = clbm;
                    }

                    public List<String> getImage64() {
                        return image64;
                    }

                    public void setImage64(List<String> image64) {
                        this.image64 = image64;
                    }
                }
            }
        }
    }
}
