/*
 * Holds one double balance value, which stays 0.0 when unset.
 */
package com.pelmetor.common.api.models;

public class BalanceResponse {
    public double balance;
}
