// Stand-in for Mojang's com.mojang.logging.LogUtils: hands on to slf4j, a logger named after the calling class.
package com.mojang.logging;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LogUtils {
    public static Logger getLogger() {
        Class<?> caller = StackWalker.getInstance(StackWalker.Option.RETAIN_CLASS_REFERENCE).getCallerClass();
        return LoggerFactory.getLogger(caller);
    }
}
