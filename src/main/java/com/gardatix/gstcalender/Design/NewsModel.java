/*
 * Data holder for three kinds of items shared across screens: notifications, news entries and
 * dated items, each with its own group of fields, plus a nested list of more news entries. Callers
 * either use the five-argument constructor for a news entry or the empty constructor followed by
 * setters. Any field not set stays null, and because the ids are boxed Long values, their getters
 * can return null as well.
 */
package com.gardatix.gstcalender.Design;

import java.util.ArrayList;

/**
 * Nothing here ties one field group to another; one object may carry any mix of them.
 */
public class NewsModel {
    Long notificationId;
    String notificationTitle, notificationDescription, notificationLink, notificationImageLink, notificationTime;
    Long newsId;
    Long newsPhpId;
    String newsTitle, newsDescription, newsLink, newsTime, newsImageLink, newsLinkClick;
    Long dateId;
    String dateName, dateDates;
    /**
     * The setter stores the caller's list reference itself, so later changes to that list show up
     * through the getter.
     */
    ArrayList<NewsModel> arrayListNews;

    public Long getNewsPhpId() {
        return newsPhpId;
    }

    public void setNewsPhpId(Long newsPhpId) {
        this.newsPhpId = newsPhpId;
    }

    /**
     * The arguments are title, time, link and image link, an order that differs from the field
     * declarations. Callers must pass the time before the link. Notification and date fields stay
     * null.
     */
    public NewsModel(Long newsPhpId, String newsTitle, String newsTime, String newsLink, String newsImageLink) {
        this.newsPhpId = newsPhpId;
        this.newsTitle = newsTitle;
        this.newsTime = newsTime;
        this.newsLink = newsLink;
        this.newsImageLink = newsImageLink;
    }

    public Long getNotificationId() {
        return notificationId;
    }

    public void setNotificationId(Long notificationId) {
        this.notificationId = notificationId;
    }

    public String getNotificationTitle() {
        return notificationTitle;
    }

    public void setNotificationTitle(String notificationTitle) {
        this.notificationTitle = notificationTitle;
    }

    public String getNotificationDescription() {
        return notificationDescription;
    }

    public void setNotificationDescription(String notificationDescription) {
        this.notificationDescription = notificationDescription;
    }

    public String getNotificationLink() {
        return notificationLink;
    }

    public void setNotificationLink(String notificationLink) {
        this.notificationLink = notificationLink;
    }

    public String getNotificationImageLink() {
        return notificationImageLink;
    }

    public void setNotificationImageLink(String notificationImageLink) {
        this.notificationImageLink = notificationImageLink;
    }

    public String getNotificationTime() {
        return notificationTime;
    }

    public void setNotificationTime(String notificationTime) {
        this.notificationTime = notificationTime;
    }

    public ArrayList<NewsModel> getArrayListNews() {
        return arrayListNews;
    }

    public void setArrayListNews(ArrayList<NewsModel> arrayListNews) {
        this.arrayListNews = arrayListNews;
    }

    public String getNewsLinkClick() {
        return newsLinkClick;
    }

    public void setNewsLinkClick(String newsLinkClick) {
        this.newsLinkClick = newsLinkClick;
    }

    public Long getNewsId() {
        return newsId;
    }

    public void setNewsId(Long newsId) {
        this.newsId = newsId;
    }

    /**
     * Used when fields are filled one at a time through setters.
     */
    public NewsModel() {
    }

    public String getNewsTitle() {
        return newsTitle;
    }

    public void setNewsTitle(String newsTitle) {
        this.newsTitle = newsTitle;
    }

    public String getNewsDescription() {
        return newsDescription;
    }

    public void setNewsDescription(String newsDescription) {
        this.newsDescription = newsDescription;
    }

    public String getNewsLink() {
        return newsLink;
    }

    public void setNewsLink(String newsLink) {
        this.newsLink = newsLink;
    }

    public String getNewsImageLink() {
        return newsImageLink;
    }

    public void setNewsImageLink(String newsImageLink) {
        this.newsImageLink = newsImageLink;
    }

    public String getDateName() {
        return dateName;
    }

    public void setDateName(String dateName) {
        this.dateName = dateName;
    }

    public String getDateDates() {
        return dateDates;
    }

    public Long getDateId() {
        return dateId;
    }

    public void setDateId(Long dateId) {
        this.dateId = dateId;
    }

    public void setDateDates(String dateDates) {
        this.dateDates = dateDates;
    }

    public String getNewsTime() {
        return newsTime;
    }

    public void setNewsTime(String newsTime) {
        this.newsTime = newsTime;
    }
}
