/*
 * Holds one record of money_tab as plain fields, each with a getter and a setter and no checks.
 * Items built by MoneyDatabase.search get only id, title and detail, so their favourite stays at
 * the int default 0.
 */
package com.elsatix.meandmoney.model;

/**
 * One row of money_tab: its id, title, text (detail) and the 0/1 fav flag (favourite).
 */
public class MoneyItem {

    private int id;
    private String title;
    private String detail;
    private int favourite;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public int getFavourite() {
        return favourite;
    }

    public void setFavourite(int favourite) {
        this.favourite = favourite;
    }
}
