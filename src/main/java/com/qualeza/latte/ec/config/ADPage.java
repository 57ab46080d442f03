/*
 * Model of the start-page ad response, in which ADPage wraps DataBean and DataBean wraps
 * StartPageBean. StartPageBean is Parcelable so that it can be put into an Intent. Its parcel
 * constructor and writeToParcel must read and write the six fields in the same order and with the
 * same types, or the values shift into the wrong fields.
 */
package com.qualeza.latte.ec.config;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 启动页广告（v1/index/start-page）。StartPageBean 随 Intent 从启动页交给首页
 */
public class ADPage {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private StartPageBean startPage;

        public StartPageBean getStartPage() {
            return startPage;
        }

        public void setStartPage(StartPageBean startPage) {
            this.startPage = startPage;
        }

        /**
         * imgs 是图片地址，path 是下载到本地的图片路径，time 是显示秒数；
         * type、param、name 是点击后的跳转（同 NavigationUtil.redirt 的 tag、id、name）
         */
        public static class StartPageBean implements Parcelable {
            private String imgs;
            private String path;
            private int time;
            private String type;
            private String param;
            private String name;

            public StartPageBean() {
            }

            /**
             * Reads the fields in the order writeToParcel writes them: imgs, path, time, type,
             * param, name. A new field must be added at the same spot in both methods.
             */
            protected StartPageBean(Parcel in) {
                imgs = in.readString();
                path = in.readString();
                // time is the only int, so readInt must stay in the third position to match
                // writeInt.
                time = in.readInt();
                type = in.readString();
                param = in.readString();
                name = in.readString();
            }

            /**
             * Parcelable requires a public static CREATOR to rebuild instances. newArray returns
             * an array of nulls of the requested size.
             */
            public static final Creator<StartPageBean> CREATOR = new Creator<StartPageBean>() {
                @Override
                public StartPageBean createFromParcel(Parcel in) {
                    return new StartPageBean(in);
                }

                @Override
                public StartPageBean[] newArray(int size) {
                    return new StartPageBean[size];
                }
            };

            @Override
            public int describeContents() {
                // 0 means the parcel holds no file descriptors.
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // writeString accepts null, and readString returns it as null, so unset string
                // fields survive the trip.
                dest.writeString(imgs);
                dest.writeString(path);
                dest.writeInt(time);
                dest.writeString(type);
                dest.writeString(param);
                dest.writeString(name);
            }

            public String getImgs() {
                return imgs;
            }

            public void setImgs(String imgs) {
                this.imgs = imgs;
            }

            public String getPath() {
                return path;
            }

            public void setPath(String path) {
                this.path = path;
            }

            public int getTime() {
                return time;
            }

            public void setTime(int time) {
                this.time = time;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getParam() {
                return param;
            }

            public void setParam(String param) {
                this.param = param;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
