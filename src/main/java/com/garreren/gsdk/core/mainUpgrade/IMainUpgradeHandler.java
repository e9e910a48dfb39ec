/*
 * Receives the MainUpgradeResultInfo that StartMainUpgradeCheck reports for one check.
 */
package com.garreren.gsdk.core.mainUpgrade;

public interface IMainUpgradeHandler
{
    void Callback(MainUpgradeResultInfo resultInfo);
}
