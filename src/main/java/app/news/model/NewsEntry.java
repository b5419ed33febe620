/*
 * Subclass of NewsArticle that adds no fields or behaviour.
 */
package app.news.model;

@SuppressWarnings("CanBeFinal")
public class NewsEntry extends NewsArticle {

}
