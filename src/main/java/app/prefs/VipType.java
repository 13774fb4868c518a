/*
 * Tier codes 0 to 2, read and written by PrefsStore under KEY_VIP_TYPE.
 */
package app.prefs;

public @interface VipType {
    int VIP_NONE = 0;
    int VIP_BASIC = 1;
    int VIP_PREMIUM = 2;
}
