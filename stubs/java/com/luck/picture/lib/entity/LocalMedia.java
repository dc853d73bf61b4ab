/*
 * Stand-in for PictureSelector 2's picked-media entry (no registry here serves it). Only the
 * members the app calls. Parcelable as the library's is, since the picker's result carries a list of
 * them under "extra_result_media".
 */
package com.luck.picture.lib.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * Carries and parcels only path, MIME type, androidQToPath, cutPath, compressPath, the cut and
 * compressed flags and size, while the library's entry also holds fields such as duration, width
 * and height.
 */
public class LocalMedia implements Serializable, Parcelable {
    private String path;
    private String mimeType;
    private String androidQToPath;
    private String cutPath;
    private String compressPath;
    private boolean cut;
    private boolean compressed;
    private long size;

    public LocalMedia() {
    }

    public LocalMedia(String path, String mimeType, long size) {
        this.path = path;
        this.mimeType = mimeType;
        this.size = size;
    }

    public String getPath() { return path; }
    public String getMimeType() { return mimeType; }
    public String getAndroidQToPath() { return androidQToPath; }
    public String getCutPath() { return cutPath; }
    public String getCompressPath() { return compressPath; }
    public boolean isCut() { return cut; }
    public boolean isCompressed() { return compressed; }
    public long getSize() { return size; }
    public void setSize(long size) { this.size = size; }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
        dest.writeString(mimeType);
        dest.writeString(androidQToPath);
        dest.writeString(cutPath);
        dest.writeString(compressPath);
        dest.writeInt(cut ? 1 : 0);
        dest.writeInt(compressed ? 1 : 0);
        dest.writeLong(size);
    }

    public static final Creator<LocalMedia> CREATOR = new Creator<LocalMedia>() {
        @Override
        public LocalMedia createFromParcel(Parcel in) {
            LocalMedia m = new LocalMedia(in.readString(), in.readString(), 0);
            m.androidQToPath = in.readString();
            m.cutPath = in.readString();
            m.compressPath = in.readString();
            m.cut = in.readInt() == 1;
            m.compressed = in.readInt() == 1;
            m.size = in.readLong();
            return m;
        }

        @Override
        public LocalMedia[] newArray(int size) {
            return new LocalMedia[size];
        }
    };
}
