/*
 * Describes one artwork with its author, counters, sale terms and the viewer's like, collect and
 * follow flags. Gson fills the fields from the JSON keys named in each annotation. The same object
 * is also a GoodsOrderItem and is passed between Android components as a Parcelable. Rebuilding it
 * from a Parcel works only while the Parcel constructor reads the same fields, in the same order
 * and with the same typed calls, as writeToParcel writes them.
 */
package com.quarovo.student.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.quarovo.student.ui.store.base.GoodsOrderItem;

import java.util.ArrayList;

public class WorksInfo implements Parcelable, GoodsOrderItem {

    @SerializedName("zp_id") public String worksId;
    @SerializedName("title") public String title;
    @SerializedName("cover") public String cover;
    @SerializedName("introduction") public String introduction;
    @SerializedName("author_id") public String authorId;
    @SerializedName("nick_name") public String authorName;
    @SerializedName("user_type") public int userType;
    @SerializedName("portrait") public String authorPortrait;//作者头像.
    @SerializedName("category1") public int category;//作品的分类。类型: 1:普通作品; 2:拍卖作品; 3:粉丝作品.
    @SerializedName("create_at") public long releaseTime;//上传时间.
    @SerializedName("city") public String city;//作者所在城市.
    @SerializedName("works_num") public int worksNum;//作者作品数量.
    @SerializedName("fans_num") public int fansNum;//作者粉丝数量.
    @SerializedName("watch_num") public int watchNum;//作品被浏览的次数.
    @SerializedName("comment_num") public int commentNum;//作品被评论的次数.
    @SerializedName("transmit_num") public int transmitNum;//作品被转发的次数.
    @SerializedName("like_num") public int likeNum;//作品被点赞的次数.
    @SerializedName("collect_num") public int collectNum;//作品被收藏的次数.
    @SerializedName("is_like") public int isLike;//用户是否已经点赞该作品，0：否，1：是.
    @SerializedName("is_collect") public int isCollect;//用户是否已经收藏该作品，0：否，1：是.
    @SerializedName("is_follow") public int isFollow;//用户是否已经关注作品作者。0：否；1：是；-1：未登录；2：自己.
    @SerializedName("type") public int type;//作品录入时所属类型的id值.
    @SerializedName("zp_size") public String size;//作品大小.
    @SerializedName("zp_year") public String year;//作品创作年份.
    @SerializedName("is_sell") public int saleState;//售卖状态。 0:隐藏，1:上架
    @SerializedName("price") public long price;//钱,单位:分
    @SerializedName("freight_price") public long freightPrice;//运费 单位:分
    @SerializedName("mounting") public int isMount;//是否装裱，0：未装裱，1：已装裱
    @SerializedName("gather_info") public WorksGalleryInfo galleryInfo;//作品合集。
    @SerializedName("discuss_list") public ArrayList<CommonCommentInfo> commentList;//作品的相关点评。
    @SerializedName("identify") public int hasCertification;//作品是否有认证，1:有，0:无
    @SerializedName("sale_scene") public WorksSaleSceneInfo saleSceneInfo;//售卖场景.
    /**
     * Colour channels stay -1 when the JSON omits them, because Gson creates the object through
     * the no-argument constructor, and that runs these initializers; the Parcel path carries the
     * values across unchanged.
     */
    @SerializedName("color_r") public int colorR = -1;
    @SerializedName("color_g") public int colorG = -1;
    @SerializedName("color_b") public int colorB = -1;

    /**
     * When Gson creates an instance it uses this no-argument constructor. A missing is_follow
     * therefore stays -1, the not-logged-in value listed on that field, and a missing category1
     * stays -1, which is none of the listed categories.
     */
    WorksInfo() {
        isFollow = -1;
        category = -1;
    }

    /**
     * Must mirror writeToParcel exactly: the colour channels come right after type, not where they
     * are declared. commentList is never written, so it is null in any copy rebuilt from a Parcel.
     */
    protected WorksInfo(Parcel in) {
        worksId = in.readString();
        title = in.readString();
        cover = in.readString();
        introduction = in.readString();
        authorId = in.readString();
        authorName = in.readString();
        userType = in.readInt();
        authorPortrait = in.readString();
        category = in.readInt();
        releaseTime = in.readLong();
        city = in.readString();
        worksNum = in.readInt();
        fansNum = in.readInt();
        watchNum = in.readInt();
        commentNum = in.readInt();
        transmitNum = in.readInt();
        likeNum = in.readInt();
        collectNum = in.readInt();
        isLike = in.readInt();
        isCollect = in.readInt();
        isFollow = in.readInt();
        type = in.readInt();
        colorR = in.readInt();
        colorG = in.readInt();
        colorB = in.readInt();
        size = in.readString();
        year = in.readString();
        saleState = in.readInt();
        price = in.readLong();
        freightPrice = in.readLong();
        isMount = in.readInt();
        hasCertification = in.readInt();
        galleryInfo = in.readParcelable(WorksGalleryInfo.class.getClassLoader());
        saleSceneInfo = in.readParcelable(WorksSaleSceneInfo.class.getClassLoader());
    }

    /**
     * Only worksId is set here, so isFollow and category stay 0 rather than -1, while the colour
     * channels still get -1 from their initializers.
     */
    public WorksInfo(String worksId) {
        this.worksId = worksId;
    }

    @Override public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(worksId);
        dest.writeString(title);
        dest.writeString(cover);
        dest.writeString(introduction);
        dest.writeString(authorId);
        dest.writeString(authorName);
        dest.writeInt(userType);
        dest.writeString(authorPortrait);
        dest.writeInt(category);
        dest.writeLong(releaseTime);
        dest.writeString(city);
        dest.writeInt(worksNum);
        dest.writeInt(fansNum);
        dest.writeInt(watchNum);
        dest.writeInt(commentNum);
        dest.writeInt(transmitNum);
        dest.writeInt(likeNum);
        dest.writeInt(collectNum);
        dest.writeInt(isLike);
        dest.writeInt(isCollect);
        dest.writeInt(isFollow);
        dest.writeInt(type);
        dest.writeInt(colorR);
        dest.writeInt(colorG);
        dest.writeInt(colorB);
        dest.writeString(size);
        dest.writeString(year);
        dest.writeInt(saleState);
        // Both amounts are longs in fen, e.g. 1250 stands for 12.50 yuan, and they are read back
        // with readLong in the same two slots.
        dest.writeLong(price);
        dest.writeLong(freightPrice);
        dest.writeInt(isMount);
        dest.writeInt(hasCertification);
        // writeParcelable records a null marker when galleryInfo or saleSceneInfo is null, and
        // readParcelable then returns null, so either nested object may be absent.
        dest.writeParcelable(galleryInfo, flags);
        dest.writeParcelable(saleSceneInfo, flags);
    }

    @Override public int describeContents() {
        return 0;
    }

    /**
     * Android calls CREATOR to rebuild single objects and arrays from a Parcel; createFromParcel
     * hands the Parcel to the protected constructor above.
     */
    public static final Creator<WorksInfo> CREATOR = new Creator<WorksInfo>() {
        @Override public WorksInfo createFromParcel(Parcel in) {
            return new WorksInfo(in);
        }

        @Override public WorksInfo[] newArray(int size) {
            return new WorksInfo[size];
        }
    };
}
