/*
 * Two methods each pass a fixed topic string to the object returned by a_2.a().
 */
package app.config.remote;

import d.d.c.k.a_2;

public class NewsEventLogger {

    public static NewsEventLogger instance;

    public void subscribeToHotNews() {
        a_2.a().a("hot_news");
    }

    public void subscribeToRegularNews() {
        a_2.a().a("update_regular_news");
    }


}
