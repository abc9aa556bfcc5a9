package jp.co.privonia.gnadsdk.common;

/**
 * A location given to the SDK for ad targeting.
 */
public class GNSLocation {
}
