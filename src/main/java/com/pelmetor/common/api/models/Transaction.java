package com.pelmetor.common.api.models;

/**
 * A transaction record as returned by buy, tip, sell and verify calls.
 */
public class Transaction extends OwnedTransactionResult {
}
