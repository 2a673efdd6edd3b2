/*
 * Builds a map describing one package for analytics use: the platform, the package name and a
 * version number are always set, and app version details are added from the stored app record when
 * the database has one for that package. Each call creates a new HashMap, so callers can change
 * the result freely.
 */
package com.jalnolor;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

public final class AnalyticsParamsCallable implements Callable {

    public final AppMeasurementContext context;


    public final String packageName;

    public AnalyticsParamsCallable(AppMeasurementContext context, String packageName) {
        this.context = context;
        this.packageName = packageName;
    }

    @Override
    public final Object call() {
        AppMeasurementContext context = this.context;
        String packageName = this.packageName;
        AppInfo appInfo = context.manager.getDatabase().getAppInfo(packageName);
        Map params = new HashMap<>();
        params.put("platform", "android");
        params.put("package_name", packageName);
        // The result is not used; the version sent is fixed.
        context.service.getConfig().getGmpVersion();
        params.put("gmp_version", 79000L);
        // When no record is stored, the map holds only platform, package_name and gmp_version.
        if (appInfo != null) {
            String appVersion = appInfo.getAppVersion();
            // app_version is left out when the record's value is null, but app_version_int and
            // dynamite_version are added whenever a record exists.
            if (appVersion != null) {
                params.put("app_version", appVersion);
            }
            params.put("app_version_int", appInfo.getAppVersionInt());
            params.put("dynamite_version", appInfo.getDynamiteVersion());
        }
        return params;
    }
}
