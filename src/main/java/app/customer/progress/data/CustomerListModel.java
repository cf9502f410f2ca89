package app.customer.progress.data;

import app.model.CustomerBrief;

import h.a.e_2;

import java.util.List;

/**
 * Loads customer briefs for a prep id and keyword.
 */
public interface CustomerListModel {
    e_2<List<CustomerBrief>> queryList(String prepId, String keyword);
}
