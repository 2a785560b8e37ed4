/*
 * Holds one home-screen widget's settings both as a LitePal-persisted row and as a Parcelable, so
 * it can travel inside an Intent extra. The widget providers save a pending instance once the
 * launcher assigns it an id. They later find and delete rows by appWidgetId. writeToParcel, the
 * Parcel constructor and readFromParcel all handle the same eleven fields in one fixed order, so
 * any added field must go into all three at the same position.
 */
package com.brivito.person_qq_sign.ui.desktop;

import android.os.Parcel;
import android.os.Parcelable;

import org.litepal.crud.LitePalSupport;

/**
 * @description 小组件相关数据
 */
public class AppWidgetBean  extends LitePalSupport implements Parcelable {

    /**
     * Is 0 on a new bean unless set. The providers copy the first id from onUpdate into it and use
     * it as the key for saveOrUpdate and deleteAll.
     */
    private int appWidgetId;
    private int type;
    private String name;//小组件的名称
    private String bkImg;//背景关联的图片
    private String customImg="";//如果背景是自定义的，就保持图片的路径
    private String defaultImg="";//如果背景是默认的，就保持图片的路径
    private int bkIndex =-1;//是否是自定义的，是就保存此标签，小于0表示是 字符串，大于0 表示是自定义的
    private String textColor;
    /**
     * Compared with the exact string "4X2". That value routes a pending bean to the 4X2 provider;
     * any other value, null included, sends it to the 2X2 provider.
     */
    private String size;
    private float alpha=100;
    private String extraInfo = "";//额外信息


    public AppWidgetBean() {
    }

    public int getAppWidgetId() {
        return appWidgetId;
    }

    public void setAppWidgetId(int appWidgetId) {
        this.appWidgetId = appWidgetId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getBkImg() {
        return bkImg;
    }

    public void setBkImg(String bkImg) {
        this.bkImg = bkImg;
    }

    public int getBkIndex() {
        return bkIndex;
    }

    public void setBkIndex(int bkIndex) {
        this.bkIndex = bkIndex;
    }

    public String getTextColor() {
        return textColor;
    }

    public void setTextColor(String textColor) {
        this.textColor = textColor;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getCustomImg() {
        return customImg;
    }

    public void setCustomImg(String customImg) {
        this.customImg = customImg;
    }

    public float getAlpha() {
        return alpha;
    }

    public void setAlpha(float alpha) {
        this.alpha = alpha;
    }

    public String getDefaultImg() {
        return defaultImg;
    }

    public void setDefaultImg(String defaultImg) {
        this.defaultImg = defaultImg;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them; any mismatch would shift
     * every later value into the wrong field.
     */
    protected AppWidgetBean(Parcel in) {
        appWidgetId = in.readInt();
        type = in.readInt();
        name = in.readString();
        bkImg = in.readString();
        customImg = in.readString();
        defaultImg = in.readString();
        bkIndex = in.readInt();
        textColor = in.readString();
        size = in.readString();
        alpha = in.readFloat();
        extraInfo = in.readString();
    }

    /**
     * Lets Intent.getParcelableExtra rebuild the bean, as the providers do for the "bean" extra of
     * a refresh broadcast.
     */
    public static final Creator<AppWidgetBean> CREATOR = new Creator<AppWidgetBean>() {
        @Override
        public AppWidgetBean createFromParcel(Parcel in) {
            return new AppWidgetBean(in);
        }

        @Override
        public AppWidgetBean[] newArray(int size) {
            return new AppWidgetBean[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(appWidgetId);
        dest.writeInt(type);
        dest.writeString(name);
        dest.writeString(bkImg);
        dest.writeString(customImg);
        dest.writeString(defaultImg);
        dest.writeInt(bkIndex);
        dest.writeString(textColor);
        dest.writeString(size);
        dest.writeFloat(alpha);
        dest.writeString(extraInfo);
    }

    /**
     * Refills an existing instance using the same read order as the Parcel constructor, for
     * callers that reuse an object instead of creating one through CREATOR.
     */
    public void readFromParcel(Parcel reply) {

        this.appWidgetId = reply.readInt();
        this.type = reply.readInt();
        this.name = reply.readString();
        this.bkImg = reply.readString();
        this.customImg = reply.readString();
        this.defaultImg = reply.readString();
        this.bkIndex = reply.readInt();
        this.textColor = reply.readString();
        this.size = reply.readString();
        this.alpha = reply.readFloat();
        this.extraInfo = reply.readString();

    }
}
