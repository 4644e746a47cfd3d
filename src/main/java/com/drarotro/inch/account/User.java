package com.drarotro.inch.account;

import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;

public class User extends com.kwai.component.account.data.User {
  /**
   * One instance shared by every caller that uses EMPTY.
   */
  public static final User EMPTY = new User();
  /**
   * Null input gives null, not EMPTY.
   */
  public static User parse(com.kwai.component.account.data.User user) {
    if (user != null) {
      return new User(user);
    }
    return null;
  }

  /**
   * Stored as an int; only 1 counts as VIP.
   */
  @SerializedName("isVip")
  private int isVip = 0;
  public int hasTrial = 0;
  public int followStatus = 0;
  public int canUse = 0;
  public long vipStartTime;
  public long vipEndTime;
  @SerializedName("memberId")
  public String member;
  @SerializedName("headUrl")
  public String avatar;
  public String userNumber;
  @JsonAdapter(UserTypeAdapter.class)
  @SerializedName("type")
  public UserType userType;
  public String typeTitle;
  /** Set by the server for a membership that never ends: the text shown in place of an end date. */
  public String foreverMember;
  /** The ids of the filters the user keeps as favourites, in their order. */
  public java.util.List<String> productIds;

  /** The membership card number shown on the user card: the member id. */
  public String getVipNum() {
    return member;
  }

  /** The membership end date as yyyy.MM.dd, or "" when there is none. */
  public String getVipEndTimeStr() {
    return vipEndTime <= 0 ? "" : new java.text.SimpleDateFormat("yyyy.MM.dd", java.util.Locale.US)
        .format(new java.util.Date(vipEndTime));
  }

  public User() {

  }

  /**
   * Only a status of exactly 1 counts as followed.
   */
  public boolean isFollowed() {
    return followStatus == 1;
  }

  public boolean isVip() {
    return isVip == 1;
  }

  public void setIsVip(int isVip) {
    this.isVip = isVip;
  }

  /**
   * Copies only the listed base fields; VIP, follow and type fields keep their defaults. headImg
   * and avatar both take getHeadImg().
   */
  public User(com.kwai.component.account.data.User user) {
    super();
    this.userId = user.userId;
    this.name = user.name;
    this.gender = user.gender;
    this.birthday = user.birthday;
    this.desc = user.desc;
    this.headImg = user.getHeadImg();
    this.avatar = user.getHeadImg();
    this.icons = user.icons;
    this.locale = user.locale;
    this.signature = user.signature;
    this.constellation = user.constellation;
    this.cdnIcons = user.cdnIcons;
  }
}
