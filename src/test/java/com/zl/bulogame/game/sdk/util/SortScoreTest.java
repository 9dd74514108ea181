/*
 * Checks SortScore.reSort on leaderboard answers made of a top array, a userInfo row for the
 * player and rankNum, and also checks MD5.md5. reSort places the player's own row into the top
 * list by score and renumbers the places. For answers it cannot use, it returns null or its
 * argument unchanged.
 */
package com.zl.bulogame.game.sdk.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

public class SortScoreTest {

  private static JSONObject row(int uid, int score, int place) throws Exception {
    return new JSONObject().put("uid", uid).put("nickname", "n" + uid).put("score", score)
        .put("level", 1).put("levelname", "Level 1").put("place", place);
  }

  private static JSONObject response(JSONObject userInfo, JSONObject... top) throws Exception {
    JSONArray rows = new JSONArray();
    for (JSONObject jo : top) {
      rows.put(jo);
    }
    return new JSONObject().put("top", rows).put("userInfo", userInfo).put("rankNum", 40);
  }

  /**
   * Renders the result as uid@place for each top row, then me@ with the player's place, for
   * example 2@1 1@2 3@3 me@1.
   */
  private static String uidsAndPlaces(JSONObject sorted) throws Exception {
    JSONArray top = sorted.getJSONArray("top");
    StringBuilder text = new StringBuilder();
    for (int i = 0; i < top.length(); i++) {
      text.append(top.getJSONObject(i).getInt("uid")).append('@').append(top.getJSONObject(i).getInt("place")).append(' ');
    }
    return text.append("me@").append(sorted.getJSONObject("userInfo").getInt("place")).toString();
  }

  @Test
  public void ownRowIsDroppedFromTopAndPlacedAgain() throws Exception {
    // Player 2 appears in top with an older score of 800. That row is dropped and the userInfo row
    // with 950 is placed first, pushing 1 and 3 to places 2 and 3.
    JSONObject sorted = SortScore.reSort(response(row(2, 950, 2), row(1, 900, 1), row(2, 800, 2), row(3, 700, 3)));
    assertEquals("2@1 1@2 3@3 me@1", uidsAndPlaces(sorted));
    assertEquals(950, sorted.getJSONArray("top").getJSONObject(0).getInt("score"));
    assertEquals(40, sorted.getInt("rankNum"));
  }

  @Test
  public void listKeepsTheServersLengthWhenThePlayerWasOutside() throws Exception {
    // An outside player scoring 850 enters at place 2 and pushes uid 2 off the end. At 100 the
    // list is unchanged and the player keeps place 17. With an empty top, the player's row is
    // listed alone, still at 17.
    assertEquals("1@1 9@2 me@2", uidsAndPlaces(SortScore.reSort(response(row(9, 850, 17), row(1, 900, 1), row(2, 800, 2)))));
    assertEquals("1@1 2@2 me@17", uidsAndPlaces(SortScore.reSort(response(row(9, 100, 17), row(1, 900, 1), row(2, 800, 2)))));
    assertEquals("9@17 me@17", uidsAndPlaces(SortScore.reSort(response(row(9, 100, 17)))));
  }

  @Test
  public void nullEmptyAndMalformedAnswers() throws Exception {
    assertNull(SortScore.reSort(null));
    JSONObject empty = new JSONObject();
    // An empty object, and one whose userInfo has no uid, come back as the same instance. A
    // missing top or a missing userInfo gives null.
    assertSame(empty, SortScore.reSort(empty));
    JSONObject noPlayer = response(new JSONObject(), row(1, 900, 1));
    assertSame(noPlayer, SortScore.reSort(noPlayer));
    assertNull(SortScore.reSort(new JSONObject().put("userInfo", row(9, 100, 17))));
    assertNull(SortScore.reSort(new JSONObject().put("top", new JSONArray())));
  }

  @Test
  public void md5GivesAllThirtyTwoDigits() {
    assertEquals("900150983cd24fb0d6963f7d28e17f72", MD5.md5("abc"));
    // This digest starts with two zeros, so leading zeros must be kept to reach 32 hex digits.
    assertEquals("00ef768852ca05393a4d6232c8ea1bc8", MD5.md5("player12"));
    assertNull(MD5.md5(null));
  }
}
