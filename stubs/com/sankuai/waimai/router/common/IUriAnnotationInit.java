// Stand-in for WMRouter's com.sankuai.waimai.router.common.IUriAnnotationInit, because no registry
// serves WMRouter. A route table; register each one with
// ServiceLoader.put(IUriAnnotationInit.class, key, Impl.class, false) and the router calls
// init() once, on the first route started.
package com.sankuai.waimai.router.common;

public interface IUriAnnotationInit {

    void init(UriAnnotationHandler handler);
}
