/*
 * Holds one leaderboard row as plain fields, each with a getter and setter that store and return
 * the value unchanged, with no validation. The two strings stay null and the four ints stay 0
 * until set.
 */
package com.zl.bulogame.game.sdk.po;

/**
 * One row of a leaderboard.
 */
public class SortInfo {
  private int uid;
  private int place;
  private int score;
  private String nickname;
  private int level;
  private String levelname;

  public int getUid() {
    return uid;
  }

  public void setUid(int uid) {
    this.uid = uid;
  }

  public int getPlace() {
    return place;
  }

  public void setPlace(int place) {
    this.place = place;
  }

  public int getScore() {
    return score;
  }

  public void setScore(int score) {
    this.score = score;
  }

  public String getNickname() {
    return nickname;
  }

  public void setNickname(String nickname) {
    this.nickname = nickname;
  }

  public int getLevel() {
    return level;
  }

  public void setLevel(int level) {
    this.level = level;
  }

  public String getLevelname() {
    return levelname;
  }

  public void setLevelname(String levelname) {
    this.levelname = levelname;
  }
}
