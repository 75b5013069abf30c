/*
 * Mutable catalog record. Title, author, region and its entry list are set through the
 * constructor, while origin and two string maps are set afterwards by setters.
 */
package app.model;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Catalog extends BaseEntity {
    /**
     * These three stay null until their setters are called, since the constructor never touches
     * them.
     */
    private Origin source;
    private Map<String, String> labels;
    private Map<String, String> extras;

    private String title;
    private String author;
    private String region;
    /**
     * This empty list is always replaced by the constructor's setEntries call, so a null argument
     * leaves entries null.
     */
    private List<CatalogEntry> entries = new ArrayList<>();

    public Catalog(String region, String author, String title, List<CatalogEntry> entries) {
        setRegion(region);
        setAuthor(author);
        setTitle(title);
        setEntries(entries);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Stores the caller's list itself, so later changes to that list show up in this catalog.
     */
    public void setEntries(List<CatalogEntry> entries) {
        this.entries = entries;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setSource(Origin source) {
        this.source = source;
    }

    public void setLabels(Map<String, String> labels) {
        this.labels = labels;
    }

    public void setExtras(Map<String, String> extras) {
        this.extras = extras;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Returns the live list; adding or removing items here changes the catalog directly.
     */
    public List<CatalogEntry> getEntries() {
        return entries;
    }

    public String getAuthor() {
        return author;
    }

    public Origin getSource() {
        return source;
    }

    public Map<String, String> getLabels() {
        return labels;
    }

    public Map<String, String> getExtras() {
        return extras;
    }

    public String getRegion() {
        return region;
    }
}
