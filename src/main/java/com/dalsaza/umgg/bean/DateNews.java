/*
 * Holds one date's group of news items and exposes them as a flat list whose first position is a
 * header built from the date fields. getItemCount and getItem work as a pair: position 0 is the
 * header, and positions 1 onward map to newsArray.
 */
package com.dalsaza.umgg.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 资讯列表实体
 *
 * */
public class DateNews extends BaseNews{

    private String date;
    private String week;
    private String day;
    private List<NewsDetail> newsArray = new ArrayList<NewsDetail>();
    /**
     * A single reused header object; every getItem(0) call overwrites its date fields, so all
     * callers share one instance.
     */
    private NewsDetail view = new NewsDetail();

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getWeek() {
        return week;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public List<NewsDetail> getNewsArray() {
        return newsArray;
    }

    public void setNewsArray(List<NewsDetail> newsArray) {
        this.newsArray = newsArray;
    }

    @Override
    public String toString() {
        return "DateNews [date=" + date + ", week=" + week + ", day=" + day
                + "]";
    }

    /**
     * Example: with three news items the count is 4, position 0 returns the header and position 3
     * returns newsArray.get(2); a position above the list size throws IndexOutOfBoundsException.
     */
    public NewsDetail getItem(int position) {

        if (position == 0) {
            view.setDate(date);
            view.setWeek(week);
            view.setDay(day);
            return view;
        }

        return newsArray.get(position - 1);
    }

    public int getItemCount() {
        return newsArray.size() + 1;
    }


}
