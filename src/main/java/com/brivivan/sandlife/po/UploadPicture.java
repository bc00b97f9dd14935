/*
 * Holds the reply to a picture upload: two response strings and a list of entries, each carrying
 * one image id. Both levels are filled only through nested builders that mutate a single instance
 * and hand it back by reference.
 */
package com.brivivan.sandlife.po;

import java.util.List;

public class UploadPicture {
    private String rsp;
    private String res;
    private List<Data> datas;

    public String getRsp() {
        return rsp;
    }

    public String getRes() {
        return res;
    }

    public List<Data> getDatas() {
        return datas;
    }

    public static class Builder {
        private UploadPicture uploadPicture = new UploadPicture();

        public Builder setRsp(String rsp) {
            uploadPicture.rsp = rsp;
            return this;
        }

        public Builder setRes(String res) {
            uploadPicture.res = res;
            return this;
        }

        /**
         * The list is stored as passed, not copied.
         */
        public Builder setDatas(List<Data> datas) {
            uploadPicture.datas = datas;
            return this;
        }

        public UploadPicture getUploadPicture() {
            return uploadPicture;
        }
    }

    public static class Data {
        /**
         * The only field of an entry; it stays null unless the builder sets it.
         */
        private String image_id;

        public String getImage_id() {
            return image_id;
        }


        public static class Builder {
            private Data data = new Data();

            public Builder setImage_id(String image_id) {
                data.image_id = image_id;
                return this;
            }

            public Data getData() {
                return data;
            }
        }
    }

}
