// Stand-in for WMRouter's @com.sankuai.waimai.router.annotation.RouterService, because no registry
// serves WMRouter. There is no annotation processor here: annotated classes must also be
// registered by hand with ServiceLoader.put.
package com.sankuai.waimai.router.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface RouterService {

    Class[] interfaces() default {};

    String[] key() default {};

    boolean singleton() default false;

    boolean defaultImpl() default false;
}
