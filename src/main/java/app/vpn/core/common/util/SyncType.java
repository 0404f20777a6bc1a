/*
 * Picks which kind of data a sync write carries.
 */
package app.vpn.core.common.util;

/**
 * What TrafficSyncRepository.pushSyncData writes: login time and device facts, the purchase, or
 * the traffic totals.
 */
public enum SyncType {
    LOGIN,
    PURCHASE,
    TRAFFIC
}
