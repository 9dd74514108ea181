// Stand-in for the competition server, which can't be had here: an HTTP server on 127.0.0.1 at a
// free port that keeps one competition, its players and their best scores in memory and computes
// every answer from the requests.
package com.zl.bulogame.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.zl.bulogame.game.sdk.constant.Define;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CompetitionServer implements HttpHandler {
    public static final int COMPETITION_ID = 1;
    public static final String RULE = "The best score of each player counts. The top three win a prize.";
    private static final String[] PRIZES = {"1000 coins", "500 coins", "200 coins"};

    private final HttpServer server;
    private final Map<String, Integer> uids = new HashMap<String, Integer>();
    private final Map<Integer, String> nicknames = new HashMap<Integer, String>();
    private final Map<Integer, Integer> bestScores = new HashMap<Integer, Integer>();
    private final Map<Integer, Integer> attempts = new HashMap<Integer, Integer>();
    private final Set<Integer> claimed = new HashSet<Integer>();

    private CompetitionServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this);
        server.start();
    }

    /**
     * Starts a server and points Define's real hosts at it, for CompetitionAPI.initSDK to take.
     */
    public static CompetitionServer start() throws IOException {
        CompetitionServer competitionServer = new CompetitionServer();
        String host = "http://127.0.0.1:" + competitionServer.server.getAddress().getPort();
        Define.URL_HOST_REAL = host;
        Define.URL_REPORT_HOST_REAL = host + "/dataupload";
        return competitionServer;
    }

    public void stop() {
        server.stop(0);
    }

    /**
     * The attempts that the player with this uid reported.
     */
    public synchronized int attempts(int uid) {
        Integer count = attempts.get(uid);
        return count == null ? 0 : count;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        JSONObject response = new JSONObject();
        try {
            Object result = answer(exchange.getRequestURI().getPath(), readForm(exchange.getRequestBody()));
            response.put(Define.REQ_STATUS, Define.REQ_OK);
            response.put(Define.REQ_RESULT, result);
        } catch (Exception e) {
            try {
                response.put(Define.REQ_STATUS, Define.REQ_UNKNOW);
                response.put(Define.REQ_MSG, e.getMessage());
            } catch (JSONException ignored) {
            }
        }
        byte[] body = response.toString().getBytes("UTF-8");
        exchange.sendResponseHeaders(200, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    private synchronized Object answer(String path, Map<String, String> form) throws Exception {
        if (path.endsWith("/mixtop/haveGame")) {
            JSONObject competition = new JSONObject().put("id", COMPETITION_ID).put("name", "Spring Cup")
                    .put("status", Define.CHANNEL_STATUS_UNDERWAY);
            return new JSONObject().put("status", Define.CHANNEL_STATUS_UNDERWAY).put("competition", competition);
        }
        if (path.endsWith("/member/reg")) {
            String userId = required(form, "userId");
            if (!uids.containsKey(userId)) {
                uids.put(userId, uids.size() + 1);
            }
            return new JSONObject().put(Define.UID, uids.get(userId));
        }
        if (path.endsWith("/getRule")) {
            competition(form);
            return new JSONObject().put("competitionId", COMPETITION_ID).put("rule", RULE);
        }
        int uid = player(form);
        if (path.endsWith("/android_traffic_analysis.php")) {
            attempts.put(uid, attempts(uid) + 1);
            return new JSONObject();
        }
        if (path.endsWith("/mixtop/uploadRankeyv2")) {
            int score = Integer.parseInt(required(form, "score"));
            nicknames.put(uid, required(form, "nickname"));
            Integer best = bestScores.get(uid);
            int status = Define.UPDATE_SCORE_PAST;
            if (best == null || score > best) {
                bestScores.put(uid, score);
                status = Define.UPDATE_SCORE_SUCCESS;
            }
            JSONObject row = row(uid, ranking());
            return new JSONObject().put("status", status).put("rank", row.getInt("place"))
                    .put("highestScore", row.getInt("score")).put("level", row.getInt("level"))
                    .put("levelname", row.getString("levelname"));
        }
        if (path.endsWith("/mixtop/getTopN")) {
            List<Integer> ranking = ranking();
            JSONArray top = new JSONArray();
            for (int i = 0; i < ranking.size() && i < 10; i++) {
                top.put(row(ranking.get(i), ranking));
            }
            JSONObject userInfo = bestScores.containsKey(uid) ? row(uid, ranking) : new JSONObject();
            return new JSONObject().put("top", top).put("userInfo", userInfo).put("rankNum", ranking.size());
        }
        int place = ranking().indexOf(uid) + 1;
        boolean hasPrize = place >= 1 && place <= PRIZES.length;
        if (path.endsWith("/mixtop/getMyPrizeList")) {
            JSONArray list = new JSONArray();
            if (hasPrize && Integer.parseInt(required(form, "start")) == 0 && Integer.parseInt(required(form, "count")) > 0) {
                list.put(new JSONObject().put("competitionId", COMPETITION_ID).put("place", place)
                        .put("prize", PRIZES[place - 1]).put("claimed", claimed.contains(uid)));
            }
            return new JSONObject().put("list", list);
        }
        if (path.endsWith("/mixtop/applyPrize")) {
            competition(form);
            required(form, "phone");
            if (!hasPrize || claimed.contains(uid)) {
                throw new Exception("no prize to claim");
            }
            claimed.add(uid);
            return new JSONObject().put("code", place);
        }
        throw new Exception("unknown request " + path);
    }

    /**
     * Players with a score, best first; equal scores in the order the players registered.
     */
    private List<Integer> ranking() {
        List<Integer> ranking = new ArrayList<Integer>();
        for (int uid = 1; uid <= uids.size(); uid++) {
            Integer best = bestScores.get(uid);
            if (best == null) {
                continue;
            }
            int at = 0;
            while (at < ranking.size() && bestScores.get(ranking.get(at)) >= best) {
                at++;
            }
            ranking.add(at, uid);
        }
        return ranking;
    }

    private JSONObject row(int uid, List<Integer> ranking) throws JSONException {
        int score = bestScores.get(uid);
        int level = score / 1000 + 1;
        return new JSONObject().put("uid", uid).put("nickname", nicknames.get(uid)).put("score", score)
                .put("level", level).put("levelname", "Level " + level).put("place", ranking.indexOf(uid) + 1);
    }

    private int player(Map<String, String> form) throws Exception {
        int uid = Integer.parseInt(required(form, "uid"));
        if (uid < 1 || uid > uids.size()) {
            throw new Exception("unknown player " + uid);
        }
        return uid;
    }

    private void competition(Map<String, String> form) throws Exception {
        if (Integer.parseInt(required(form, "competitionId")) != COMPETITION_ID) {
            throw new Exception("no such competition");
        }
    }

    private static String required(Map<String, String> form, String name) throws Exception {
        String value = form.get(name);
        if (value == null || value.length() == 0) {
            throw new Exception("missing " + name);
        }
        return value;
    }

    private static Map<String, String> readForm(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            bytes.write(buffer, 0, n);
        }
        Map<String, String> form = new HashMap<String, String>();
        for (String pair : bytes.toString("UTF-8").split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return form;
    }
}
