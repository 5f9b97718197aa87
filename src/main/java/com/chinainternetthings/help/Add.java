package com.chinainternetthings.help;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**标记adapter追加数据的方法，BaseListFragment据此调用**/
@Retention(RetentionPolicy.RUNTIME)
public @interface Add {
}
