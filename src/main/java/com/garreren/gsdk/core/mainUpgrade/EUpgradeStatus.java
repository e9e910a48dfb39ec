/*
 * A smaller set of upgrade outcomes whose codes match the same-named values in EMainUpgradeStatus.
 */
package com.garreren.gsdk.core.mainUpgrade;

public enum EUpgradeStatus
{
    Succeed(0),
    Failed(1),
    ServerError(8),
    JSONError(9),
    InternalError(100);

    private final int id;
    EUpgradeStatus(int id) { this.id = id; }
    public int getValue() { return id; }
}
