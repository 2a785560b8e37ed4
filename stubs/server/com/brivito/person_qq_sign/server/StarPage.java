/*
 * Plain stand-in for the horoscope content service (the real one can't be had): the page that
 * StarActivity opens at Index/Index/star_detail?id=…, served by StubServer. It shows the sign of that
 * id (the first sign for an empty or unknown id), its control hands the twelve signs, in the form of
 * StarActivity.Star, to the app's chooser through window.android.showSelStar(list, id), and
 * reload(id) opens the chosen sign's page. Each sign's picture is a placeholder, star/N.png.
 */
package com.brivito.person_qq_sign.server;

import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class StarPage {

    private static final String[][] SIGNS = {
            {"白羊", "3.21-4.19"}, {"金牛", "4.20-5.20"}, {"双子", "5.21-6.21"}, {"巨蟹", "6.22-7.22"},
            {"狮子", "7.23-8.22"}, {"处女", "8.23-9.22"}, {"天秤", "9.23-10.23"}, {"天蝎", "10.24-11.22"},
            {"射手", "11.23-12.21"}, {"摩羯", "12.22-1.19"}, {"水瓶", "1.20-2.18"}, {"双鱼", "2.19-3.20"}};

    private StarPage() {
    }

    /** The page of sign [id]; [base] is the server's own address, which the pictures are served under. */
    static String html(String id, String base) {
        List<Map<String, String>> stars = new ArrayList<>();
        Map<String, String> shown = null;
        for (int i = 0; i < SIGNS.length; i++) {
            Map<String, String> star = new LinkedHashMap<>();
            star.put("id", String.valueOf(i + 1));
            star.put("name", SIGNS[i][0]);
            star.put("date", SIGNS[i][1]);
            star.put("img", base + "star/" + (i + 1) + ".png");
            stars.add(star);
            if (star.get("id").equals(id)) shown = star;
        }
        if (shown == null) shown = stars.get(0);
        return StubServer.page(shown.get("name") + "座",
                "<img src=\"" + shown.get("img") + "\" width=\"96\" height=\"96\">", shown.get("date"),
                "<button onclick=\"android.showSelStar(JSON.stringify(stars), '" + shown.get("id") + "')\">切换星座</button>"
                        + "<script>var stars = " + new GsonBuilder().disableHtmlEscaping().create().toJson(stars) + ";"
                        + " function reload(id) { location.replace('star_detail?id=' + id); }</script>");
    }
}
