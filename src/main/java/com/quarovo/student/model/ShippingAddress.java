package com.quarovo.student.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * 收货地址。字段带 @Expose，随下单的参数一起发送。
 */
public class ShippingAddress implements Parcelable, Cloneable {

    @Expose
    @SerializedName("id")
    public String id;
    @Expose
    @SerializedName("name")
    public String name;
    @Expose
    @SerializedName("phone")
    public String phone;
    @Expose
    @SerializedName("provinces")
    public String province;
    @Expose
    @SerializedName("city")
    public String city;
    @Expose
    @SerializedName("regions")
    public String district;
    @Expose
    @SerializedName("detailed")
    public String detailAddress;
    @Expose
    @SerializedName("address")
    public String address;//完整地址
    @Expose
    @SerializedName("is_default")
    public int isDefault;//是否默认地址，0：否，1：是

    public ShippingAddress() {
    }

    /**
     * 由省、市、区和详细地址拼出完整地址
     */
    public void buildAddress() {
        address = join(province) + join(city) + join(district) + join(detailAddress);
    }

    private static String join(String part) {
        return part == null ? "" : part;
    }

    /**
     * 姓名、电话和地址是否都相同
     */
    public boolean hasSameContent(ShippingAddress other) {
        return other != null
                && TextUtils.equals(name, other.name)
                && TextUtils.equals(phone, other.phone)
                && TextUtils.equals(province, other.province)
                && TextUtils.equals(city, other.city)
                && TextUtils.equals(district, other.district)
                && TextUtils.equals(detailAddress, other.detailAddress);
    }

    /**
     * 是否什么都没有填
     */
    public boolean isNull() {
        return TextUtils.isEmpty(name) && TextUtils.isEmpty(phone) && TextUtils.isEmpty(province)
                && TextUtils.isEmpty(city) && TextUtils.isEmpty(district)
                && TextUtils.isEmpty(detailAddress);
    }

    @Override
    public ShippingAddress clone() {
        try {
            return (ShippingAddress) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    protected ShippingAddress(Parcel in) {
        id = in.readString();
        name = in.readString();
        phone = in.readString();
        province = in.readString();
        city = in.readString();
        district = in.readString();
        detailAddress = in.readString();
        address = in.readString();
        isDefault = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(phone);
        dest.writeString(province);
        dest.writeString(city);
        dest.writeString(district);
        dest.writeString(detailAddress);
        dest.writeString(address);
        dest.writeInt(isDefault);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ShippingAddress> CREATOR = new Creator<ShippingAddress>() {
        @Override
        public ShippingAddress createFromParcel(Parcel in) {
            return new ShippingAddress(in);
        }

        @Override
        public ShippingAddress[] newArray(int size) {
            return new ShippingAddress[size];
        }
    };
}
