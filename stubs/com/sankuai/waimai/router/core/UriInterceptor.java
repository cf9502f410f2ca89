// Stand-in for WMRouter's com.sankuai.waimai.router.core.UriInterceptor, because no registry
// serves WMRouter. The tree only names the type (varargs of UriAnnotationHandler.register).
package com.sankuai.waimai.router.core;

/**
 * This stub declares nothing, whereas WMRouter's UriInterceptor declares intercept(UriRequest,
 * UriCallback).
 */
public interface UriInterceptor {
}
