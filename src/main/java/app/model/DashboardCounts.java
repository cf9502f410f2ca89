/*
 * Dashboard figures for a counselor, parsed by Gson: money totals kept as strings, record counts
 * kept as ints, plus unread counters. Missing int keys stay 0 and missing string keys stay null,
 * so callers cannot tell an absent count from a zero one. Only the four money fields have setters;
 * the other fields have none. Several Java names differ from their keys, such as islandNumber from
 * isIslandNumber and projectCount from prodjectCount. The key text, not the field name, must match
 * the server.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

/**
 * app.model
 * 顾问的看板数量实体类
 */
public class DashboardCounts {

    /**
     * Money arrives as text, so it keeps the server's formatting and must be parsed before any
     * arithmetic.
     */
    @SerializedName(value = "receivableMoney")
    private String receivableMoney;//应收
    @SerializedName(value = "surplusMoney")
    private String surplusMoney;//剩余
    @SerializedName(value = "invoiceMoney")
    private String invoiceMoney;//已开发票
    @SerializedName(value = "backMoney")
    private String backMoney;//已回款


    @SerializedName(value = "isIslandNumber")
    private int islandNumber;

    @SerializedName(value = "repeatVisit")
    private int repeatVisit;//复访数量


    @SerializedName(value = "tradeNumber")
    private int tradeNumber;//已成交

    @SerializedName(value = "auditNumber")
    private int auditNumber;//审核数量

    @SerializedName(value = "applyCount")
    private int applyCount;//申请数量

    @SerializedName(value = "reportNumber")
    private int reportNumber;

    /**
     * The key is matched character for character. Renaming the field does not affect parsing, but
     * editing this string changes which JSON key fills it.
     */
    @SerializedName(value = "prodjectCount")
    private int projectCount;

    @SerializedName(value = "earnestMoneyNumber")
    private int earnestMoneyNumber;

    @SerializedName(value = "loseEfficacy")
    private int loseEfficacy;

    @SerializedName(value = "accessingNumber")
    private int accessingNumber;

    @SerializedName(value = "chargeback")
    private int chargeback;//退单

    /**
     * The amount is stored as an int. With Gson's default int handling, a non-whole value such as
     * 12.5 makes the whole parse fail.
     */
    @SerializedName(value = "retreatMoney")
    private int retreatMoney;//退佣总金额

    // NoRead 结尾代表未读
    @SerializedName(value = "isIslandNoRead")
    private int islandNoRead;

    @SerializedName(value = "tradeNoRead")
    private int tradeNoRead;

    @SerializedName(value = "earnestMoneyNoRead")
    private int earnestMoneyNoRead;

    @SerializedName(value = "loseNoRead")
    private int loseNoRead;

    @SerializedName(value = "accessingNoRead")
    private int accessingNoRead;

    @SerializedName(value = "reportNoRead")
    private int reportNoRead;//报备未读

    /**
     * These two unread counters are strings while the other counters are ints, so they hold the
     * server's text as sent.
     */
    @SerializedName(value = "applyNoRead")
    private String applyNoRead;//申请未读

    @SerializedName(value = "auditNoRead")
    private String auditNoRead;//审核未读

    @SerializedName(value = "transferOrder")
    private int transferOrder;//调单


    public int getAccessingNumber() {
        return accessingNumber;
    }

    public int getApplyCount() {
        return applyCount;
    }

    public int getAuditNumber() {
        return auditNumber;
    }

    public String getBackMoney() {
        return backMoney;
    }

    public int getChargeback() {
        return chargeback;
    }

    public int getEarnestMoneyNumber() {
        return earnestMoneyNumber;
    }

    public String getInvoiceMoney() {
        return invoiceMoney;
    }

    public int getIslandNumber() {
        return islandNumber;
    }

    public int getLoseEfficacy() {
        return loseEfficacy;
    }

    public int getProjectCount() {
        return projectCount;
    }

    public String getReceivableMoney() {
        return receivableMoney;
    }

    public int getRepeatVisit() {
        return repeatVisit;
    }

    public int getReportNumber() {
        return reportNumber;
    }

    public int getRetreatMoney() {
        return retreatMoney;
    }

    public String getSurplusMoney() {
        return surplusMoney;
    }

    public int getTradeNumber() {
        return tradeNumber;
    }

    public int getTransferOrder() {
        return transferOrder;
    }

    public void setBackMoney(String backMoney) {
        this.backMoney = backMoney;
    }

    public void setInvoiceMoney(String invoiceMoney) {
        this.invoiceMoney = invoiceMoney;
    }

    public void setReceivableMoney(String receivableMoney) {
        this.receivableMoney = receivableMoney;
    }

    public void setSurplusMoney(String surplusMoney) {
        this.surplusMoney = surplusMoney;
    }
}
