/*
 * Results of the upgrade check, each with a fixed integer code; the codes skip 7 and jump to 100
 * for InternalError.
 */
package com.garreren.gsdk.core.mainUpgrade;

public enum EMainUpgradeStatus
{
    Succeed(0),
    Failed(1),
    Cancelled(2),
    NoNewVersion(3),
    MainUpgradeNotSupported(4),
    PHPError(5),
    SourceListEmpty(6),
    ServerError(8),
    JSONError(9),
    InternalError(100);

    private final int id;
    EMainUpgradeStatus(int id) { this.id = id; }
    public int getValue() { return id; }
}
