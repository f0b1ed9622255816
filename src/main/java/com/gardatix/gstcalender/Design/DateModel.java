/*
 * Holds one calendar date entry: an int id, a title, a date string, remarks and a color string. It
 * also has four optional news slots named 11, 12, 2 and 3, each with a title, a link and an image
 * link. The shorter constructor sets only the five core fields, the longer one also fills slots 11
 * and 12, and the no-argument constructor sets nothing. Slots 2 and 3 can be filled only through
 * their setters.
 */
package com.gardatix.gstcalender.Design;

public class DateModel {

    int id;
    String dateTitle;
    String date;
    String remarks;
    /**
     * Each slot is split across three declarations, title, link and image link, which must be kept
     * in step when a slot is added or removed.
     */
    String news11Title, news12Title;
    String news11Link, news12Link;
    String news11ImgLink, news12ImgLink;
    /**
     * No constructor assigns slot 2 or slot 3, so these stay null until their setters are called.
     */
    String news2Title;
    String news2Link;
    String news2ImgLink;
    String news3Title;
    String news3Link;
    String news3ImgLink;
    /**
     * The color is kept as a raw string; nothing in this class parses or validates it.
     */
    String dateColors;

    /**
     * All news fields stay null after this constructor; readers must handle a null title, link or
     * image link.
     */
    public DateModel(int id, String dateTitle, String date, String remarks, String dateColors) {
        this.id = id;
        this.dateTitle = dateTitle;
        this.date = date;
        this.remarks = remarks;
        this.dateColors = dateColors;
    }

    public String getNews11Title() {
        return news11Title;
    }

    public void setNews11Title(String news11Title) {
        this.news11Title = news11Title;
    }

    public String getNews11Link() {
        return news11Link;
    }

    public void setNews11Link(String news11Link) {
        this.news11Link = news11Link;
    }

    public String getNews11ImgLink() {
        return news11ImgLink;
    }

    public void setNews11ImgLink(String news11ImgLink) {
        this.news11ImgLink = news11ImgLink;
    }

    public String getNews12Title() {
        return news12Title;
    }

    public void setNews12Title(String news12Title) {
        this.news12Title = news12Title;
    }

    public String getNews12Link() {
        return news12Link;
    }

    public void setNews12Link(String news12Link) {
        this.news12Link = news12Link;
    }

    public String getNews12ImgLink() {
        return news12ImgLink;
    }

    public void setNews12ImgLink(String news12ImgLink) {
        this.news12ImgLink = news12ImgLink;
    }

    /**
     * Parameters are grouped per slot as title, link, image link, for example (…, "T1", "L1",
     * "I1", "T2", "L2", "I2") fills news11 with T1/L1/I1 and news12 with T2/L2/I2. The assignments
     * below are grouped by kind, but each one still maps its parameter to the matching field.
     */
    public DateModel(int id, String dateTitle, String date, String remarks, String dateColors, String news11Title,
                     String news11Link, String news11ImgLink,
                     String news12Title, String news12Link, String news12ImgLink
    ) {
        this.id = id;
        this.dateTitle = dateTitle;
        this.date = date;
        this.remarks = remarks;
        this.dateColors = dateColors;

        this.news11Title = news11Title;
        this.news12Title = news12Title;

        this.news11Link = news11Link;
        this.news12Link = news12Link;

        this.news11ImgLink = news11ImgLink;
        this.news12ImgLink = news12ImgLink;
    }

    public String getNews2Title() {
        return news2Title;
    }

    public void setNews2Title(String news2Title) {
        this.news2Title = news2Title;
    }

    public String getNews2Link() {
        return news2Link;
    }

    public void setNews2Link(String news2Link) {
        this.news2Link = news2Link;
    }

    public String getNews2ImgLink() {
        return news2ImgLink;
    }

    public void setNews2ImgLink(String news2ImgLink) {
        this.news2ImgLink = news2ImgLink;
    }

    public String getNews3Title() {
        return news3Title;
    }

    public void setNews3Title(String news3Title) {
        this.news3Title = news3Title;
    }

    public String getNews3Link() {
        return news3Link;
    }

    public void setNews3Link(String news3Link) {
        this.news3Link = news3Link;
    }

    public String getNews3ImgLink() {
        return news3ImgLink;
    }

    public void setNews3ImgLink(String news3ImgLink) {
        this.news3ImgLink = news3ImgLink;
    }


    public String getDateColors() {
        return dateColors;
    }

    public void setDateColors(String dateColors) {
        this.dateColors = dateColors;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getDateTitle() {
        return dateTitle;
    }

    public void setDateTitle(String dateTitle) {
        this.dateTitle = dateTitle;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }


    /**
     * Creates an entry with id 0 and every string field null, for filling through the setters.
     */
    public DateModel() {
    }


}
