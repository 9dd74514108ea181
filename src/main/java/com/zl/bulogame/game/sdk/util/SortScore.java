/*
 * Rebuilds a leaderboard reply so that the current user's entry from "userInfo" is merged into the
 * "top" list. reSort parses both into SortInfo objects, MyComparator orders them by score from
 * high to low, and places are renumbered from 1. getJsonObject then writes the result into a new
 * JSON object with the keys top, userInfo and rankNum. mRank is a static field that reSort
 * overwrites on each call with the user's place as the server gave it.
 */
package com.zl.bulogame.game.sdk.util;

import com.zl.bulogame.game.sdk.po.SortInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SortScore {

  private static int mRank;

  /**
   * Returns the input unchanged when it is null or prints as "{}". Returns null when a required
   * key is missing or has the wrong type, because org.json's get methods throw JSONException.
   */
  public static JSONObject reSort(JSONObject response) {

    JSONObject root = response;

    if (response != null && !"{}".equals(response.toString())) {

      try {
        JSONObject userInfo = response.getJSONObject("userInfo");
        if (userInfo == null || "{}".equals(userInfo.toString())) {
          return response;
        }
        SortInfo sorted = new SortInfo();
        sorted.setUid(userInfo.getInt("uid"));
        sorted.setPlace(userInfo.getInt("place"));
        sorted.setScore(userInfo.getInt("score"));
        sorted.setNickname(userInfo.getString("nickname"));
        sorted.setLevel(userInfo.getInt("level"));
        sorted.setLevelname(userInfo.getString("levelname"));
        // Saves the server place before renumbering, because the loop below overwrites the place
        // on this same object.
        mRank = sorted.getPlace();

        JSONArray top = response.getJSONArray("top");

        if (top != null && !"[]".equals(top.toString())) {

          ArrayList<SortInfo> sInfos = new ArrayList<SortInfo>();

          // Stays true only if the user's uid is absent from top. If it is present, that top copy
          // is skipped and the userInfo entry takes its place.
          boolean isMyIdReming = true;
          for (int i = 0; i < top.length(); i++) {
            SortInfo info = new SortInfo();
            JSONObject jo = top.getJSONObject(i);

            info.setUid(jo.getInt("uid"));
            info.setPlace(jo.getInt("place"));
            info.setScore(jo.getInt("score"));
            info.setNickname(jo.getString("nickname"));
            info.setLevel(jo.getInt("level"));
            info.setLevelname(jo.getString("levelname"));
            if (sorted.getUid() == info.getUid()) {
              isMyIdReming = false;
            } else {
              sInfos.add(info);
            }
          }

          // The user is appended last. Collections.sort is stable, so a user whose score ties
          // others ends up after them.
          sInfos.add(sorted);

          // 排序
          Collections.sort(sInfos, new MyComparator());

          for (int i = 0; i < sInfos.size(); i++) {
            sInfos.get(i).setPlace(i + 1);
          }

          // Example: top scores 90, 80, 70 and a user with 50 at server place 12. The user sorts
          // last with place 4 and is removed, and 4 equals 3+1, so the place goes back to 12. With
          // a score of 85 the user gets place 2 and the entry with 70 is removed instead.
          if (isMyIdReming) {
            sInfos.remove(sInfos.size() - 1);
            if ((sorted.getPlace() == (sInfos.size() + 1))) {
              sorted.setPlace(mRank);
            }
          }


          // rankNum is copied over from the reply unchanged.
          root = getJsonObject(sorted, sInfos, response.getInt("rankNum"));

        } else {
          // With an empty top, the list holds only the user, who keeps the server place.
          ArrayList<SortInfo> sInfos = new ArrayList<SortInfo>();
          sInfos.add(sorted);

          root = getJsonObject(sorted, sInfos, response.getInt("rankNum"));

        }

      } catch (JSONException e) {
        e.printStackTrace();
        return null;
      }
    }

    return root;
  }

  private static JSONObject getJsonObject(SortInfo sorted, ArrayList<SortInfo> sInfos,
      int rankNum) {
    JSONObject root = null;
    try {
      JSONArray top = new JSONArray();

      Iterator<SortInfo> iterator = sInfos.iterator();
      while (iterator.hasNext()) {
        SortInfo oSortInfo = iterator.next();
        JSONObject jo = new JSONObject();
        jo.put("uid", oSortInfo.getUid());
        jo.put("nickname", oSortInfo.getNickname());
        jo.put("score", oSortInfo.getScore());
        jo.put("level", oSortInfo.getLevel());
        jo.put("levelname", oSortInfo.getLevelname());
        jo.put("place", oSortInfo.getPlace());
        top.put(jo);

      }

      root = new JSONObject();
      root.put("top", top);

      JSONObject userinfo = new JSONObject();
      userinfo.put("uid", sorted.getUid());
      userinfo.put("nickname", sorted.getNickname());
      userinfo.put("score", sorted.getScore());
      userinfo.put("level", sorted.getLevel());
      userinfo.put("levelname", sorted.getLevelname());
      userinfo.put("place", sorted.getPlace());

      root.put("userInfo", userinfo);
      root.put("rankNum", rankNum);

      CrashHandler.d("SortScore", "resort response:" + root.toString());
    } catch (JSONException e) {
      e.printStackTrace();
    }
    return root;
  }

  public static class MyComparator<T> implements Comparator<T> {

    @Override
    public int compare(T o, T p) {
      // The minus sign reverses the order, so higher scores sort first.
      return -(((SortInfo) o).getScore() - ((SortInfo) p).getScore());
    }

  }
}
