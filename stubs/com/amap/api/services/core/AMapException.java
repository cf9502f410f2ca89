// Stand-in for the AMap search SDK (com.amap.api:search), because no registry serves it: the
// result code a search listener gets when the search succeeded.
package com.amap.api.services.core;

public class AMapException extends Exception {

    public static final int CODE_AMAP_SUCCESS = 1000;
}
