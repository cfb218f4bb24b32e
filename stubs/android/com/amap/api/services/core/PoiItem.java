// Stand-in for the AMap search SDK's PoiItem (com.amap.api:search).
package com.amap.api.services.core;

import android.os.Parcel;
import android.os.Parcelable;

/** A place: title, snippet (address) and point. */
public class PoiItem implements Parcelable {
    private final LatLonPoint latLonPoint;
    private final String title;
    private final String snippet;

    /**
     * poiId is dropped in this stub, unlike the SDK's PoiItem, which keeps it for getPoiId, so no
     * item here, parcelled or not, carries an id.
     */
    public PoiItem(String poiId, LatLonPoint latLonPoint, String title, String snippet) {
        this.latLonPoint = latLonPoint;
        this.title = title;
        this.snippet = snippet;
    }

    public LatLonPoint getLatLonPoint() { return latLonPoint; }
    public String getTitle() { return title; }
    public String getSnippet() { return snippet; }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(latLonPoint.getLatitude());
        dest.writeDouble(latLonPoint.getLongitude());
        dest.writeString(title);
        dest.writeString(snippet);
    }

    public static final Creator<PoiItem> CREATOR = new Creator<PoiItem>() {
        @Override
        public PoiItem createFromParcel(Parcel in) {
            return new PoiItem(null, new LatLonPoint(in.readDouble(), in.readDouble()), in.readString(), in.readString());
        }

        @Override
        public PoiItem[] newArray(int size) {
            return new PoiItem[size];
        }
    };
}
