package com.tencent.stat;

/**
 * Stand-in for the Tencent MTA report strategies.
 */
public enum StatReportStrategy {
    INSTANT
}
