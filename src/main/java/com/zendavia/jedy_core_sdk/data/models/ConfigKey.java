/*
 * Configuration keys for the SDK, each constant pairing with the string in key. They are grouped
 * by area: general app flow and launch routing, ad units and providers, analytics, product SKUs
 * and legal links, rating and exit dialogs, happy moment and splash settings.
 */
package com.zendavia.jedy_core_sdk.data.models;

public enum ConfigKey {
    // App general settings
    HOME_ACTIVITY_CLASS_NAME("home_activity_class_name"),
    SUPPORT_EMAIL("support_email"),
    APP_LAUNCH_ROUT_MODE("app_launch_rout_mode"),
    DISPLAY_OFFER_ON_RESUME("display_offer_on_resume"),
    OFFER_PAGE_NEW_INSTALLERS_ONLY("offer_page_new_installers_only"),
    ONETIME_START_SESSION("onetime_start_session"),
    OFFER_PAGE_LAYOUT_ID("offer_page_layout_id"),
    ONE_TIME_LAYOUT_ID("one_time_layout_id"),
    SHOW_ON_RESUME("show_on_resume"),
    ALWAYS_SHOW_TRY_LIMITED_VERSION_BUTTON("always_show_try_limited_version_button"),
    INTERSTITIAL_CAPPING("interstitial_capping"),
    INTERSTITIAL_LAUNCH_READY_ONLY("interstitial_launch_ready_only"),

    // Advertising
    AD_UNIT_BANNER("ad_unit_banner"),
    AD_UNIT_INTERSTITIAL("ad_unit_interstitial"),
    AD_PROVIDER("ad_provider"),
    AD_UNIT_NATIVE("ad_unit_native"),
    AD_UNIT_NATIVE_TYPE("ad_unit_native_type"),
    NATIVE_REFRESH_INTERVAL("native_refresh_interval"),

    // Analytics
    ANALYTICS_PROVIDERS("analytics_providers"),

    // Products and legal links
    DEFAULT_SKU("default_sku"),
    ONETIME_DEFAULT_SKU("onetime_default_sku"),
    FULL_PRICE_SKU("full_price_sku"),
    PRIVACY_POLICY_URL("privacy_policy_url"),
    TERMS_CONDITIONS_URL("terms_conditions_url"),

    // Rating Dialog
    DISPLAY_RATEUS_MODE("display_rateus_mode"),
    DISPLAY_RATEUS_SESSION_START("display_rateus_session_start"),

    // Exit dialog
    EXIT_DIALOG_MODE("exit_dialog_mode"),
    EXIT_DIALOG_AD_UNIT("exit_dialog_ad_unit"),

    //Happy moment
    HAPPY_MOMENT_MODE("happy_moment_mode"),
    HAPPY_MOMENT_CAPPING("happy_moment_capping"),

    //Splash
    SPLASH_PROGRESS_BAR_DISABLED("splash_progress_bar_disabled"),
    POSTPONE_LAUNCH_ROUT_SESSIONS("postpone_launch_rout_sessions");

    /**
     * For every constant the key is the lowercase form of its name, for example SUPPORT_EMAIL
     * holds "support_email". Renaming a constant therefore leaves the stored key unchanged, while
     * editing the string changes which setting is read.
     */
    public final String key;

    ConfigKey(String key) {
        this.key = key;
    }
}
