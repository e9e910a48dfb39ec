package com.garreren.gsdk.core.pay;

public interface IUpdateAge {
    /**
     * Reports the age as a plain int; no range is enforced here.
     */
    public abstract void Callback(int age);
}
